package app.sync2;

import app.core.ActionTask;

import app.core2.CardBinding;
import app.core2.PreferencesRepository;
import app.core2.TaggedHolder;

import app.data.dao.RecordStore;
import app.data.dao.RecordsCallable;
import app.data.dao.RecordsDao;

import query.MappedFlow;
import app.data.query.SkillRecord;

import timers.SafeFlow;
import timers.Stopwatch;
import app.mapping.TimersState;

import app.model.Goal;
import app.model.IdPredicate;
import app.model.SkillPredicate;
import app.model.Timer;

import app.stats.SaveNameTask;
import app.stats.StatsViewModel;

import skills.SkillRepository;

import app.chart.UiGoal;

import uistate.CounterState;
import uistate.FlagState;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import lifecycle.LifecycleExtensions;
import lifecycle.LiveData;
import lifecycle.StateValue;

import java.util.List;
import java.util.TreeMap;

import jobs.CoroutineScope;

import flow.FlowKt;
import flow.ReadonlyStateFlow;

import collections.EmptyList;

import Z3.Intrinsics;

import intrinsics.CoroutineSingletons;

import lists.CollectionsKt;

import mappers.GoalMapper;

import room.RoomSQLiteQuery;

import runtime.SynchronizedLazyImpl;
import runtime.Unit;

import shared.SharedFunctions;
import shared.SharedUtils;

/**
 * View model for one skill's records, timer and goal.
 */
public final class SkillRecordsViewModel extends StatsViewModel {
    public final TaggedHolder addRecord;
    public final CardBinding recordStore;
    public final PreferencesRepository clock;
    public final CoroutineScope scope;
    public final Stopwatch stopwatch;
    public final int skillId;
    public final IdPredicate recordsFlow;
    public final FlagState loadingState;
    public final FlagState errorState;
    public final CounterState retryState;
    public final ReadonlyStateFlow latestRecord;
    public final LiveData startedRecords;
    public final LiveData stoppedRecords;
    public final SkillRecord recordsState;
    public final ReadonlyStateFlow records;
    public final SynchronizedLazyImpl onCleared;

    public SkillRecordsViewModel(TaggedHolder addRecord, CardBinding cardBinding, CoroutineScope scope, Stopwatch stopwatch, PreferencesRepository clock, SkillDetailFragmentArgs skillDetailFragmentArgs, SkillRepository skillRepository, RecordsDao recordsRepository) {
        Intrinsics.checkNotNullParameter(addRecord, "addRecord");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(stopwatch, "stopwatch");
        Intrinsics.checkNotNullParameter(recordsRepository, "recordsRepository");
        // The skill id comes from the navigation args, and every query and timer lookup below is
        // keyed by it.
        int i = skillDetailFragmentArgs.skillId;
        super(stopwatch, skillRepository.observeSkill(i));
        this.addRecord = addRecord;
        this.recordStore = cardBinding;
        this.scope = scope;
        this.stopwatch = stopwatch;
        this.clock = clock;
        this.skillId = i;
        this.recordsFlow = new IdPredicate(this.skillId, 1);
        this.loadingState = new FlagState(0);
        this.errorState = new FlagState(0);
        this.retryState = new CounterState(0);
        RecordStore recordStore = recordsRepository.database;
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // Selects only the newest record of this skill, because ids grow as records are added.
        RoomSQLiteQuery query = SharedFunctions.acquireQuery("SELECT * FROM records WHERE skillId = ? ORDER BY id DESC LIMIT 1", 1);
        // Binds the skillId to the first placeholder; parameter indexes start at 1.
        query.bindLong(1, this.skillId);
        // The flow runs the query again whenever the records table changes.
        String[] strArr = {"records"};
        RecordsCallable callable = new RecordsCallable(recordStore, query, 2);
        SafeFlow latestRecordFlow = SharedUtils.createFlow((AppDatabase_Impl) recordStore.database, false, strArr, callable);
        // Starts as null until the first row arrives, and also stays null for a skill with no
        // records.
        this.latestRecord = FlowKt.stateIn(new MappedFlow(latestRecordFlow, 2), LifecycleExtensions.viewModelScope(this), null);
        SafeFlow updates = stopwatch.updates;
        // Both LiveData views share the same stopwatch updates and differ only in the collector
        // kind.
        this.startedRecords = LifecycleExtensions.asLiveData(new RecordsFlowCollector(updates, this, 0));
        this.stoppedRecords = LifecycleExtensions.asLiveData(new RecordsFlowCollector(updates, this, 1));
        this.recordsState = skillRepository.observeSkill(this.skillId);
        // Holds null until the skill is loaded; AddRecordReference skips adding while it is null.
        this.records = FlowKt.stateIn(this.recordsState, LifecycleExtensions.viewModelScope(this), null);
        ActionTask action = new ActionTask(14, this);
        // Built lazily and under a lock, so the action object is created only once, on first
        // access.
        this.onCleared = new SynchronizedLazyImpl(action);
    }

    @Override
    public final SkillPredicate getRecordState() {
        return this.recordsFlow;
    }

    @Override
    public final List loadItems(TimersState timersState) {
        Intrinsics.checkNotNullParameter(timersState, "state");
        Timer timer = timersState.findTimer(this.skillId);
        // Returns a list of at most one element, the running timer of this skill, or an empty
        // list.
        return timer != null ? CollectionsKt.listOf(timer) : EmptyList.INSTANCE;
    }

    @Override
    public final Object saveItem(String str, SaveNameTask task) {
        // If no goal is loaded, the name is saved with a null goal.
        UiGoal value = (UiGoal) ((StateValue) this.recentCount.getValue()).getData();
        Goal goal = value != null ? GoalMapper.toGoal(value) : null;
        Object objScheduleDaily = this.recordStore.scheduleDaily(this.skillId, str, goal, task);
        // Hands back the suspension marker while the save is pending, and Unit once it is done.
        return objScheduleDaily == CoroutineSingletons.COROUTINE_SUSPENDED ? objScheduleDaily : Unit.INSTANCE;
    }
}
