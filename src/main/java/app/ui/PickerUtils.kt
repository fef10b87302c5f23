package app.ui

import android.content.BroadcastReceiver
import androidx.appcompat.app.AppCompatDelegate
import app.chart.ThemeMode
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun applyNightMode(theme: ThemeMode) {
    AppCompatDelegate.setDefaultNightMode(theme.value)
}

fun BroadcastReceiver.launchInBackground(block: suspend CoroutineScope.() -> Unit) {
    // goAsync keeps the broadcast pending after onReceive returns; finish runs in finally, so it
    // happens even when the block throws or is cancelled.
    val pendingResult = goAsync()
    CoroutineScope(SupervisorJob()).launch(EmptyCoroutineContext) {
        try {
            block()
        } finally {
            pendingResult.finish()
        }
    }
}
