package kotlincore;

import kotlin.ResultKt;

/** Stand-in: Kotlin's Result failure factory under the name the app calls it by; hands on to it. */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
