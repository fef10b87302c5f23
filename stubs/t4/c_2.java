package t4;

import kotlin.reflect.KClass;

/** Stand-in: kotlinx.serialization's PolymorphicSerializer with the base class a ActionTask's kind 15 reads; no job reaches it. */
public final class c_2 {
    public KClass a;
}
