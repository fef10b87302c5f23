package validation;

/**
 * Stand-in: a backup folder check's outcome (not in the build yet), as app.stats.CallbackFunction's
 * kind 2, which no job reaches, reads it.
 */
public abstract class ValidationResult {
}
