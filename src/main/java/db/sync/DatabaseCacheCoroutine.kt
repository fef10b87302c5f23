package db.sync

import app.data.dao.RecordsLiveQuery
import app.paging.KeyedState
import app.paging.PageLoadError
import app.paging.PageLoadResult
import data.paging.TableInvalidationObserver
import database.inTransaction

class DatabaseCacheCoroutine(
  private val cacheHolder: RecordsLiveQuery,
  private val block: KeyedState
) {
  suspend fun run(): PageLoadResult {
    val tableObserver = cacheHolder.tableObserver
    val db = cacheHolder.appDatabase
    // compareAndSet flips the flag atomically, so concurrent runs cannot both add an observer. The
    // flag is never reset here.
    if (tableObserver.observerRef.compareAndSet(false, true)) {
      // the observer is registered with the tracker only once
      val tracker = db.invalidationTracker
      tracker.addObserver(
        TableInvalidationObserver(tracker, tableObserver)
      )
    }

    // The count is read once; both branches use this snapshot even if observerCount changes
    // afterwards.
    val ourNumber = cacheHolder.observerCount.get()
    return try {
      // a count of -1 is loaded inside a transaction
      if (ourNumber == -1) {
        inTransaction(db) {
          cacheHolder.loadCached(
            cacheHolder,
            block
          )
        }
      } else {
        RecordsLiveQuery.createLiveData(
          cacheHolder,
          block,
          ourNumber
        )
      }
    } catch (e: Exception) {
      // Any exception from either load path is returned as a PageLoadError instead of being
      // thrown.
      PageLoadError(e)
    }
  }
}
