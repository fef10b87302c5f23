/*
 * Implements TextWatcher for an EditText with empty before and after callbacks. onTextChanged only
 * queries isInEditMode on the view, so text changes pass through unaltered.
 */
package emoji.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

@SuppressWarnings("unused")
public final
class EmojiTextWatcher
	implements
		TextWatcher {

	/**
	 * The watched EditText, fixed at construction.
	 */
	public final EditText editText;
	public boolean enabled;

	public EmojiTextWatcher(EditText editText) {
		enabled = true;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s,
	                              int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s,
	                          int start, int before, int count) {
		editText.isInEditMode();
	}
}
