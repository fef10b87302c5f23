package work.impl;

import dagger.internal.Preconditions;

/** Stand-in: Dagger's provision null check under the name the app's merged factories call; hands on to it. */
public final class Helpers {
    private Helpers() {
    }

    public static Object checkNotNull(Object value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
