/*
 * Replaces the Flow observed at one of a holder's listener slots, building new listeners through
 * the StateFlowListener factory.
 */
package app.databinding;

import kotlinx.coroutines.flow.Flow;

public abstract class BindingUtils {

    public static final WeakListenerFactory STATE_FLOW_LISTENER = (holder, index, queue) -> new StateFlowListener(holder, index, queue).getReference();

    public static final void replaceReference(
            BoundViewHolder holder,
            int index,
            Flow value
    ) {
        // isBinding stays true for the whole swap and is reset in finally, even when creating a
        // listener throws.
        holder.isBinding = true;

        try {
            WeakListenerFactory listenerFactory = BindingUtils.STATE_FLOW_LISTENER;

            // A null Flow only releases the existing listener; the slot keeps its reference
            // object.
            if (value == null) {
                ListenerReference existing = holder.listeners[index];
                if (existing != null) {
                    existing.release();
                }
            } else {
                ListenerReference existing = holder.listeners[index];
                if (existing == null) {
                    holder.createListener(
                            index,
                            value,
                            listenerFactory
                    );
                } else if (existing.strongValue != value) {
                    existing.release();
                    holder.createListener(
                            index,
                            value,
                            listenerFactory
                    );
                }
            }

        } finally {
            holder.isBinding = false;
        }

    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            return;
        }
    }
}
