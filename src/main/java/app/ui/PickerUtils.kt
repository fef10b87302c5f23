/*
 * Top-level helpers for number pickers and small chores with views, text and broadcasts; Java
 * callers reach them through the class PickerUtilsKt. configurePicker sets a picker's range and
 * formatter, then sizes its width with measureTextWidth. fixPickerInput sets the picker's hidden
 * maximum fling velocity and puts a numeric filter on the edit text that findEditText digs out.
 * The other functions stand alone: formatting durations and numbers, reading theme attributes,
 * setting the night mode, inflating bindings, and running a suspend block from a broadcast
 * receiver.
 */
@file:JvmName("PickerUtilsKt")

package app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Build
import android.text.InputType
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import com.jalvoto.skillapp.R
import app.chart.ThemeMode
import app.databinding.BindingInflater
import app.databinding.BoundViewHolder
import app.util.minutesPart
import java.lang.reflect.Field
import java.time.Duration
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import n0.NavOptions
import org.lsposed.hiddenapibypass.HiddenApiBypass

/**
 * Built once when the class loads and shared by every caller.
 */
val DEFAULT_OPTIONS = NavOptions(
    false,
    false,
    -1,
    false,
    false,
    R.anim.slide_in_right,
    R.anim.slide_out_left,
    R.anim.slide_in_left,
    R.anim.slide_out_right
)

/**
 * Searches depth first, so a nested group is searched in full before later siblings and the first
 * EditText in layout order wins; returns null when there is none.
 */
fun findEditText(group: ViewGroup): EditText? {
    for (child in group.children) {
        if (child is ViewGroup) {
            findEditText(child)?.let { return it }
        } else if (child is EditText) {
            return child
        }
    }
    return null
}

fun formatDuration(duration: Duration?, context: Context, @StringRes fullRes: Int): String {
    // A null duration gives an empty string rather than a zero label.
    duration ?: return ""
    val hours = duration.toHours()
    val mins = duration.minutesPart()

    // Zero hours shows minutes only, even "0 mins"; whole hours drop the minutes. 90 minutes gives
    // 1 and 30 through fullRes.
    return when {
        hours == 0L -> context.getString(R.string.time_in_mins, mins.toString())
        mins == 0L -> context.getString(R.string.time_in_hours, hours.toString())
        else -> context.getString(fullRes, hours, mins)
    }
}

fun resolveColor(context: Context, attr: Int): Int {
    val a = context.obtainStyledAttributes(intArrayOf(attr))
    // A missing attribute resolves to 0; the typed array is recycled after the read.
    return a.getColor(0, 0).also { a.recycle() }
}

private fun getMaxFlingVelocityField(picker: NumberPicker): Field {
    // Up to R the field is found with plain reflection; later releases go through HiddenApiBypass.
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        picker.javaClass.getDeclaredField("mMaximumFlingVelocity")
    } else {
        // first throws NoSuchElementException when no field has that name; fixPickerInput catches
        // it.
        HiddenApiBypass.getInstanceFields(picker.javaClass).first { it.name == "mMaximumFlingVelocity" }
    }
}

fun measureTextWidth(picker: NumberPicker, text: String): Float {
    // The paint takes only the theme's text size, not the picker's typeface, so the width follows
    // from the size alone.
    val textPaint = TextPaint()
    val textSize = intArrayOf(android.R.attr.textSize).let {
        // The size is read from the picker context's theme; a missing attribute gives 0 and so a
        // width of 0.
        picker.context.obtainStyledAttributes(it)
    }.let { textSizeAttr ->
        textSizeAttr.getDimensionPixelSize(0, 0).also { textSizeAttr.recycle() }
    }

    textPaint.textSize = textSize.toFloat()
    return textPaint.measureText(text)
}

fun BroadcastReceiver.launchInBackground(block: suspend CoroutineScope.() -> Unit) {
    // goAsync keeps the broadcast pending after onReceive returns; finish runs in finally, so it
    // happens even when the block throws or is cancelled.
    val pendingResult = goAsync()
    // Each call creates a new scope with its own SupervisorJob, tied to no lifecycle, so the block
    // runs until it finishes or throws.
    CoroutineScope(SupervisorJob()).launch(EmptyCoroutineContext) {
        try {
            block()
        } finally {
            pendingResult.finish()
        }
    }
}

fun ViewGroup.inflateBinding(@LayoutRes layoutId: Int): BoundViewHolder {
    val inflater = LayoutInflater.from(context)
    return BindingInflater.inflate(layoutId, inflater, this)
}

fun applyNightMode(theme: ThemeMode) {
    AppCompatDelegate.setDefaultNightMode(theme.value)
}

fun configurePicker(picker: NumberPicker, maxItems: Int, formatter: NumberPicker.Formatter) {
    picker.apply {
        setFormatter(formatter)
        minValue = 0
        // Values run from 0 to maxItems - 1, so the formatter receives zero-based indexes; with
        // maxItems of 5 it formats 0 to 4.
        maxValue = maxItems - 1

        // Up to ten items are all measured and the widest is kept; beyond that only the last label
        // is measured and treated as widest. maxItems must be positive, since max() throws on an
        // empty list.
        layoutParams.width = if (maxItems <= 10) {
            (0 until maxItems)
                .map { formatter.format(it) }
                .map { text -> measureTextWidth(this, text) }
                .max()
        } else {
            measureTextWidth(this, formatter.format(maxItems - 1))
        }.toInt()
        // The layout params were changed in place, so the view needs a new layout pass for the
        // width to apply.
        requestLayout()
    }
}

fun fixPickerInput(picker: NumberPicker) {
    // The fling velocity field is hidden API; failures are ignored
    try {
        getMaxFlingVelocityField(picker).apply {
            // The field is private, so it has to be made accessible before setInt.
            isAccessible = true
            // Sets the value to the system's scaled maximum for this context, as ViewConfiguration
            // reports it.
            setInt(picker, ViewConfiguration.get(picker.context).scaledMaximumFlingVelocity)
        }
    } catch (e: Throwable) {
    }

    findEditText(picker)?.apply {
        // setRawInputType brings up a numeric keyboard without changing how the text is displayed.
        setRawInputType(InputType.TYPE_CLASS_NUMBER)
        // The bound is a lambda, so it follows maxValue when it is asked rather than when the
        // filter is set.
        filters = arrayOf(MaxValueInputFilter { picker.maxValue })
    }
}

fun formatFloat(f: Float): String {
    // A trailing zero decimal is cut together with its separator: 2.0f gives "2.0" then "2", while
    // 2.5f stays "2.5".
    return with(String.format("%.1f", f)) {
        // coerceAtLeast keeps the end index from going negative when the string is shorter than
        // two characters.
        this.takeUnless { last() == '0' } ?: substring(0, (length - 2).coerceAtLeast(0))
    }
}
