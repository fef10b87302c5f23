package data.paging;

import android.database.Cursor;

import androidx.paging.PagingSource.LoadParams;
import androidx.paging.PagingSource.LoadResult;
import androidx.room.RoomSQLiteQuery;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class PageQueryHelper {
    public static final LoadResult.Invalid INVALID = new LoadResult.Invalid();
    public static LoadResult.Page loadPage(LoadParams loadParams, RoomSQLiteQuery sourceQuery, AppDatabase_Impl db, int itemCount, Function1 reader) {
        Intrinsics.checkNotNullParameter(sourceQuery, "sourceQuery");
        Intrinsics.checkNotNullParameter(db, "db");
        Integer key = (Integer) loadParams.getKey();
        int effectiveKey = key != null ? key.intValue() : 0;
        int loadSize = loadParams.getLoadSize();
        boolean isPrepend = loadParams instanceof LoadParams.Prepend;
        // For LoadParams.Prepend params the window ends at the key, so the limit shrinks to the key near the
        // start. Key 30 with load size 20 gives OFFSET 10 LIMIT 20. Key 5 gives OFFSET 0 LIMIT 5.
        int originalLimit = isPrepend && effectiveKey < loadSize ? effectiveKey : loadSize;

        int offset;
        if (isPrepend) {
            offset = effectiveKey < loadSize ? 0 : effectiveKey - loadSize;
        } else if (loadParams instanceof LoadParams.Append) {
            offset = effectiveKey;
        } else {
            if (!(loadParams instanceof LoadParams.Refresh)) {
                // Only LoadParams.Prepend, LoadParams.Append and LoadParams.Refresh params are handled.
                throw new NoWhenBranchMatchedException();
            }
            // A LoadParams.Refresh key at or past itemCount falls back to the last page. With 100 items, load
            // size 20 and key 120, the offset is 80.
            offset = effectiveKey >= itemCount
                    ? Math.max(0, itemCount - loadSize)
                    : effectiveKey;
        }

        String sql = "SELECT * FROM ( " + sourceQuery.getSql() + " ) LIMIT " + originalLimit + " OFFSET " + offset;
        RoomSQLiteQuery queryProxy = RoomSQLiteQuery.acquire(sql, sourceQuery.getArgCount());
        queryProxy.copyArgumentsFrom(sourceQuery);
        Cursor cursor = db.query(queryProxy);
        try {
            List rows = (List) reader.invoke(cursor);
            int nextPageStart = offset + rows.size();
            // No next key when the page is empty, is short, or reaches itemCount.
            Integer nextKey = !rows.isEmpty() && rows.size() >= originalLimit && nextPageStart < itemCount
                    ? nextPageStart
                    : null;
            Integer prevKey = offset > 0 && !rows.isEmpty() ? offset : null;
            // Clamped so the count never goes negative if more rows come back than itemCount
            // expects.
            int coercedItemsAfter = Math.max(0, itemCount - nextPageStart);
            return new LoadResult.Page(rows, prevKey, nextKey, offset, coercedItemsAfter);
        } finally {
            // Runs even when the reader throws, so the cursor and query proxy are always released.
            cursor.close();
            queryProxy.release();
        }
    }
}
