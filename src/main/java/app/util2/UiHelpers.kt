package app.util2

import M0.H_2
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IdRes
import androidx.core.graphics.ColorUtils
import com.jalvoto.skillapp.data.skill.DBSkill
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.KSerializer
import mappers.toSkill
import model.DefaultMeasurementUnit
import app.model.Goal
import model.MeasurementUnit
import app.model.SkillGroup
import app.data.query.GroupWithSkills

object UiHelpers {

    // Check if it's a light color
    public fun isLightColor(@ColorInt color: Int): Boolean {
        if (color == Color.TRANSPARENT) return false

        // calculateLuminance returns 0.0 to 1.0, so anything above the midpoint counts as light.
        return ColorUtils.calculateLuminance(color) > 0.5
    }


    @ColorInt
    public fun withAlpha(@ColorInt color: Int, alpha: Int): Int {
        // Integer division truncates. For example, alpha 128 on a fully opaque color gives 128,
        // and on a color with alpha 128 gives 64. The alpha passed in must be 0 to 255, or
        // setAlphaComponent throws.
        val baseAlpha = Color.alpha(color)
        // Scale the existing alpha by the given one.
        val finalAlpha = (alpha * baseAlpha) / 255
        // Set the alpha component of the color to the final calculated value.
        return ColorUtils.setAlphaComponent(color, finalAlpha)
    }

    // Layers bgColor, with its own alpha scaled by the given factor (0.0 to 1.0), over rgb.
    public fun blendColor(
        @ColorInt rgb: Int,
        @FloatRange(
            from = 0.0,
            to = 1.0
        ) alpha: Float, @ColorInt bgColor: Int
    ): Int {
        // For example, bgColor alpha 200 with factor 0.5 gives 100 before compositing over rgb.
        val alphaInt = Math.round(Color.alpha(bgColor) * alpha)
        val baseColor = ColorUtils.setAlphaComponent(bgColor, alphaInt)
        return ColorUtils.compositeColors(baseColor, rgb)
    }

   public fun resolveViewColor(view: View, attributeColor: Int): Int {
        val context: Context = view.context
        val typedValue: TypedValue =
            H_2.O(
                view.context, attributeColor,
                view.javaClass.canonicalName
            )
        // A nonzero resourceId means the attribute points to a color resource. Otherwise data
        // holds the color value itself.
        return if (typedValue.resourceId != 0) context.getColor(typedValue.resourceId) else typedValue.data
    }

    /**
     * Returns fallback when the attribute lookup yields null.
     */
    @ColorInt
    public fun resolveColorAttr(
        context: Context,
        @AttrRes colorAttr: Int,
        @ColorInt fallback: Int
    ): Int =
        H_2.M(context, colorAttr)
            ?.let { tv -> if (tv.resourceId != 0) context.getColor(tv.resourceId) else tv.data }
            ?: fallback

    public fun n0.y_2.hasViewWithId(@IdRes id: Int): Boolean {
        return i2.q.M(this).any { it.d.a == id }
    }

    public suspend fun <T> ProducerScope<T>.awaitClose2(
        block: () -> Unit
    ) {
        awaitClose(block)
    }

     public fun <T> createLoggedInstance(
        factory: v.j_2<T>
    ): v.l_2<T> {
        val exceptionCapture = v.i_2<T>()
        exceptionCapture.c = v.n_2()
        val exceptionLogger = v.l_2(
            exceptionCapture
        )
        exceptionCapture.b = exceptionLogger
        try {
            // The factory class is set first so it stays in place when factory.a returns null or
            // throws.
            exceptionCapture.a = factory.javaClass
            factory.a(exceptionCapture)?.let {
                exceptionCapture.a = it
            }
        } catch (e: Exception) {
           // The exception is handed to the logger instead of rethrown, so the logger is still
           // returned.
           exceptionLogger.b.i(e)
        }
        return exceptionLogger
    }


     public fun serializerFor(
        module: N1.e_2,
        kType: f4.c_2,
        shouldHandleContext: Boolean
    ): KSerializer<Any?>? {
        val typeClass = x4.b0_2.h(kType)
        val isNullable = kType.b()
        val typeArguments = kType.a()
        val typeArgs = ArrayList<f4.c_2>(M3.l_2.l0(typeArguments, 10))
        val argIterator = typeArguments.iterator()
        // Any type argument is rejected
        if (argIterator.hasNext()) {
            if (argIterator.next() == null) throw NullPointerException()
            throw ClassCastException()
        }

        val approximatedSerializer = if (typeArgs.isEmpty())
            if (!isNullable) t4.h.a.k(
                typeClass
            ) else t4.h.b.k(
                typeClass
            )
        else {
            (if (!isNullable) t4.h.c.a(
                typeClass,
                typeArgs
            ) else t4.h.d.a(
                typeClass, typeArgs
            )).getOrNull()
        } as KSerializer<Any?>?

        if (approximatedSerializer != null) return approximatedSerializer

        val serializer = if (typeArgs.isEmpty()) {
            i4.e_2.u(
                typeClass
            ) ?: if (x4.b0_2.g(
                    typeClass
                )
            ) t4.c_2(
                typeClass
            ) else null
        } else {
            val serializers =
                i4.e_2.v(
                    module,
                    typeArgs, shouldHandleContext
                ) ?: return null
            i4.e_2.q(
                typeClass,
                serializers
            ) { typeArgs[0].c() } ?: if (x4.b0_2.g(
                    typeClass
                )
            ) t4.c_2(
                typeClass
            ) else null
        } as KSerializer<Any?>?

        return serializer?.let { s ->
            if (isNullable) i4.c_2.l(s) as KSerializer<Any?> else s
        }
    }

    public fun getViewModel(store: i0.p0_2): n0.o_2 {
        val temp = n0.o_2::class
        // Local and anonymous classes have no qualified name. The prefix matches
        // ViewModelProvider's default key, so the same store yields the same instance a default
        // lookup would.
        val name = temp.qualifiedName?.let {
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$it"
        }
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return v2.d_2(
            store,
            n0.p_2.a,
            k0.a_2.b
        ).c(temp, name) as n0.o_2
    }

    public fun expectHyphen(string: String, index: Int) {
        require(string[index] == '-') {
            "Expected '-' (hyphen) at index 8, but was ${string[index]}"
        }
    }

    /**
     * Writes 2 * len bytes ending at offset + 2 * len, lowest byte of value last. With offset 0
     * and len 2, the low byte fills dst[2..3] and the next fills dst[0..1].
     */
    public fun writeLongBytes(value: Long, dst: ByteArray, offset: Int, len: Int) {
        var value = value
        var bits = offset + len * 2
        for (i in 0 until len) {
            val byteIndex = (value and 0xff).toInt()
            val hexPair = h4.c_2.a[byteIndex]
            // Each byte maps to two hex characters, written from the end backwards
            dst[bits - 1] = hexPair.toByte()
            bits -= 2
            dst[bits] = (hexPair shr 8).toByte()

            // Shift by 8 bits, so we can read the next byte
            value = value shr 8
        }
    }


    public fun roomTriggerName(
        tableName: String,
        triggerType: String
    ): String {
        // Backticks quote the name as an SQL identifier. For example, "skills" and "INSERT" give
        // `room_table_modification_trigger_skills_INSERT`.
        return "`" + "room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
    }

    public fun GroupWithSkills.toGroupModel(): SkillGroup {
        val skill = M3.j_2.s0(skills) as DBSkill?
        val c: MeasurementUnit = skill?.colorChangeTimeStamp?.unit ?: DefaultMeasurementUnit
        val o = group.colorOriginTimeStamp

        val colorOriginTimestamp =
            o.takeIf { it != 0L }
                ?.let { Goal(it, group.goalType) }

        return SkillGroup(
            group.groupId,
            group.groupName,
            skills.map { it.toSkill() },
            c,
            colorOriginTimestamp,
            group.deletedFromCloud
        )
    }
}
