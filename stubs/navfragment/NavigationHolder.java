package navfragment;

/** Stand-in: the fragment navigator DispatchFunction's R8-merged case 5 pairs back stack entries with; no job reaches it. */
public final class NavigationHolder {
}
