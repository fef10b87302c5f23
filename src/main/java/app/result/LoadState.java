package app.result;

/**
 * State of a load: Initial until it ends, ThrowableFailure when it failed.
 */
public abstract class LoadState {
}
