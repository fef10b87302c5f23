package intrinsics;

import kotlin.jvm.internal.CallableReference;

/** Stand-in: Kotlin's CallableReference.NO_RECEIVER (a reference bound to no receiver) under the name the app reads it by. */
public final class NoReceiver {
    public static final Object INSTANCE = CallableReference.NO_RECEIVER;

    private NoReceiver() {
    }
}
