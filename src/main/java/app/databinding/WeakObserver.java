/*
 * Observes LiveData for a BoundViewHolder through a weak ListenerReference and forwards each
 * change as a handleChange call with the slot index. The lifecycle owner is also held weakly.
 * Observation starts in addListener or setLifecycleOwner only when an owner is present, and it
 * ends through onRemoved.
 */
package app.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakObserver implements Observer, ObservableListener {
   public WeakReference lifecycleOwnerRef = null;
   public final ListenerReference reference;

   public WeakObserver(BoundViewHolder holder, int index, ReferenceQueue<BoundViewHolder> queue) {
      this.reference = new ListenerReference(holder, index, this, queue);
   }

   @Override
   public final void addListener(Object value) {
      LiveData data = (LiveData) value;
      LifecycleOwner owner;
      if (lifecycleOwnerRef == null) {
         owner = null;
      } else {
         owner = (LifecycleOwner) lifecycleOwnerRef.get();
      }

      if (owner != null) {
         data.observe(owner, this);
      }

   }

   @Override
   public final void onChanged(Object value) {
      // If the holder has been collected, releasing the reference calls onRemoved, which removes
      // this observer from the held LiveData.
      BoundViewHolder holder = this.reference.get();
      if (holder == null) {
         this.reference.release();
      }

      if (holder != null) {
         Object strongValue = this.reference.strongValue;
         // The value stored in the reference is forwarded, not the argument of onChanged.
         holder.handleChange(this.reference.index, 0, strongValue);
      }

   }

   /**
    * Moves the observation from the previous owner to the new one. A null owner only removes the
    * observation and leaves the old weak reference in place.
    */
   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      LifecycleOwner previous;
      if (lifecycleOwnerRef == null) {
         previous = null;
      } else {
         previous = (LifecycleOwner) lifecycleOwnerRef.get();
      }

      LiveData data = (LiveData) this.reference.strongValue;
      if (data != null) {
         if (previous != null) {
            data.removeObserver(this);
         }

         if (lifecycleOwner != null) {
            data.observe(lifecycleOwner, this);
         }
      }

      if (lifecycleOwner != null) {
         lifecycleOwnerRef = new WeakReference(lifecycleOwner);
      }

   }

   @Override
   public final void onRemoved(Object value) {
      ((LiveData) value).removeObserver(this);
   }
}
