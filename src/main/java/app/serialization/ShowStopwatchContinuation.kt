/*
 * Wraps the receiver's stopwatch updateNotification call as a suspend block of the type launch
 * accepts; the scope goes unused.
 */
package app.serialization

import com.jalvoto.skillapp.ShowStopwatchNotificationBroadcastReceiver
import kotlinx.coroutines.CoroutineScope

internal class ShowStopwatchContinuation(
    private val receiver: ShowStopwatchNotificationBroadcastReceiver
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        receiver.stopwatch.updateNotification()
    }
}
