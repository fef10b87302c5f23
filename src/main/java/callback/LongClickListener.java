/*
 * Adapts Android's long-click callback to a LongClickHandler and returns its answer, so Android
 * learns whether the long click was consumed.
 */
package callback;

import android.view.View;

/**
 * The long-click listener a binding sets on a bound view; the long click goes to the binding.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final LongClickHandler listener;
    public final int sourceId;

    public LongClickListener(LongClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        // The view is not passed on, so the handler decides without it.
        return listener.onLongClick();
    }
}
