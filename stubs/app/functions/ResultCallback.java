package app.functions;

import kotlin.jvm.functions.Function1;

/** Stand-in: Kotlin's Function1 under the name the app's one-argument callbacks implement. */
public interface ResultCallback extends Function1 {
}
