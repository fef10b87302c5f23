/*
 * Flow that re-exposes an upstream SafeFlow through a ValueMapFlow tied to a
 * SkillRecordsViewModel. Each collect wraps the caller's collector and collects upstream into that
 * wrapper. It then reports either Unit or the suspension marker.
 */
package app.sync2;

import app.coroutine.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import timers.SafeFlow;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RecordsFlowCollector implements Flow {
    public final int kind;
    public final SafeFlow upstream;
    public final SkillRecordsViewModel viewModel;

    public RecordsFlowCollector(SafeFlow upstream, SkillRecordsViewModel skillRecordsViewModel, int i) {
        this.kind = i;
        this.upstream = upstream;
        this.viewModel = skillRecordsViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Kind 0 builds the ValueMapFlow with variant 0, and every other kind falls to variant 1.
        switch (this.kind) {
            case 0: {
                ValueMapFlow collector = new ValueMapFlow(flowCollector, this.viewModel, 0);
                Object collectResult = this.upstream.collect(collector, continuation);
                // When upstream suspends, its COROUTINE_SUSPENDED marker is passed back unchanged
                // so the caller suspends too. Any other result means collection finished, and it
                // is reported as Unit.
                return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
            }
            default: {
                ValueMapFlow collector2 = new ValueMapFlow(flowCollector, this.viewModel, 1);
                Object collectResult = this.upstream.collect(collector2, continuation);
                return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
            }
        }
    }
}
