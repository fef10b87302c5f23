/*
 * value is final, so the held object never changes after construction.
 */
package holder;

/**
 * Holds one value given at construction, as Dagger's instance factories hold the activity and its
 * providers.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
