package app.listeners;

/**
 * The callback a binding hands a bound view's touch listener; a touch reaches the binding with
 * sourceId.
 */
public final class TouchCallback {
    public final Refreshable.Callback listener;
    public final int sourceId;

    public TouchCallback(Refreshable.Callback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    public void onTouch() {
        listener.onRefresh(sourceId);
    }
}
