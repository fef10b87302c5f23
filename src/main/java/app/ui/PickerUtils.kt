package app.ui

import androidx.appcompat.app.AppCompatDelegate
import app.chart.ThemeMode

fun applyNightMode(theme: ThemeMode) {
    AppCompatDelegate.setDefaultNightMode(theme.value)
}
