/*
 * Runs a suspending block and settles the completer with its result, with cancellation, or with
 * any other throwable; the cancellation catch must precede the generic one.
 */
package work.impl

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

suspend fun <T> CoroutineScope.attachFutureCompletion(
    completer: CallbackToFutureAdapter.Completer<T>, block : suspend CoroutineScope.() -> T
) {
    try {
        val result = block()
        completer.set(result)
    } catch (cancel: CancellationException) {
        completer.setCancelled()
    } catch (throwable: Throwable) {
        completer.setException(throwable)
    }
}
