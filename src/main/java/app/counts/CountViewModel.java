/*
 * Base for view models that expose a skill filter: subclasses supply getCriteria and criteria only
 * forwards to it, while getRecentCount is null until something assigns it.
 */
package app.counts;

import androidx.lifecycle.ViewModel;

import app.model.SkillPredicate;
import app.usecase.GetRecentCount;

/**
 * A view model that counts what its skills recorded lately. getRecentCount is set after
 * construction, as an injected field.
 */
public abstract class CountViewModel extends ViewModel {
    public GetRecentCount getRecentCount;

    public abstract SkillPredicate getCriteria();

    public final SkillPredicate criteria() {
        return getCriteria();
    }
}
