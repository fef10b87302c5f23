/*
 * TextWatcher with two modes chosen by kind. In mode 0 each text change refreshes a Rebindable
 * binding. In any other mode the target is an appcompat SearchView: each change reads its query
 * field, updates the visibility of its child views, and forwards a changed query to the filter of
 * the AboutLibraries fragment shown by a LibsActivity.
 */
package app.search;

import app.databinding.Rebindable;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.mikepenz.aboutlibraries.ui.LibsActivity;
import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

public final class SearchTextWatcher implements TextWatcher {
    // 0: the target is a binding to refresh; otherwise the target is a SearchView
    public final int kind;
    public final Object target;

    public SearchTextWatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void handleAfterEdit(Editable editable) {
    }

    private final void handleBeforeEdit(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleEditComplete(Editable editable) {
    }

    private final void handleTextEdit(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                handleEditComplete(editable);
                break;
            default:
                handleAfterEdit(editable);
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                handleBeforeEdit(i, i2, i3, charSequence);
                break;
            default:
                handleBeforeEdit(i, i2, i3, charSequence);
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                // A null target is skipped without error.
                Rebindable rebindable = (Rebindable) this.target;
                if (rebindable != null) {
                    rebindable.refresh();
                    break;
                }
                break;
            default:
                SearchView searchView = (SearchView) this.target;
                searchView.c0 = searchView.r.getText();
                boolean zIsEmpty = TextUtils.isEmpty(searchView.c0);
                searchView.x(!zIsEmpty);
                // 8 and 0 are View.GONE and View.VISIBLE: one child view is shown and another
                // hidden only when two flags allow it and the query is empty; otherwise the first
                // stays gone.
                int visibility = 8;
                if (searchView.a0 && !searchView.Q_3 && zIsEmpty) {
                    searchView.w.setVisibility(8);
                    visibility = 0;
                }
                searchView.y.setVisibility(visibility);
                searchView.t();
                searchView.w();
                // The filter runs only when the field cast to LibsActivity is set and the text
                // differs from the one saved at the end of the previous call; the cast throws
                // ClassCastException for any other type.
                if (searchView.M != null && !TextUtils.equals(charSequence, searchView.b0)) {
                    String query = charSequence.toString();
                    LibsSupportFragment libsSupportFragment = ((LibsActivity) searchView.M).c;
                    // The activity's fragment is late-initialised; reading it unset throws
                    // UninitializedPropertyAccessException.
                    if (libsSupportFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragment");
                        throw null;
                    }
                    libsSupportFragment.c.h.filter(query);
                }
                // Saved on every call, filtered or not, as the base for the next comparison.
                searchView.b0 = charSequence.toString();
                break;
        }
    }
}
