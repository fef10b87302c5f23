/*
 * Deletes the given skill through skillWriter in a coroutine launched on viewModelScope, returning
 * its Job.
 */
package app.sync2

import androidx.lifecycle.viewModelScope
import app.model.Skill
import kotlinx.coroutines.launch

internal fun SkillRecordsViewModel.loadUserJob(record: Skill) = viewModelScope.launch {
    skillWriter.deleteSkill(record)
}
