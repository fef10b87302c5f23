package app.sync2

import androidx.lifecycle.viewModelScope
import app.mapping.ClosedState
import kotlinx.coroutines.launch

/**
 * Records are passed on before the result type is checked.
 */
internal fun SkillRecordsViewModel.reload() = viewModelScope.launch {
    val result = stopwatch.toggle(skillId)
    addedRecordsEvent.value = result.records
    // The loading indicator is hidden only for a ClosedState result.
    if (result is ClosedState) {
        permissionRequestEvent.value = Unit
    }
}
