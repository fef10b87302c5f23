/*
 * A Filter with two behaviours chosen by mode. Mode 0 belongs to a SuggestionsAdapter: it
 * republishes the adapter's whole list without narrowing, then refreshes the adapter. Mode 1 runs
 * a suggestions query through a SuggestionsCursorAdapter on the filtering worker thread. It then
 * swaps the returned cursor into that adapter on the UI thread, and that adapter also converts
 * results to text.
 */
package app.stats;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;

import cursoradapter.CursorAdapter;
import widget.SuggestionsCursorAdapter;

public final class SuggestionFilter extends Filter {
    // 0: passes a plain list through unchanged, 1: queries search suggestions
    public final int mode;
    /**
     * This is cast per mode, to a SuggestionsAdapter in mode 0 and a cursor adapter in mode 1. It
     * must be assigned before filtering.
     */
    public BaseAdapter adapter;

    public SuggestionFilter() {
        mode = 1;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        switch (mode) {
            case 1:
                Cursor cursor = (Cursor) resultValue;
                return ((SuggestionsCursorAdapter) ((CursorAdapter) adapter)).convertToString(cursor);
            default:
                return super.convertResultToString(resultValue);
        }
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        switch (mode) {
            case 0:
                Filter.FilterResults filterResults = new Filter.FilterResults();
                // The query text is ignored; for example, an adapter with 3 items returns count 3
                // for any input.
                ArrayList items = (ArrayList) ((SuggestionsAdapter) adapter).data;
                filterResults.values = items;
                filterResults.count = items.size();
                return filterResults;
            default:
                    SuggestionsCursorAdapter suggestionsCursorAdapter = (SuggestionsCursorAdapter) ((CursorAdapter) adapter);
                    Cursor cursor = null;
                    // A null constraint is queried as an empty string.
                    String charSequence2 = charSequence == null ? "" : charSequence.toString();
                    View view = suggestionsCursorAdapter.anchorView;
                    // The query runs only when the anchor view and its window are both visible.
                    // Otherwise the result is count 0 with no values.
                    if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
                        try {
                            Cursor runQuery = suggestionsCursorAdapter.runQuery(suggestionsCursorAdapter.queryInfo, charSequence2);
                            if (runQuery != null) {
                                // Calling getCount here makes the cursor load its rows on the
                                // filtering thread.
                                runQuery.getCount();
                                cursor = runQuery;
                            }
                        } catch (RuntimeException e) {
                            Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                        }
                    }
                    Filter.FilterResults filterResults2 = new Filter.FilterResults();
                    if (cursor != null) {
                        filterResults2.count = cursor.getCount();
                        filterResults2.values = cursor;
                    } else {
                        filterResults2.count = 0;
                        filterResults2.values = null;
                    }
                    return filterResults2;
        }
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        switch (mode) {
            case 0:
                ((SuggestionsAdapter) adapter).notifyDataSetChanged();
                break;
            default:
                CursorAdapter cursorAdapter = (CursorAdapter) adapter;
                Cursor cursor = cursorAdapter.cursor;
                Object obj = filterResults.values;
                // A null result, or the cursor already shown, leaves the adapter unchanged. Only a
                // different cursor is passed to changeCursor.
                if (obj != null && obj != cursor) {
                    SuggestionsCursorAdapter suggestionsCursorAdapter = (SuggestionsCursorAdapter) cursorAdapter;
                    Cursor cursor2 = (Cursor) obj;
                    suggestionsCursorAdapter.changeCursor(cursor2);
                    break;
                }
                break;
        }
    }

    public SuggestionFilter(SuggestionsAdapter suggestionsAdapter) {
        this.mode = 0;
        this.adapter = suggestionsAdapter;
    }
}
