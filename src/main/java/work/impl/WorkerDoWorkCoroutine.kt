/*
 * Declares a suspending CoroutineWorker extension whose call throws IllegalStateException.
 */
package work.impl

import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.doWorkCoroutine() {
    throw IllegalStateException("Not implemented")
}
