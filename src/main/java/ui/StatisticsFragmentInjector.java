package ui;

/**
 * Hilt's injector for StatisticsFragment: the fragment component implements it.
 */
public interface StatisticsFragmentInjector {
}
