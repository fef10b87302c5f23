/*
 * A Flow that, when collected, wraps the downstream collector in a MappingCollector and collects
 * the held StateFlow into it. Every value the state flow emits therefore passes through the mapper
 * before reaching downstream. step only chooses the int handed to the MappingCollector.
 */
package app.chart;

import app.mapping.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class TimerFlow implements Flow {
    public final int step;

    public final StateFlow block;

    public TimerFlow(StateFlow flowBlock, int step) {
        this.step = step;
        this.block = flowBlock;
    }

    @Override
    public final Object collect(FlowCollector downstream, Continuation continuation) {
        // Step 0 gives 1, step 1 gives 5 and step 2 gives 15; any other step, such as 3 or 7,
        // gives 25.
        switch(this.step) {
            case 0:
                MappingCollector mappingCollector = new MappingCollector(downstream, 1);
                this.block.collect(mappingCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                mappingCollector = new MappingCollector(downstream, 5);
                this.block.collect(mappingCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                mappingCollector = new MappingCollector(downstream, 15);
                this.block.collect(mappingCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                mappingCollector = new MappingCollector(downstream, 25);
                this.block.collect(mappingCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
