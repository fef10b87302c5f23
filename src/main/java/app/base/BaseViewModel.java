/*
 * Adds one abstract hook to CountViewModel: getResultFlow, the flow each subclass builds for what
 * it shows.
 */
package app.base;

import app.counts.CountViewModel;

import kotlinx.coroutines.flow.Flow;

/**
 * Base of the skill and group screens' view models: the skills the screen covers (getCriteria)
 * and the flow of the skill or group it shows.
 */
public abstract class BaseViewModel extends CountViewModel {
    public abstract Flow getResultFlow();
}
