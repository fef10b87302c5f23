package app.stats

import android.view.View
import android.widget.EditText
import app.databinding.BoundViewHolder
import kotlinx.coroutines.delay
import ui.DisplayUtils

/**
 * Waits first, then removes the fab and closes the keyboard.
 */
suspend fun hideInputAnimation(delayMillis: Long, session: ItemEditFragment, addView: BoundViewHolder, editText: EditText) {
  delay(delayMillis)
  val fab = session.findFab(addView)
  fab.visibility = View.GONE
  DisplayUtils.hideKeyboard(editText)
}
