/*
 * Wraps a non-null list of Timer objects and answers lookups by skillId with a linear scan.
 * Equality and hash follow the list's contents.
 */
package app.mapping;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.model.Timer;
import kotlin.jvm.internal.Intrinsics;

public final class TimersState {
    public final List timers;

    public TimersState(List list) {
        Intrinsics.checkNotNullParameter(list, "timers");
        this.timers = list;
    }

    /**
     * Returns the first timer in list order whose skillId matches, or null when none does or the
     * list is empty. With duplicate ids, the later timers are never returned.
     */
    public final Timer findTimer(int skillId) {
        Iterator iterator = this.timers.iterator();
        Object next;
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if (((Timer) next).skillId == skillId) {
                break;
            }
        }
        return (Timer) next;
    }

    /**
     * Stops at the first match. For an empty list the scan is skipped and the result is false, the
     * same as when no timer matches.
     */
    public final boolean hasTimer(int skillId) {
        List list = this.timers;
        boolean found = false;
        // A List is always a Collection, so this test reduces to a non-empty check.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    if (((Timer) iterator.next()).skillId == skillId) {
                        found = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimersState)) {
            return false;
        }
        TimersState state = (TimersState) obj;
        return Intrinsics.areEqual(this.timers, state.timers);
    }

    @Override
    public final int hashCode() {
        return this.timers.hashCode();
    }

    @Override
    public final String toString() {
        return "State(timers=" + this.timers + ")";
    }
}
