package app.history;

/**
 * Hilt's injector for HistoryFragment, which has nothing injected: the fragment component
 * implements it.
 */
public interface HistoryFragmentInjector {
}
