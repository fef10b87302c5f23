package app.result;

/**
 * An operation's outcome: SuccessValue, or an ErrorResult such as Error.
 */
public abstract class Outcome {
}
