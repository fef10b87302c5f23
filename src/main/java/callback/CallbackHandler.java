/*
 * One handler can serve several callbacks, told apart by sourceId.
 */
package callback;

/**
 * A binding's side of the callbacks it hands the layouts it includes: told which callback ran by
 * the id the binding gave it.
 */
public interface CallbackHandler {
    void onCallback(int sourceId);
}
