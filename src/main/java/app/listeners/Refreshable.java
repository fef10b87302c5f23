package app.listeners;

/**
 * What a bound view's touch reaches.
 */
public interface Refreshable {
    /**
     * A binding's side of its touch callbacks: told which bound view was touched by the id the
     * binding gave that view's callback.
     */
    interface Callback {
        void onRefresh(int sourceId);
    }
}
