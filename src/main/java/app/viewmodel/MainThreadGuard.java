/*
 * Checks that it runs on the Android main thread and throws IllegalStateException otherwise, then
 * inspects entries before returning.
 */
package app.viewmodel;

import android.os.Looper;

import app.core2.Components;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadGuard {

    public final HashSet<Object> entries = new HashSet<>();

    public final void checkMainThread() {
        // The main thread is looked up once from the main Looper and cached in
        // Components.mainThread for later calls.
        if (Components.mainThread == null) {
            Components.mainThread = Looper.getMainLooper().getThread();
        }
        Thread current = Thread.currentThread();
        if (current != Components.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = this.entries.iterator();
        if (it.hasNext()) {
            it.next().getClass();
            // No entry can be of the expected listener type, so any element fails the cast.
            throw new ClassCastException();
        }
    }
}
