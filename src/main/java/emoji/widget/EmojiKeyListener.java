/*
 * Intercepts key down for DEL and FORWARD_DEL and lets EmojiSupport.handleDeleteKey try the
 * deletion. When it reports the key handled, the meta state is adjusted and the event is consumed.
 * Every other key, every unhandled delete and every key up or other event goes to the wrapped
 * listener, so that listener keeps the normal behaviour.
 */
package emoji.widget;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import processing.EmojiProcessor;

/**
 * KeyListener that handles delete keys itself where it can and passes
 * the other events to the wrapped KeyListener.
 */
@SuppressWarnings("unused")
public final
class EmojiKeyListener
    implements
        KeyListener {

  public final KeyListener mDelegate;
  public final EmojiProcessor processor;

  public EmojiKeyListener(final KeyListener delegate) {
    processor = new EmojiProcessor(27);
    this.mDelegate = delegate;
  }

  public void clearMetaKeyState(
    final View view,
    final Editable content,
    final int states) {

    mDelegate.clearMetaKeyState(view, content, states);
  }

  public int getInputType() {

    return mDelegate.getInputType();
  }

  public boolean onKeyDown(
    final View view,
    final Editable content,
    final int keyCode,
    final KeyEvent event) {

    final boolean handled;
    // The boolean flag is the only difference between the two delete keys: false for backspace,
    // true for forward delete.
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      handled = emoji.EmojiSupport.handleDeleteKey(content, event, false);
    } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
      handled = emoji.EmojiSupport.handleDeleteKey(content, event, true);
    } else {
      handled = false;
    }

    if (handled) {
      // The delegate is skipped, so this step does the meta-state adjustment it would have done.
      // Without it, a one-shot Shift or Alt state would stay active for the next key.
      MetaKeyKeyListener.adjustMetaAfterKeypress(content);
      return true;
    } else {
      // Unhandled deletes also land here, so backspace still works whenever handleDeleteKey
      // returns false.
      return mDelegate.onKeyDown(view, content, keyCode, event);
    }
  }

  public boolean onKeyOther(
    final View view,
    final Editable content,
    final KeyEvent event) {

    return mDelegate.onKeyOther(view, content, event);
  }

  public boolean onKeyUp(
    final View view,
    final Editable content,
    final int keyCode,
    final KeyEvent event) {

    // Key up is always forwarded, even for a delete key whose key down was consumed above.
    return mDelegate.onKeyUp(view, content, keyCode, event);
  }

}
