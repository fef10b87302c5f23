package app.ui

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.chart.ThemeMode

fun applyNightMode(theme: ThemeMode) {
    AppCompatDelegate.setDefaultNightMode(theme.value)
}

fun resolveColor(context: Context, attr: Int): Int {
    val a = context.obtainStyledAttributes(intArrayOf(attr))
    // A missing attribute resolves to 0; the typed array is recycled after the read.
    return a.getColor(0, 0).also { a.recycle() }
}
