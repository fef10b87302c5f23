/*
 * Weak link from a listener back to its BoundViewHolder, queued on the given ReferenceQueue once
 * the holder is collected, while holding the observed value strongly.
 */
package app.databinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ListenerReference extends WeakReference<BoundViewHolder> {
   public final int index;
   public final ObservableListener listener;
   public Object strongValue;

   public ListenerReference(BoundViewHolder holder, int index, ObservableListener listener, ReferenceQueue<BoundViewHolder> queue) {
      super(holder, queue);
      this.index = index;
      this.listener = listener;
   }

   /**
    * Detaches the listener from the held value and clears it. It returns true only when a value
    * was held, so a second call returns false.
    */
   public final boolean release() {
      boolean released;
      Object value = this.strongValue;
      if (value != null) {
         this.listener.onRemoved(value);
         released = true;
      } else {
         released = false;
      }

      this.strongValue = null;
      return released;
   }
}
