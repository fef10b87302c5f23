package app.base;

import androidx.lifecycle.ViewModel;

import app.model.SkillPredicate;
import app.usecase.GetRecentCount;

import kotlinx.coroutines.flow.Flow;

/**
 * Base of the skill and group screens' view models: the skills the screen covers and the flow of
 * the skill or group it shows. getRecentCount is set after construction, as an injected field.
 */
public abstract class BaseViewModel extends ViewModel {
    public GetRecentCount getRecentCount;

    public abstract SkillPredicate getCriteria();

    public abstract Flow getResultFlow();
}
