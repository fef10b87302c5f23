package callback;

/**
 * A binding that handles long clicks on one of its views; the result tells whether the click was
 * consumed.
 */
public interface LongClickHandler {
    boolean onLongClick();
}
