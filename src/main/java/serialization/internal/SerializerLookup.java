/*
 * Two-argument lookup behind the parametrized caches. Given a class and its type arguments, it
 * resolves a serializer for each argument from an empty module, then asks for the class's
 * parametrized serializer. Kind 0 returns that serializer as is, and any other kind returns its
 * nullable form. Both return null when none is found.
 */
package serialization.internal;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import modules.SerializersModules;

import reflect.KClass;

import shared.SharedFunctions;
import shared.SharedUtils;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;

public final class SerializerLookup implements Function2 {
    public final int kind;

    public SerializerLookup(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        KClass clazz = (KClass) p0;
        List types = (List) p1;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(clazz, "clazz");
                Intrinsics.checkNotNullParameter(types, "types");
                // A null result from serializersForParameters throws here instead of reaching the
                // lookup.
                ArrayList typeArguments = SharedFunctions.serializersForParameters(SerializersModules.EMPTY, types, true);
                Intrinsics.checkNotNull(typeArguments);
                // The TypeArgumentSource is passed unevaluated, so the first type's classifier is
                // read only if the lookup invokes it.
                return SharedFunctions.parametrizedSerializerOrNull(clazz, typeArguments, new TypeArgumentSource(types, 0));
            }
            default: {
                Intrinsics.checkNotNullParameter(clazz, "clazz");
                Intrinsics.checkNotNullParameter(types, "types");
                ArrayList typeArguments2 = SharedFunctions.serializersForParameters(SerializersModules.EMPTY, types, true);
                Intrinsics.checkNotNull(typeArguments2);
                KSerializer serializer = SharedFunctions.parametrizedSerializerOrNull(clazz, typeArguments2, new TypeArgumentSource(types, 1));
                return serializer != null ? SharedUtils.nullable(serializer) : null;
            }
        }
    }
}
