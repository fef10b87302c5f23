/*
 * group is the only input. timeUnit is mapped through TimeUnit.from from the unit of each group
 * set on it, and Transformations.map computes it only while timeUnit has active observers.
 */
package items;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.chart.TimeUnit;
import app.model.SkillGroup;

import T2.SingleLiveEvent;

import kotlin.jvm.functions.Function1;

/**
 * State for one group header: the group shown, the unit its total reads in, and the group a click
 * on the header selects.
 */
public final class ItemViewModel {
    public final MutableLiveData<SkillGroup> group = new MutableLiveData<>();
    public final LiveData<TimeUnit> timeUnit =
            Transformations.map(group, (Function1<SkillGroup, TimeUnit>) group -> TimeUnit.from(group.unit));
    public final SingleLiveEvent<SkillGroup> selection = new SingleLiveEvent<>(0);
}
