package navimpl;

import android.os.Bundle;

/** Stand-in: navigation's NavBackStackEntryState as ActionTask's kind 10 builds it from a bundle; no job reaches it. */
public final class NavBackStackEntryState {
    public final Bundle state;

    public NavBackStackEntryState(Bundle state) {
        this.state = state;
    }
}
