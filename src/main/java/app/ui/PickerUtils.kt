package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.databinding.BindingInflater
import app.databinding.BoundViewHolder
import android.content.BroadcastReceiver
import android.content.Context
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

fun resolveColor(context: Context, attr: Int): Int {
    val a = context.obtainStyledAttributes(intArrayOf(attr))
    // A missing attribute resolves to 0; the typed array is recycled after the read.
    return a.getColor(0, 0).also { a.recycle() }
}

fun ViewGroup.inflateBinding(@LayoutRes layoutId: Int): BoundViewHolder {
    val inflater = LayoutInflater.from(context)
    return BindingInflater.inflate(layoutId, inflater, this)
}
