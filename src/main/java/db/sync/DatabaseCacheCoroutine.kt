package db.sync

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.room.withTransaction
import app.data.dao.RecordsLiveQuery
import com.jalvoto.skillapp.data.records.DBRecord
import data.paging.TableInvalidationObserver
import java.util.concurrent.atomic.AtomicBoolean

class DatabaseCacheCoroutine(
  private val pagingSource: RecordsLiveQuery,
  private val params: LoadParams<Int>
) {
  suspend fun run(): LoadResult<Int, DBRecord> {
    val tableObserver = pagingSource.tableObserver
    val db = pagingSource.appDatabase
    // compareAndSet flips the flag atomically, so concurrent runs cannot both add an observer. The
    // flag is never reset here.
    if ((tableObserver.observerRef as AtomicBoolean).compareAndSet(false, true)) {
      // the observer is registered with the tracker only once
      val tracker = db.invalidationTracker
      tracker.addObserver(
        TableInvalidationObserver(tracker, tableObserver)
      )
    }

    // The count is read once; both branches use this snapshot even if itemCount changes
    // afterwards.
    val itemCount = pagingSource.itemCount.get()
    return try {
      // a count of -1 is loaded inside a transaction
      if (itemCount == -1) {
        db.withTransaction {
          RecordsLiveQuery.initialLoad(
            pagingSource,
            params
          )
        }
      } else {
        RecordsLiveQuery.nonInitialLoad(
          pagingSource,
          params,
          itemCount
        )
      }
    } catch (e: Exception) {
      // Any exception from either load path is returned as a PageLoadError instead of being
      // thrown.
      LoadResult.Error<Int, DBRecord>(e)
    }
  }
}
