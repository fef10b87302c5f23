package validation;

/** Stand-in: one ValidationResult, as app.stats.CallbackFunction's kind 2, which no job reaches, tells it apart. */
public final class InvalidResult extends ValidationResult {
}
