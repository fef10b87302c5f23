package functions;

import kotlin.jvm.functions.Function0;

/** Stand-in: Kotlin's Function0 under the name FragmentProvider and ViewModelFactoryLambda implement. */
public interface ZeroArgFunction extends Function0 {
}
