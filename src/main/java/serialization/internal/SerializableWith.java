/*
 * Runtime-visible annotation naming a serializer class through with(), which defaults to
 * KSerializer.class.
 */
package serialization.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableWith {
    Class with() default KSerializer.class;
}
