package constraints;

import tracker.Tracker;

/** Stand-in: WorkManager's constraint controller with the tracker ViewModelFactoryLambda's kind 3 reads; no job reaches it. */
public final class TrackerHolder {
    public Tracker tracker;
}
