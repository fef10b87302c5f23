package app.sync2

import androidx.lifecycle.viewModelScope
import app.mapping.StartedState
import kotlinx.coroutines.launch

/**
 * Records are passed on before the result type is checked.
 */
internal fun SkillRecordsViewModel.toggleTimer() = viewModelScope.launch {
    val result = stopwatch.toggle(skillId)
    addedRecordsEvent.value = result.records
    // Notification permission is asked for only after a start, a StartedState result.
    if (result is StartedState) {
        permissionRequestEvent.value = Unit
    }
}
