package app.databinding;

import flow.ValueStream;
import transition.ObjectPool;

public abstract class BindingUtils {

    public static final ObjectPool POOL = new ObjectPool(8);

    /**
     * A null value releases the slot and the same value changes nothing. A different value
     * releases the old listener before creating a new one, and isBinding is reset in finally even
     * if creation throws.
     */
    public static final void replaceReference(
            BoundViewHolder holder,
            int index,
            ValueStream value
    ) {
        holder.isBinding = true;

        try {
            ObjectPool  pool = BindingUtils.POOL;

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
                            pool
                    );
                } else if (existing.strongValue != value) {
                    existing.release();
                    holder.createListener(
                            index,
                            value,
                            pool
                    );
                }
            }

        } finally {
            holder.isBinding = false;
        }

    }

    public void notifyChange(int fieldId) {
        // The block only takes and releases the lock.
        synchronized (this) {
            return;
        }
    }
}
