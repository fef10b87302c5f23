package app.skills3;

import mapping.Stopwatch;

import app.skills2.EditingModeState;

import app.chart.TimerFlow;

import pages.CombinedFlow;

import app.skills.FetchDataCoroutine;

import events.EventStream;
import events.SignalStream;

import runtime.KotlinIntrinsics;

import lifecycle.FlowAdapters;
import lifecycle.ObservableData;

import permissions.PermissionRequester;

import tasks.TaskScope;

import flow.ReadOnlyState;
import flow.StateFlows;
import flow.FlowBlock;

/**
 * State for one skill card. mutableState starts null until a skill is set, and outside readers get
 * state, a read-only view of it.
 */
public final class SkillsStateHolder {
    public final ReadOnlyState manager;
    public final FlowBlock mutableState;
    public final PermissionRequester permissionRequester;
    public final Stopwatch stopwatch;
    public final EventStream notifications;
    public final EventStream recordsAdded;
    public final SignalStream sideEffects;
    public final ReadOnlyState state;
    public final TaskScope scope;
    public final ObservableData uiState;
    public final ObservableData sharedState;

    public SkillsStateHolder(Stopwatch stopwatch, EditingModeState manager, PermissionRequester permissionRequester, TaskScope scope) {
        KotlinIntrinsics.checkParameter(stopwatch, "stopwatch");
        KotlinIntrinsics.checkParameter(manager, "manager");
        KotlinIntrinsics.checkParameter(permissionRequester, "permissionRequester");
        KotlinIntrinsics.checkParameter(scope, "scope");
        this.stopwatch = stopwatch;
        this.permissionRequester = permissionRequester;
        this.scope = scope;
        this.mutableState = StateFlows.create((Object) null);
        this.state = new ReadOnlyState(this.mutableState);
        // Exposes timer output derived from the current skill as observable data.
        this.uiState = FlowAdapters.toObservable(new TimerFlow(this.mutableState, 3));
        this.notifications = new EventStream(0);
        this.recordsAdded = new EventStream(0);
        // Only editingState is kept from the EditingModeState.
        this.manager = manager.editingState;
        FetchDataCoroutine fetchData = new FetchDataCoroutine(3, null, 4);
        // Combines the stopwatch's elapsed time with the current skill and fetched data into one
        // observable.
        this.sharedState = FlowAdapters.toObservable(new CombinedFlow(stopwatch.elapsed, this.mutableState, fetchData, 2));
        this.sideEffects = new SignalStream(0);
    }
}
