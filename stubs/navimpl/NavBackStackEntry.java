package navimpl;

/** Stand-in: navigation's NavBackStackEntry with the field ActionTask's kind 9 reads; no job reaches it. */
public final class NavBackStackEntry {
    public q0.NavBackStackEntryImpl j;
}
