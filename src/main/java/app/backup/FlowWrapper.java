/*
 * Holds one FlowCollector, which BackupWriteLambda sends Unit after each backup write.
 */
package app.backup;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowWrapper {
    public final FlowCollector flow;

    public FlowWrapper(FlowCollector flow) {
        this.flow = flow;
    }
}
