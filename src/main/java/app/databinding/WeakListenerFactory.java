package app.databinding;

import java.lang.ref.ReferenceQueue;

/**
 * Creates a holder's ListenerReference for a field id and reference queue.
 */
public interface WeakListenerFactory {
   ListenerReference createWeakListener(BoundViewHolder boundViewHolder, int localFieldId, ReferenceQueue<BoundViewHolder> referenceQueue);
}
