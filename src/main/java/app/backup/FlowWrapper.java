package app.backup;

import flow.Flow;

/**
 * Holds a flow that BackupWriteLambda emits Unit into after each written backup.
 */
public final class FlowWrapper {
    public final Flow flow;

    public FlowWrapper(Flow flow) {
        this.flow = flow;
    }
}
