/*
 * Function3 with untyped arguments and result, for three-argument callbacks.
 */
package app.functions;

import kotlin.jvm.functions.Function3;

public interface TriFunction extends Function3 {
    Object invoke(Object first, Object second, Object third);
}
