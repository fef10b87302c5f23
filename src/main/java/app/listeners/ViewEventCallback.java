/*
 * Pairs a Callback with a fixed id, so many bound views can share one Callback and still be told
 * apart.
 */
package app.listeners;

/**
 * The callback a binding hands a bound view's touch or click listener; the event reaches the
 * binding with sourceId.
 */
public final class ViewEventCallback {
    public final ViewEvents.Callback listener;
    public final int sourceId;

    public ViewEventCallback(ViewEvents.Callback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    /**
     * Forwards only the stored sourceId; the event itself carries no data.
     */
    public void onEvent() {
        listener.onViewEvent(sourceId);
    }
}
