package app.functions;

import app.lang.FunctionLike;

public interface TriFunction extends FunctionLike {
    /**
     * Takes three untyped arguments and returns an untyped result, so callers must cast.
     */
    Object invoke(Object first, Object second, Object third);
}
