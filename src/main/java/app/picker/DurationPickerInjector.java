package app.picker;

/**
 * Hilt's injector for DurationPickerFragment, which has nothing injected: the fragment component
 * implements it.
 */
public interface DurationPickerInjector {
}
