package tracker;

import java.util.LinkedHashSet;

/** Stand-in: WorkManager's ConstraintTracker with the members ViewModelFactoryLambda's kind 3 uses; no job reaches it. */
public abstract class Tracker {
    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet();

    public abstract void stopTracking();
}
