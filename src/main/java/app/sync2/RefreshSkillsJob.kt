/*
 * Inserts the given record through addRecord in a coroutine launched on viewModelScope, returning
 * its Job.
 */
package app.sync2

import androidx.lifecycle.viewModelScope
import app.model.Record
import kotlinx.coroutines.launch

internal fun SkillRecordsViewModel.addRecordJob(record: Record) = viewModelScope.launch {
    addRecord.insertRecord(record)
}
