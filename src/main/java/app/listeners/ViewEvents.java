/*
 * Holds only the nested interface, so callers refer to it as ViewEvents.Callback.
 */
package app.listeners;

/**
 * What a bound view's touch or click reaches.
 */
public interface ViewEvents {
    /**
     * A binding's side of its touch and click callbacks: told which bound view was touched or
     * clicked by the id the binding gave that view's callback.
     */
    interface Callback {
        /**
         * sourceId is the id stored in the view's ViewEventCallback.
         */
        void onViewEvent(int sourceId);
    }
}
