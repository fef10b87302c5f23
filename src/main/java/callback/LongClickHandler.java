/*
 * Returning true consumes the long click, as Android's long-click listeners do.
 */
package callback;

/**
 * A binding's side of its long-click listeners: returns whether it took the long click.
 */
public interface LongClickHandler {
    boolean onLongClick();
}
