/*
 * After waiting delayMillis, hides the editor layout, asks for the soft keyboard, and fades and
 * slides the display view into place over a resource-defined duration.
 */
package app.stats

import android.util.DisplayMetrics

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.databinding.BoundViewHolder
import kotlinx.coroutines.delay
import ui.DisplayUtils
import com.jalvoto.skillapp.R

suspend fun showInputAnimation(
  delayMillis: Long,
  fragment: ItemEditFragment,
  addView: BoundViewHolder,
  editText: EditText
) {
  delay(delayMillis)
  fragment.findEditorLayout(addView).visibility = View.GONE
  val imm: InputMethodManager? = editText.context.getSystemService(InputMethodManager::class.java)
  imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
  fragment.findDisplayView(addView).visibility = View.VISIBLE
  fragment.findDisplayView(addView).alpha = 0f
  fragment.findDisplayView(addView).translationY = 0f
  // The lift is 30 dp in pixels, so at 480 dpi it is 480/160×30 = 90, rounded.
  fragment.findDisplayView(addView).animate().setDuration(fragment.resources.getInteger(R.integer.details_duration_in).toLong())
    .translationY(-DisplayUtils.round(fragment.requireContext().resources.displayMetrics.densityDpi.toFloat()/DisplayMetrics.DENSITY_DEFAULT*30).toFloat())
    .alpha(1f)
    .start()
}
