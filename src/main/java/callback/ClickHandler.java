/*
 * One handler serves all of a binding's click listeners, told apart by sourceId.
 */
package callback;

/**
 * A binding's side of its click listeners: told which bound view was clicked by the id the
 * binding gave that view's listener.
 */
public interface ClickHandler {
    void onClick(int sourceId);
}
