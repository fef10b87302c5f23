/*
 * Refresh request with a load id and a key that, unlike append and prepend, may be null.
 */
package app.paging;

public final class KeyedRefresh extends KeyedState {
    public final Object key;

    public KeyedRefresh(int i, Object obj) {
        super(i);
        this.key = obj;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }
}
