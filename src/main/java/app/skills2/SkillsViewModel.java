/*
 * Builds the data behind the skills list as a chain of flows. A Room query over groups and the
 * skills matching GroupPredicate.UNGROUPED feed one CombinedFlow. That flow's output is joined
 * with a flow derived from the stopwatch into rowsFlow. An emptiness check on rowsFlow is then
 * exposed as LiveData. Three event holders are created alongside, and isEditing reads the current
 * editing flag.
 */
package app.skills2;

import app.core2.CardBinding;
import app.core2.PreferencesRepository;
import app.core2.Repositories;
import app.data.query.GroupMappingFlow;
import app.data.query.GroupQueryCallable;
import app.data.query.GroupDao;
import app.flows.ListEmptyFlow;
import app.groups.GroupRepository;
import app.mapping.Stopwatch;
import app.model.GroupPredicate;
import app.pages.CombinedFlow;
import app.paging.ItemsCombineBlock;
import app.data.skill.SkillQueries;
import app.skills.FetchDataCoroutine;
import app.sync.StatsSuspendBlock;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import java.util.TreeMap;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;
import flows.FlowKt;
import kotlin.jvm.internal.Intrinsics;

public final class SkillsViewModel extends ViewModel {
    public final SkillQueries skillQueries;
    public final CardBinding groupWriter;
    public final PreferencesRepository orderWriter;
    public final EditingModeState editingModeManager;
    public final CoroutineScope scope;
    public final Stopwatch stopwatch;
    public final CombinedFlow rowsFlow;
    public final Flow<Boolean> noSkillsFlow;
    public final LiveData noSkills;
    public final T2.SingleLiveSignal fabClick;
    public final T2.SingleLiveEvent openSkillEvent;
    public final T2.SingleLiveEvent addedRecordsEvent;

    public SkillsViewModel(Repositories repositories, SkillQueries skillQueries, CardBinding cardBinding, PreferencesRepository preferencesRepository, EditingModeState editingModeState, CoroutineScope scope, Stopwatch stopwatch) {
        // Only these three arguments are null-checked here; repositories is dereferenced below, so
        // a null value fails there instead.
        Intrinsics.checkNotNullParameter(editingModeState, "editingModeManager");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(stopwatch, "stopwatch");
        this.skillQueries = skillQueries;
        this.groupWriter = cardBinding;
        this.orderWriter = preferencesRepository;
        this.editingModeManager = editingModeState;
        this.scope = scope;
        this.stopwatch = stopwatch;
        StatsSuspendBlock statsSuspendBlock = new StatsSuspendBlock(8, null, this);
        // stopwatch.state is passed with a StatsSuspendBlock that holds this view model, giving
        // the flow that is later joined with the skill rows.
        Flow stopwatchFlow = FlowKt.transformLatest(stopwatch.state, statsSuspendBlock);
        GroupDao groupDao = (GroupDao) ((GroupRepository) repositories.groupRepository).dao;
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `groups`.`id` AS `id`, `groups`.`name` AS `name`, `groups`.`goalType` AS `goalType`, `groups`.`goalTime` AS `goalTime`, `groups`.`order` AS `order` from groups", 0);
        // Listing both tables makes Room re-run the groups query when either table changes, even
        // though the SQL reads only groups.
        String[] tables = {"skills", "groups"};
        GroupQueryCallable groupQueryCallable = new GroupQueryCallable(groupDao, query, 0);
        // The true argument asks Room to run the query inside a transaction.
        Flow queryFlow = CoroutinesRoom.createFlow(groupDao.database, true, tables, groupQueryCallable);
        GroupMappingFlow groupMappingFlow = new GroupMappingFlow(queryFlow, 0);
        GroupPredicate filter = GroupPredicate.UNGROUPED;
        Flow skillListFlow = ((SkillQueries) repositories.skillRepository).getMatching(filter);
        FetchDataCoroutine fetchDataCoroutine = new FetchDataCoroutine(3, null, 0);
        CombinedFlow skillsAndGroups = new CombinedFlow(skillListFlow, groupMappingFlow, fetchDataCoroutine, 2);
        ItemsCombineBlock itemsCombineBlock = new ItemsCombineBlock(1, null, this);
        // rowsFlow must be assigned before noSkillsFlow reads it, and noSkillsFlow before
        // noSkills, because each later field is built from the one before it.
        this.rowsFlow = new CombinedFlow(skillsAndGroups, stopwatchFlow, itemsCombineBlock, 2);
        this.noSkillsFlow = FlowKt.distinctUntilChanged(new ListEmptyFlow(this.rowsFlow, 1));
        // asLiveData starts collecting noSkillsFlow when the LiveData gains an active observer.
        this.noSkills = FlowLiveDataConversions.asLiveData(this.noSkillsFlow);
        this.fabClick = new T2.SingleLiveSignal();
        this.openSkillEvent = new T2.SingleLiveEvent(0);
        this.addedRecordsEvent = new T2.SingleLiveEvent(0);
    }

    public final boolean isEditing() {
        // Reads the flag's current value on each call rather than subscribing. The cast relies on
        // the flow holding Boolean values, which EditingModeState seeds with false.
        return ((Boolean) this.editingModeManager.editingState.getValue()).booleanValue();
    }
}
