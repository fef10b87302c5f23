/*
 * An ArrayAdapter with two setups chosen by mode. Mode 0 shows a list in one-line dropdown rows
 * and supplies a SuggestionFilter that passes that list through. Mode 1 backs a dialog's
 * multi-choice list, marking rows as checked in the RecycleListView as they are drawn.
 */
package app.stats;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.app.AlertController;

import app.dispatch.CheckedItems;

import java.util.ArrayList;

public final class SuggestionsAdapter extends ArrayAdapter {
    /**
     * The list constructor sets 0 and the dialog constructor sets 1; the value decides how data
     * and filter are cast.
     */
    public final int mode;
    public final Object data;
    public final Object filter;

    public SuggestionsAdapter(CheckedItems checkedItems, ContextThemeWrapper contextThemeWrapper, int i, CharSequence[] charSequenceArr, AlertController.RecycleListView recycleListView) {
        super(contextThemeWrapper, i, android.R.id.text1, charSequenceArr);
        this.mode = 1;
        this.filter = checkedItems;
        this.data = recycleListView;
    }

    @Override
    public Filter getFilter() {
        switch (mode) {
            case 0:
                return (SuggestionFilter) filter;
            default:
                return super.getFilter();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        switch (mode) {
            case 0:
                return super.getView(i, view, viewGroup);
            default:
                View view2 = super.getView(i, view, viewGroup);
                boolean[] checked = ((CheckedItems) filter).checked;
                // This only sets checks and never clears them. A null checked array leaves the
                // rows as the list already has them.
                if (checked != null && checked[i]) {
                    ((AlertController.RecycleListView) data).setItemChecked(i, true);
                }
                return view2;
        }
    }

    public SuggestionsAdapter(Context context, ArrayList arrayList) {
        super(context, android.R.layout.simple_dropdown_item_1line, arrayList);
        this.mode = 0;
        this.data = arrayList;
        this.filter = new SuggestionFilter(this);
    }
}
