/*
 * Per-card state for one skill: mutableState holds the Skill, starting at null, and the other
 * members are derived from it or passed in. state is its read-only view, and unitState turns a
 * TimerFlow over it into LiveData. timerRunningState combines the stopwatch's elapsed flow with
 * the skill into LiveData. openSkillEvent, recordsAdded and dragStartEvent are one-shot events
 * that SkillViewHolder observes, while editingMode comes from EditingModeState.
 */
package app.skills3;

import app.mapping.Stopwatch;

import app.skills2.EditingModeState;

import app.chart.TimerFlow;

import app.pages.CombinedFlow;

import app.skills.FetchDataCoroutine;

import T2.SingleLiveEvent;
import T2.SingleLiveSignal;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import app.chart.TimeUnit;
import app.model.Skill;

import java.util.List;

import permissions.PermissionRequester;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SkillsStateHolder {
    public final StateFlow<Boolean> editingMode;
    public final MutableStateFlow<Skill> mutableState;
    public final PermissionRequester permissionRequester;
    public final Stopwatch stopwatch;
    public final SingleLiveEvent<Skill> openSkillEvent;
    public final SingleLiveEvent<List> recordsAdded;
    public final SingleLiveSignal dragStartEvent;
    public final StateFlow<Skill> state;
    public final CoroutineScope scope;
    public final LiveData<TimeUnit> unitState;
    public final LiveData<Boolean> timerRunningState;

    public SkillsStateHolder(Stopwatch stopwatch, EditingModeState editingModeState, PermissionRequester permissionRequester, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(stopwatch, "stopwatch");
        Intrinsics.checkNotNullParameter(editingModeState, "manager");
        Intrinsics.checkNotNullParameter(permissionRequester, "permissionRequester");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.stopwatch = stopwatch;
        this.permissionRequester = permissionRequester;
        this.scope = scope;
        this.mutableState = StateFlowKt.MutableStateFlow(null);
        // Read-only view, so values change only through writes to mutableState.
        this.state = FlowKt.asStateFlow(this.mutableState);
        this.unitState = FlowLiveDataConversions.asLiveData(new TimerFlow(this.mutableState, 3));
        this.openSkillEvent = new SingleLiveEvent(0);
        this.recordsAdded = new SingleLiveEvent(0);
        // Shared by reference, not copied, so changes made in EditingModeState show here.
        this.editingMode = editingModeState.editingState;
        FetchDataCoroutine fetchData = new FetchDataCoroutine(3, null, 4);
        this.timerRunningState = FlowLiveDataConversions.asLiveData((kotlinx.coroutines.flow.Flow) new CombinedFlow(stopwatch.elapsed, this.mutableState, fetchData, 2));
        this.dragStartEvent = new SingleLiveSignal();
    }

    /**
     * Starts this skill's stopwatch, or stops it and keeps its time (the card's toggle button).
     */
    public final void toggleTimer() {
        NotificationPermissionCoroutine.Companion.launch(this);
    }
}
