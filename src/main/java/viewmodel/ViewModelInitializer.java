/*
 * Pairs a model KClass with a one-argument initializer function; both are public final fields that
 * callers read directly.
 */
package viewmodel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer {
    public final kotlin.reflect.KClass modelClass;
    public final Function1 initializer;

    /**
     * Both values are stored as given, with no null checks.
     */
    public ViewModelInitializer(kotlin.reflect.KClass modelClass, Function1 initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
