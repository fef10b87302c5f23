/*
 * Emits a combined array of flow values downstream, as a list except in mode 1, which reduces it
 * to one constraints state.
 */
package app.pages

import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.attachCoroutine(
    mode: Int,
    values: Array<Any?>
) {
    when(mode) {
        0 -> {
            emit(values.asList())
        }

        1 -> {
            // The first state that is not met wins
            val realResult = values.firstOrNull { it != ConstraintsState.ConstraintsMet }
                ?: ConstraintsState.ConstraintsMet
            emit(realResult)
        }

        else -> {
            emit(values.asList())
        }
    }
}
