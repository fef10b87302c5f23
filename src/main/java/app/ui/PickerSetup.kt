@file:JvmName("PickerSetup")

package app.ui

import android.text.TextPaint
import android.widget.NumberPicker

fun measureTextWidth(picker: NumberPicker, text: String): Float {
    val textPaint = TextPaint()
    val textSize = intArrayOf(android.R.attr.textSize).let {
        picker.context.obtainStyledAttributes(it)
    }.let { textSizeAttr ->
        textSizeAttr.getDimensionPixelSize(0, 0).also { textSizeAttr.recycle() }
    }

    textPaint.textSize = textSize.toFloat()
    return textPaint.measureText(text)
}

fun configurePicker(picker: NumberPicker, maxItems: Int, formatter: NumberPicker.Formatter) {
    picker.apply {
        setFormatter(formatter)
        minValue = 0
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
        requestLayout()
    }
}
