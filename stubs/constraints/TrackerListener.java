package constraints;

/** Stand-in: WorkManager's ConstraintListener as ViewModelFactoryLambda's kind 3 removes it; no job reaches it. */
public interface TrackerListener {
}
