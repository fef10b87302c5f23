package D0;

import androidx.lifecycle.LifecycleObserver;

/** Stand-in: navigation's lifecycle observer that ActionTask's kind 10 moves between owners; no job reaches it. */
public interface a_2 extends LifecycleObserver {
}
