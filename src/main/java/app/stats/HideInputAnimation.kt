/*
 * After waiting delayMillis, hides the fragment's floating button for the given holder and then
 * closes the soft keyboard attached to the edit text's window.
 */
package app.stats

import android.view.View
import android.widget.EditText
import app.databinding.BoundViewHolder
import kotlinx.coroutines.delay
import android.view.inputmethod.InputMethodManager

suspend fun hideInputAnimation(delayMillis: Long, fragment: ItemEditFragment, addView: BoundViewHolder, editText: EditText) {
  delay(delayMillis)
  val fab = fragment.findFab(addView)
  fab.visibility = View.GONE
  editText.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(editText.windowToken, 0)
}
