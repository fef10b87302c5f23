/*
 * Base for keyed load requests: stores the load id and exposes each subclass's key.
 */
package app.paging;

public abstract class KeyedState {
    public final int loadId;

    public KeyedState(int i) {
        this.loadId = i;
    }

    public abstract Object getKey();
}
