package data.paging;

import L3.d_2;

import Y3.l_2;

import Z3.j_2;

import android.database.Cursor;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import i4.e_2;

import java.util.List;
import java.util.TreeMap;

import app.paging.B0_2;
import app.paging.C0_2;
import app.paging.w0_2;
import app.paging.x0_2;
import app.paging.y0_2;
import app.paging.z0_2;

import x0.x_2;

public abstract class PageQueryHelper {
    public static final B0_2 DEFAULT_FACTORY = new B0_2();
    public static C0_2 loadPage(z0_2 loadParams, x_2 sourceQuery, AppDatabase_Impl db, int itemCount, l_2 reader) {
        j_2.e(sourceQuery, "sourceQuery");
        j_2.e(db, "db");
        Integer key = (Integer) loadParams.a();
        int effectiveKey = key != null ? key.intValue() : 0;
        int loadSize = loadParams.a;
        boolean isAppend = loadParams instanceof x0_2;
        // For x0_2 params the window ends at the key, so the limit shrinks to the key near the
        // start. Key 30 with load size 20 gives OFFSET 10 LIMIT 20. Key 5 gives OFFSET 0 LIMIT 5.
        int originalLimit = isAppend && effectiveKey < loadSize ? effectiveKey : loadSize;

        int offset;
        if (isAppend) {
            offset = effectiveKey < loadSize ? 0 : effectiveKey - loadSize;
        } else if (loadParams instanceof w0_2) {
            offset = effectiveKey;
        } else {
            if (!(loadParams instanceof y0_2)) {
                // Only x0_2, w0_2 and y0_2 params are handled.
                throw new d_2();
            }
            // A y0_2 key at or past itemCount falls back to the last page. With 100 items, load
            // size 20 and key 120, the offset is 80.
            offset = effectiveKey >= itemCount
                    ? Math.max(0, itemCount - loadSize)
                    : effectiveKey;
        }

        String sql = "SELECT * FROM ( " + sourceQuery.a() + " ) LIMIT " + originalLimit + " OFFSET " + offset;
        TreeMap queryPool = x_2.k;
        x_2 queryProxy = e_2.c(sql, sourceQuery.j);
        queryProxy.d(sourceQuery);
        Cursor cursor = db.m(queryProxy);
        try {
            List rows = (List) reader.j(cursor);
            int nextPageStart = offset + rows.size();
            // No next key when the page is empty, is short, or reaches itemCount.
            Integer nextKey = !rows.isEmpty() && rows.size() >= originalLimit && nextPageStart < itemCount
                    ? nextPageStart
                    : null;
            Integer prevKey = offset > 0 && !rows.isEmpty() ? offset : null;
            // Clamped so the count never goes negative if more rows come back than itemCount
            // expects.
            int coercedItemsAfter = Math.max(0, itemCount - nextPageStart);
            return new C0_2(rows, prevKey, nextKey, offset, coercedItemsAfter);
        } finally {
            // Runs even when the reader throws, so the cursor and query proxy are always released.
            cursor.close();
            queryProxy.e();
        }
    }
}
