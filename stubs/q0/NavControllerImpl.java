/*
 * Keeps only fields the app reads; the library's graph setup does not happen here.
 */
package q0;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavGraph;
import androidx.navigation.NavigatorProvider;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in: navigation's NavControllerImpl with the members ActionTask's kind 10 uses; no job reaches it. */
public final class NavControllerImpl {
    public Bundle d;
    public Bundle[] e;
    public List f;
    public Map k;
    public LinkedHashMap l;
    public LifecycleOwner m;
    public Object n;
    public D0.a_2 q_2;
    public NavigatorProvider r;

    public void q(NavGraph graph, Bundle startDestinationArgs) {
        // Throws on every call, where the library would set the graph.
        throw new UnsupportedOperationException();
    }
}
