package app.functions;

import kotlin.Function;

public interface TriFunction extends Function {
    /**
     * Takes three untyped arguments and returns an untyped result, so callers must cast.
     */
    Object invoke(Object first, Object second, Object third);
}
