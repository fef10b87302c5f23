package kotlincore;

/**
 * Stand-in: a picker's range (not in the build yet), as app.stats.DispatchFunction's kind 6, which
 * no job reaches, reads its key.
 */
public final class PickerRange {
    public String key;
}
