/*
 * Suspend block of the type launch accepts that stops the timer with timerId on the receiver's
 * stopwatch; the scope goes unused.
 */
package app.serialization

import com.jalvoto.skillapp.StopTimerBroadcastReceiver
import kotlinx.coroutines.CoroutineScope

internal class StopTimerContinuation (
    private val receiver: StopTimerBroadcastReceiver,
    private val timerId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        receiver.stopwatch.stopTimer(timerId)
    }
}
