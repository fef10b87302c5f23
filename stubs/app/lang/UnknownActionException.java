package app.lang;

import kotlin.NoWhenBranchMatchedException;

/** Stand-in: Kotlin's NoWhenBranchMatchedException under the name the app throws it by. */
public final class UnknownActionException extends NoWhenBranchMatchedException {
}
