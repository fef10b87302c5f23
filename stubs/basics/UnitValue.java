package basics;

import kotlin.Unit;

/** Stand-in: Kotlin's Unit under the name the app's merged lambdas return it by; hands on to it. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
