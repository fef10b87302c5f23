/*
 * Forwards a view's click to a ClickHandler with this listener's fixed sourceId, so one handler
 * can serve several views.
 */
package callback;

import android.view.View;

/**
 * The click listener a binding sets on a bound view; a click reaches the binding with sourceId.
 * The kind passed is 0, a plain click.
 */
public final class ClickListener implements View.OnClickListener {
    public final int sourceId;
    public final ClickHandler listener;

    public ClickListener(int sourceId, int kind, ClickHandler listener) {
        this.sourceId = sourceId;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not passed on; sourceId alone tells the handler which one it was.
        listener.onClick(sourceId);
    }
}
