package navimpl;

import android.content.Context;

import kotlin.Lazy;

/** Stand-in: navigation's NavHostController with the fields ActionTask's kind 10 uses; no job reaches it. */
public final class NavHostController {
    public q0.NavControllerImpl b;
    public boolean e;
    public Lazy h_2;

    public NavHostController(Context context) {
        // Always throws, while navigation's constructor builds a controller for the context.
        throw new UnsupportedOperationException();
    }
}
