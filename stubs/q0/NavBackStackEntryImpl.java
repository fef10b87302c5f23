package q0;

import androidx.lifecycle.Lifecycle;

import kotlin.Lazy;

/** Stand-in: navigation's NavBackStackEntryImpl with the fields ActionTask's kind 9 reads; no job reaches it. */
public final class NavBackStackEntryImpl {
    public Object a;
    public boolean i;
    public State j;
    public Lazy m;

    /** The entry's lifecycle registry, of which kind 9 reads the current state d. */
    public static final class State {
        public Lifecycle.State d;
    }
}
