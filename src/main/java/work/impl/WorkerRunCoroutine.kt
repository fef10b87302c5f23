/*
 * Suspending CoroutineWorker extension returning the worker's own doWork result unchanged.
 */
package work.impl

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker

suspend fun CoroutineWorker.runCoroutine(): ListenableWorker.Result {
    return doWork()
}
