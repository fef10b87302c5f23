/*
 * Stateless helpers for color math, theme color lookup, navigation checks, thin wrappers over
 * coroutines, futures, serialization and navigation internals, hex writing, Room trigger names and
 * mapping a group row to its model. The methods do not call each other. The only shared value is
 * the constant hex digit table used by writeLongBytes.
 */
package app.util2

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.annotation.FloatRange
import androidx.annotation.IdRes
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.resources.MaterialAttributes
import com.google.common.util.concurrent.ListenableFuture
import com.jalvoto.skillapp.data.skill.DBSkill
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializerOrNull
import app.convert.toSkill
import app.model.DurationUnit
import app.model.Goal
import app.model.MeasureUnit
import kotlin.reflect.KType
import app.model.SkillGroup
import app.data.query.GroupWithSkills

object UiHelpers {

    private const val HEX_DIGITS = "0123456789abcdef"

    // Check if it's a light color
    public fun isLightColor(@ColorInt color: Int): Boolean {
        // Only the exact value 0 is caught here; any other color is judged by luminance above 0.5.
        if (color == Color.TRANSPARENT) return false

        return ColorUtils.calculateLuminance(color) > 0.5
    }


    @ColorInt
    public fun withAlpha(@ColorInt color: Int, alpha: Int): Int {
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
        // For example, bgColor alpha 255 with factor 0.5 gives round(127.5) = 128, and
        // compositeColors then lays that color over rgb.
        val alphaInt = Math.round(Color.alpha(bgColor) * alpha)
        val baseColor = ColorUtils.setAlphaComponent(bgColor, alphaInt)
        return ColorUtils.compositeColors(baseColor, rgb)
    }

   public fun resolveViewColor(view: View, attributeColor: Int): Int {
        val context: Context = view.context
        val typedValue: TypedValue =
            MaterialAttributes.resolveTypedValueOrThrow(
                view.context, attributeColor,
                view.javaClass.canonicalName
            )
        // A nonzero resourceId means the attribute points at a color resource, which is read
        // through the context. Otherwise data already holds the color int. An unresolvable
        // attribute throws instead of falling back.
        return if (typedValue.resourceId != 0) context.getColor(typedValue.resourceId) else typedValue.data
    }

    @JvmStatic
    @ColorInt
    public fun resolveColorAttr(
        context: Context,
        @AttrRes colorAttr: Int,
        @ColorInt fallback: Int
    ): Int =
        MaterialAttributes.resolve(context, colorAttr)
            ?.let { tv -> if (tv.resourceId != 0) context.getColor(tv.resourceId) else tv.data }
            ?: fallback

    public fun NavDestination.hierarchyContains(@IdRes id: Int): Boolean {
        // This is true when this destination or any graph enclosing it has the id.
        return hierarchy.any { it.id == id }
    }

    public suspend fun <T> ProducerScope<T>.awaitClose2(
        block: () -> Unit
    ) {
        // awaitClose suspends until the channel is closed or the producer is cancelled, then runs
        // block.
        awaitClose(block)
    }

     public fun <T> getFuture(
        factory: CallbackToFutureAdapter.Resolver<T>
    ): ListenableFuture<T> {
        // A factory that throws fails the future instead of the caller.
        return CallbackToFutureAdapter.getFuture(factory)
    }


     public fun serializerFor(
        module: SerializersModule,
        kType: KType,
        shouldHandleContext: Boolean
    ): KSerializer<Any?>? {
        // This returns null when the module has no serializer for kType.
        return module.serializerOrNull(kType)
    }

    // The navigation library keeps this view model to itself.
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    public fun getViewModel(store: ViewModelStore): ViewModel {
        return androidx.navigation.NavControllerViewModel.getInstance(store)
    }

    public fun expectHyphen(string: String, index: Int) {
        // require throws IllegalArgumentException on a mismatch. An index past the end throws
        // before the check.
        require(string[index] == '-') {
            "Expected '-' (hyphen) at index 8, but was ${string[index]}"
        }
    }

    /**
     * This writes the low len bytes of value as 2*len lowercase hex characters at dst[offset until
     * offset+2*len], most significant first. For value 0x1A2B and len 2, the first pass writes 'b'
     * at offset+3 and '2' at offset+2, and the next pass writes "1a" before them.
     */
    public fun writeLongBytes(value: Long, dst: ByteArray, offset: Int, len: Int) {
        var value = value
        var bits = offset + len * 2
        for (i in 0 until len) {
            val byteIndex = (value and 0xff).toInt()
            // The high digit's character code sits in bits 8–15 and the low digit's in bits 0–7.
            // toByte keeps bits 0–7, and shr 8 exposes the high digit.
            val hexPair = (HEX_DIGITS[byteIndex shr 4].code shl 8) or HEX_DIGITS[byteIndex and 0xf].code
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
        // For table "skills" and type "INSERT", this gives
        // `room_table_modification_trigger_skills_INSERT` with its backquotes.
        return "`" + "room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
    }

    /**
     * The group takes its first skill's unit (time when it has none); a goal time of 0 stands for
     * no goal.
     */
    @Suppress("UNCHECKED_CAST")
    public fun toGroupModel(groupWithSkills: GroupWithSkills): SkillGroup {
        val group = groupWithSkills.group
        val skills = groupWithSkills.skills as List<DBSkill>
        val skill = skills.firstOrNull()
        val groupUnit: MeasureUnit = skill?.unit?.measureUnit ?: DurationUnit.INSTANCE
        val goalTime = group.goalTime

        // A goalTime of 3600 gives Goal(3600, goalType).
        val goal =
            goalTime.takeIf { it != 0L }
                ?.let { Goal(it, group.goalType) }

        // Skills keep the row's list order, each one converted by toSkill.
        return SkillGroup(
            group.id,
            group.name,
            skills.map { it.toSkill() },
            groupUnit,
            goal,
            group.order
        )
    }
}
