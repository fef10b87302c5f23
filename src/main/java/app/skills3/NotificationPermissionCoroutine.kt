/*
 * Toggles the stopwatch for the skill currently held in the holder's state and publishes the
 * returned records. When that toggle yields a StartedState on Android 13 or later, it also asks
 * for the notification permission if it is not already granted. The companion's launch runs this
 * on the holder's scope.
 */
package app.skills3

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.mapping.StartedState
import kotlinx.coroutines.launch

class NotificationPermissionCoroutine(private val viewModel: SkillsStateHolder) {
  suspend fun run() {
    // Throws if the state holds no skill.
    val skill = viewModel.state.value!!
    val record = viewModel.stopwatch.toggle(skill.id)
    // This is set before the StartedState check, so it is updated for every record type.
    viewModel.recordsAdded.value = record.records
    if (record is StartedState) {
      // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so below that no
      // request is made.
      if (SDK_INT >= TIRAMISU) {
        val activity = viewModel.permissionRequester.activity
        if (ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.POST_NOTIFICATIONS
          )
          != PackageManager.PERMISSION_GRANTED
        ) {
          ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            0
          )
        }
      }
    }
  }

  companion object {
    /** Toggles the card's skill in the holder's scope. */
    fun launch(holder: SkillsStateHolder) {
      holder.scope.launch { NotificationPermissionCoroutine(holder).run() }
    }
  }
}
