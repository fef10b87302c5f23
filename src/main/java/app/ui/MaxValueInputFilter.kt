/*
 * filter builds the text as it would be after the edit and parses it. Returning null accepts the
 * edit unchanged, while an empty string drops the inserted text.
 */
package app.ui

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a picker's typed number within its bound: an edit that would leave a number above
 * [maxValue] (asked at each edit) is refused; other text, such as the formatter's label the
 * picker shows, is kept.
 */
class MaxValueInputFilter(private val maxValue: () -> Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        val value = text.toIntOrNull()
        // With a maximum of 12, typing 5 after 1 gives 15, which is refused, while typing 2 gives
        // 12, which is accepted.
        return if (value == null || value <= maxValue()) null else ""
    }
}
