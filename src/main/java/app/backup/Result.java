package app.backup;

/**
 * Whether a backup directory is chosen: Success carries it, Failure means none is set.
 */
public abstract sealed class Result permits Success, Failure {
}
