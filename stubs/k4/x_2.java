package k4;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Stand-in: kotlinx.coroutines builders under the short names the app's R8-merged classes call
 * with an explicit continuation: f is coroutineScope. Each hands on to the real one.
 */
public final class x_2 {
    private x_2() {
    }

    public static Object f(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
