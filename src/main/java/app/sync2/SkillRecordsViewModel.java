/*
 * View model for one skill's detail and records screen, built around the skill id from the
 * fragment arguments. The constructor wires database and stopwatch streams into state that the
 * screen and helpers such as AddRecordReference read later: the newest record, whether and since
 * when this skill's timer runs, the loaded skill and the record rows. Its overrides narrow the
 * shared stats behaviour to this skill: its criteria, its running timer, and saving its name
 * together with its current goal.
 */
package app.sync2;

import app.core.ActionTask;

import app.core2.CardBinding;
import app.core2.PreferencesRepository;
import app.core2.TaggedHolder;

import app.data.dao.RecordStore;
import app.data.dao.RecordsCallable;
import app.data.dao.RecordsDao;

import query.MappedFlow;
import app.mapping.Stopwatch;

import T2.SingleLiveEvent;
import androidx.lifecycle.FlowLiveDataConversions;
import app.mapping.TimersState;

import app.model.Goal;
import app.model.IdPredicate;
import app.model.SkillPredicate;
import app.model.Timer;

import androidx.lifecycle.LiveData;
import app.stats.StatsViewModel;

import app.data.skill.SkillQueries;

import app.chart.UiGoal;

import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import androidx.room.RoomSQLiteQuery;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import mappers.GoalMapper;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import kotlinx.coroutines.flow.StateFlow;


public final class SkillRecordsViewModel extends StatsViewModel {
    public final TaggedHolder addRecord;
    public final CardBinding skillWriter;
    public final PreferencesRepository clock;
    public final CoroutineScope scope;
    public final Stopwatch stopwatch;
    public final int skillId;
    public final IdPredicate skillCriteria;
    public final SingleLiveEvent permissionRequestEvent;
    public final SingleLiveEvent addRecordEvent;
    public final SingleLiveEvent addedRecordsEvent;
    public final StateFlow latestRecord;
    public final LiveData timerRunningState;
    public final LiveData timerStartState;
    public final Flow skillFlow;
    public final StateFlow loadedSkill;
    public final Lazy skillSummary;
    /** The records card's rows: the skill's records under their days (RecordRowsKt.recordRows). */
    public final LiveData recordRows;

    public SkillRecordsViewModel(TaggedHolder addRecord, CardBinding cardBinding, CoroutineScope scope, Stopwatch stopwatch, PreferencesRepository clock, SkillDetailFragmentArgs skillDetailFragmentArgs, SkillQueries skillRepository, RecordsDao recordsRepository) {
        // Null for any of these four parameters throws at once, before any field is set.
        Intrinsics.checkNotNullParameter(addRecord, "addRecord");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(stopwatch, "stopwatch");
        Intrinsics.checkNotNullParameter(recordsRepository, "recordsRepository");
        int i = skillDetailFragmentArgs.skillId;
        // The parent receives the stopwatch and its own stream observing this skill.
        super(stopwatch, skillRepository.observeSkill(i));
        this.addRecord = addRecord;
        this.skillWriter = cardBinding;
        this.scope = scope;
        this.stopwatch = stopwatch;
        this.clock = clock;
        this.skillId = i;
        this.skillCriteria = new IdPredicate(this.skillId, 1);
        this.permissionRequestEvent = new SingleLiveEvent(0);
        this.addRecordEvent = new SingleLiveEvent(0);
        this.addedRecordsEvent = new SingleLiveEvent(0);
        RecordStore recordsStore = recordsRepository.database;
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // Room query for this skill's newest record: ordering by id descending with LIMIT 1 keeps
        // only the highest id. The second argument is the number of placeholders, and bindLong
        // fills placeholder 1 with the skill id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM records WHERE skillId = ? ORDER BY id DESC LIMIT 1", 1);
        query.bindLong(1, this.skillId);
        String[] tables = {"records"};
        RecordsCallable callable = new RecordsCallable(recordsStore, query, 2);
        // Observing the records table makes the flow re-run the query whenever that table changes,
        // so latestRecord follows inserts and deletes.
        Flow latestRecordFlow = CoroutinesRoom.createFlow((AppDatabase_Impl) recordsStore.database, false, tables, callable);
        // Started eagerly in the view model scope with null as its first value, so it reads null
        // until the mapped query first emits.
        this.latestRecord = FlowKt.stateIn(new MappedFlow(latestRecordFlow, 2), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
        Flow updates = stopwatch.getState();
        // Both LiveData views share the same stopwatch updates: whether this skill's timer runs,
        // and when it started.
        this.timerRunningState = FlowLiveDataConversions.asLiveData(ValueMapFlowKt.timerRunning(this, updates));
        this.timerStartState = FlowLiveDataConversions.asLiveData(ValueMapFlowKt.timerStart(this, updates));
        this.skillFlow = skillRepository.observeSkill(this.skillId);
        // loadedSkill also starts as null, and AddRecordReference skips adding a record while it
        // is still null.
        this.loadedSkill = FlowKt.stateIn(this.skillFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
        ActionTask action = new ActionTask(14, this);
        // The summary is built on first access of skillSummary, not during construction.
        this.skillSummary = LazyKt.lazy(action);
        this.recordRows = FlowLiveDataConversions.asLiveData(RecordRowsKt.recordRows(recordsRepository, this.skillId));
    }

    @Override
    public final SkillPredicate getCriteria() {
        return this.skillCriteria;
    }

    @Override
    public final List runningTimers(TimersState timersState) {
        Intrinsics.checkNotNullParameter(timersState, "state");
        Timer timer = timersState.findTimer(this.skillId);
        return timer != null ? CollectionsKt.listOf(timer) : EmptyList.INSTANCE;
    }

    @Override
    public final Object saveName(String str, Continuation task) {
        // The goal saved with the name is whatever the UI goal LiveData holds now, mapped to a
        // Goal, or null when it holds nothing.
        UiGoal value = (UiGoal) ((LiveData) this.uiGoal.getValue()).getValue();
        Goal goal = value != null ? GoalMapper.toGoal(value) : null;
        Object saveResult = this.skillWriter.updateSkill(this.skillId, str, goal, task);
        // Passes COROUTINE_SUSPENDED through when the update suspends; otherwise the save
        // completed and Unit is returned.
        return saveResult == CoroutineSingletons.COROUTINE_SUSPENDED ? saveResult : Unit.INSTANCE;
    }
}
