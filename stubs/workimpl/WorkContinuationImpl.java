package workimpl;

import java.util.HashSet;
import java.util.List;

/** Stand-in: WorkManager's WorkContinuationImpl with the fields ActionTask's kind 2 reads; no job reaches it. */
public final class WorkContinuationImpl {
    public List g;
    public WorkManagerImpl c;

    public static HashSet i0(WorkContinuationImpl continuation) {
        // Always throws in this stub, where WorkManager's prerequisitesFor returns the set of
        // prerequisite ids.
        throw new UnsupportedOperationException();
    }
}
