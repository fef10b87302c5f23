package app.chart;

import app.model.Countable;

/**
 * ProductivitySummary's companion: builds a summary from a skill or group and its count of the
 * last seven days.
 */
public final class SummaryFactory {
    public final ProductivitySummary from(Countable countable, long lastWeekCount) {
        // TimeUnit.from throws NoSuchElementException when the skill's unit has no constant.
        return new ProductivitySummary(countable.getTotalCount(), lastWeekCount, TimeUnit.from(countable.getUnit()));
    }
}
