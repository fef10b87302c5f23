package app.result;

/**
 * What a repository action gave: SuccessValue, or an ErrorResult (Error, Unavailable).
 */
public abstract class Outcome {
}
