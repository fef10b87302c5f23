/*
 * Converts a UiGoal into a model Goal by copying its count and its type's value.
 */
package mappers;

import app.chart.UiGoal;
import app.model.Goal;

/**
 * A goal as the screens show it, back to the model's goal.
 */
public final class GoalMapper {
    private GoalMapper() {
    }

    public static Goal toGoal(UiGoal goal) {
        return new Goal(goal.count, goal.type.value);
    }
}
