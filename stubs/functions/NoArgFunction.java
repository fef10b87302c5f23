package functions;

import kotlin.jvm.functions.Function0;

/** Stand-in: Kotlin's Function0 under the name the app's merged lambdas implement. */
public interface NoArgFunction extends Function0 {
}
