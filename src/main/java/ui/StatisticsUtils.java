/*
 * Holds nothing but a private constructor, so no instance can be made.
 */
package ui;

/**
 * The owner SummaryFunction's reference to calculateSummary names; SummaryFunction computes the
 * summary itself.
 */
public final class StatisticsUtils {
    private StatisticsUtils() {
    }
}
