/*
 * Gathers small standalone helpers for Android, Room, Navigation, Guava and kotlinx.serialization
 * with an abstract decoder base. None of these pieces share state. Each helper is a one-step
 * adapter that either checks its input and throws, or converts one library's value into another's.
 * DecoderSupport lets one object act as both Decoder and CompositeDecoder. A subclass therefore
 * supplies only a few primitive reads plus element indexing, and every nested structure, element
 * and inline value is read from that same object in the order the deserializer asks.
 */
package app.serialization

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Parcelable
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.appcompat.widget.WithHint
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.room.Room
import androidx.room.RoomDatabase
import app.model.Goal
import app.model.Skill
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.jalvoto.skillapp.data.skill.DBSkill
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * Returns normally only for a JsonEncoder. Any other encoder makes error() throw
 * IllegalStateException, so a serializer calls this before writing anything.
 */
fun requireJsonEncoder(encoder: Encoder) {
    if (encoder !is JsonEncoder) {
        error(
            "This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${encoder::class}"
        )
    }
}

/**
 * Same check as requireJsonEncoder, but it also hands back the decoder already cast, so the caller
 * can read JSON elements from it directly.
 */
fun requireJsonDecoder(decoder: Decoder): JsonDecoder =
    decoder as? JsonDecoder ?: error(
        "This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${decoder::class}"
    )

/**
 * Lazy sequence that starts with destination itself and then yields each parent in turn. It ends
 * after the root graph, whose parent is null.
 */
fun destinationHierarchy(destination: NavDestination): Sequence<NavDestination> =
    generateSequence(destination) { it.parent }

const val DEFAULT_FLAGS = 0

/**
 * The file name is the package name plus "_preferences", so every call within the same app opens
 * the same private preferences file.
 */
fun getAppPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

/**
 * Suspends until the future completes and returns its value. A failed future rethrows the
 * underlying cause instead of the ExecutionException wrapper.
 */
suspend fun <T> awaitFuture(future: ListenableFuture<T>): T {
    try {
        // Fast path: get() on a finished future returns at once without blocking. A cancelled
        // future throws CancellationException here, which is not caught and leaves the function
        // unchanged.
        if (future.isDone) return future.get()
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    return suspendCancellableCoroutine {
        // directExecutor runs the listener on whichever thread completes the future, or
        // immediately if the future finished after the isDone check above.
        future.addListener({
            try {
                it.resume(future.get())
            } catch (e: ExecutionException) {
                // Falls back to the wrapper itself when it carries no cause.
                it.resumeWithException(e.cause ?: e)
            } catch (e: CancellationException) {
                // A cancelled future cancels the waiting coroutine rather than resuming it with a
                // value.
                it.cancel(e)
            }
        }, MoreExecutors.directExecutor())
        // Cancelling the coroutine cancels the future too, passing false so that a task already
        // running is not interrupted.
        it.invokeOnCancellation {
            future.cancel(false)
        }
    }
}

/**
 * Builds the ViewModel through its no-argument constructor. A missing constructor, an abstract
 * class or an inaccessible constructor is rethrown as RuntimeException naming the class. An
 * exception thrown inside the constructor reaches newInstance as InvocationTargetException, which
 * is not among the caught types.
 */
fun <T : ViewModel> newInstanceOf(c: Class<T>): T {
    try {
        return c.getDeclaredConstructor().newInstance()
    } catch (e: NoSuchMethodException) {
        throw java.lang.RuntimeException("Cannot create an instance of $c", e)
    } catch (e: InstantiationException) {
        throw java.lang.RuntimeException("Cannot create an instance of $c", e)
    } catch (e: IllegalAccessException) {
        throw java.lang.RuntimeException("Cannot create an instance of $c", e)
    }
}

/**
 * Returns an unbuilt Room builder for a named on-disk database. The caller adds any options and
 * calls build() itself.
 */
fun <T : RoomDatabase> createDatabaseBuilder(
    context: Context,
    c: Class<T>,
    name: String?
): RoomDatabase.Builder<T> {
    // Both null and an empty name are rejected before Room is called, with a message pointing to
    // the in-memory builder.
    if (name == null || name.isEmpty()) {
        throw IllegalArgumentException(
            "Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room"
                    + ".inMemoryDatabaseBuilder"
        )
    }
    return Room.databaseBuilder(context, c, name)
}

/**
 * Maps a navigation argument type string to a NavType, trying in order: built-in names,
 * "reference", null or empty (which gives string), then a class name. fgqn is prepended only when
 * s starts with a dot. For example, s ".Foo[]" with fgqn "pkg" gives "pkg.Foo[]", which is read as
 * an array of class pkg.Foo.
 */
fun resolveNavType(
    s: String?,
    fgqn: String?
): NavType<*> {
    val type: NavType<*>? = when (s) {
        "integer" -> NavType.IntType
        "integer[]" -> NavType.IntArrayType
        "List<Int>" -> NavType.IntListType
        "long" -> NavType.LongType
        "long[]" -> NavType.LongArrayType
        "List<Long>" -> NavType.LongListType
        "boolean" -> NavType.BoolType
        "boolean[]" -> NavType.BoolArrayType
        "List<Boolean>" -> NavType.BoolListType
        "string" -> NavType.StringType
        "string[]" -> NavType.StringArrayType
        "List<String>" -> NavType.StringListType
        "float" -> NavType.FloatType
        "float[]" -> NavType.FloatArrayType
        "List<Float>" -> NavType.FloatListType
        else -> null // If it doesn't match NavType, return null.
    }

    // 1. If it is a NavType, return that NavType.
    if (type != null) {
        return type
    }

    // 2. A resource reference.
    if ("reference" == s) {
        return NavType.ReferenceType
    }

    // 3. It's null/empty, so just default to StringType.
    if (s.isNullOrEmpty()) {
        return NavType.StringType
    }

    // 4. Not a known NavType, so just assume it is a java class.
    try {
        val fullQualifiedName = if (s.startsWith(".") && fgqn != null) {
            fgqn + s
        } else s

        val typeClassName: String
        val isArray: Boolean

        // The suffix is tested on s but cut from the full name. Both end in the same two
        // characters, so "pkg.Foo[]" leaves "pkg.Foo".
        if (s.endsWith("[]")) {
            isArray = true
            val newType = fullQualifiedName.substring(0, fullQualifiedName.length - 2)
            typeClassName = newType
        } else {
            isArray = false
            typeClassName = fullQualifiedName
        }

        // An unknown name fails here. A known class that is neither Parcelable, Enum nor
        // Serializable fails on the next line with IllegalArgumentException instead.
        val fullClassName = Class.forName(typeClassName)
        val type: NavType<*> = navTypeFor(fullClassName, isArray)
            ?: throw IllegalArgumentException("$typeClassName is not Serializable or Parcelable.")
        return type
    } catch (e: ClassNotFoundException) {
        // If we can't find the class, nothing we can do. Crash.
        throw RuntimeException(e)
    }
}

/**
 * Checks Parcelable first, then Enum, then Serializable, and returns null when none fits. An enum
 * array skips the Enum branch; because every Java enum is Serializable, it becomes
 * SerializableArrayType. Each unchecked cast follows the isAssignableFrom test that justifies it.
 */
@Suppress("UNCHECKED_CAST")
private fun navTypeFor(
    c: Class<*>,
    isArray: Boolean
): NavType<*>? {
    if (Parcelable::class.java.isAssignableFrom(c)) {
        if (isArray) return NavType.ParcelableArrayType(c as Class<Parcelable>)
        return NavType.ParcelableType(c as Class<Parcelable>)
    }
    if (Enum::class.java.isAssignableFrom(c) && !isArray) {
        return NavType.EnumType(c as Class<Enum<*>>)
    }
    if (Serializable::class.java.isAssignableFrom(c)) {
        if (isArray) return NavType.SerializableArrayType(c as Class<Serializable>)
        return NavType.SerializableType(c as Class<Serializable>)
    }
    return null
}

/**
 * Resolves a resource ID to its resource entry name, falling back to the number itself.
 */
fun resourceIdToName(context: ContextHolder, id: Int): String {
    // The comparison is signed, so zero and every negative id also come back as decimal text.
    // Larger ids ask the context's resources for a name of the form package:type/entry.
    return if (id <= 0x00ffffff) {
        // These resources can't be resolved.
        id.toString()
    } else try {
        // An unknown id throws Resources.NotFoundException, which the catch turns into the decimal
        // text as well.
        context.context!!.resources.getResourceName(id)!!
    } catch (e: Resources.NotFoundException) {
        id.toString()
    }
}

/**
 * Fills EditorInfo.hintText from the nearest ancestor implementing WithHint. This happens only
 * when an InputConnection exists and no hint was set yet, so an existing hint is never replaced.
 */
fun findHintParent(
    outAttrs: EditorInfo,
    ic: InputConnection?,
    view: TextView
) {
    if (ic != null) {
        if (outAttrs.hintText == null) {
            // Walks up the view parents while the hint is missing.
            var curParent: ViewParent? = view.parent
            // The loop stops at the first parent that is not a View, such as the top of the
            // hierarchy. If no WithHint ancestor was found on the way, hintText stays null.
            while (curParent is View) {
                if (curParent is WithHint) {
                    outAttrs.hintText = curParent.hint
                    break
                }
                curParent = curParent.parent
            }
        }
    }
}

/**
 * One object serves as both the Decoder and the CompositeDecoder at every level. beginStructure
 * and decodeInline return this, and each Element method ignores descriptor and index and simply
 * reads the next value, so values come out strictly in the order the deserializer requests.
 * Subclasses must supply decodeByte, decodeShort, decodeInt and decodeLong, plus CompositeDecoder
 * members not overridden here, such as decodeElementIndex. The remaining primitive reads throw
 * until overridden.
 */
abstract class DecoderSupport(
) : Decoder, CompositeDecoder {

    /**
     * Shared failure for every read this base does not support. It is open so a subclass can throw
     * something else, and typed Nothing so it fits any return type.
     */
    open fun throwUnsupported(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    /**
     * Uses the element's own descriptor, but since decodeInline returns this, the value is still
     * read from this decoder.
     */
    override fun decodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    /* Boolean */
    public override fun decodeBoolean(): Boolean = throwUnsupported()

    override fun decodeBooleanElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Boolean = decodeBoolean()

    /* Byte */
    abstract override fun decodeByte(): Byte

    override fun decodeByteElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Byte = decodeByte()

    /* Short */
    abstract override fun decodeShort(): Short

    override fun decodeShortElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Short = decodeShort()

    /* Char */
    override fun decodeChar(): Char = throwUnsupported()

    override fun decodeCharElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Char = decodeChar()

    /* Int */
    abstract override fun decodeInt(): Int

    override fun decodeIntElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Int = decodeInt()

    /* Long */
    abstract override fun decodeLong(): Long

    override fun decodeLongElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Long = decodeLong()

    /* Float */
    override fun decodeFloat(): Float = throwUnsupported()

    override fun decodeFloatElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Float = decodeFloat()

    /* Double */
    override fun decodeDouble(): Double = throwUnsupported()

    override fun decodeDoubleElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Double = decodeDouble()

    /* String */
    override fun decodeString(): String = throwUnsupported()

    override fun decodeStringElement(
        descriptor: SerialDescriptor,
        index: Int
    ): String = decodeString()

    /**
     * Enums are unsupported by default, as are the Boolean, Char, Float, Double and String reads
     * above.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUnsupported()

    /**
     * No nested decoder is created, so structure boundaries leave no trace in the read order.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        return this
    }

    /**
     * Nothing needs releasing, because beginStructure opened nothing.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * Always reports a present value, so this base never decodes a null by itself.
     */
    public override fun decodeNotNullMark(): Boolean = true

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    /**
     * previousValue is ignored, so a repeated element is decoded afresh rather than merged with
     * the earlier value.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // A nullable serializer handles null itself and is always called. Otherwise
        // decodeNotNullMark decides; with its default of true the value is always decoded, so null
        // comes back only from a subclass that overrides it.
        val isNullabilitySupported = deserializer.descriptor.isNullable
        return if (isNullabilitySupported || decodeNotNullMark()) decodeSerializableValue(
            deserializer
        ) else null
    }

}
