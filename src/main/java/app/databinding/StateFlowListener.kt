/*
 * Ties a binding's observed Flow to lifecycle-aware collection. Either addListener or
 * setLifecycleOwner starts one coroutine in the owner's lifecycleScope, and each emission calls
 * handleChange on the holder reached through the weak ListenerReference. At most one job runs at a
 * time: starting again, changing owner or onRemoved cancels the previous one. The owner is held
 * weakly, so once it is gone addListener starts nothing.
 */
package app.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * Observes a flow for a binding: while the lifecycle owner is started, each value it collects is
 * reported as a change of the binding's field. Without an owner nothing is collected.
 */
class StateFlowListener(
    holder: BoundViewHolder,
    index: Int,
    queue: ReferenceQueue<BoundViewHolder>
) : ObservableListener {
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    private var job: Job? = null
    val reference = ListenerReference(holder, index, this, queue)

    override fun addListener(value: Any?) {
        val owner = lifecycleOwnerRef?.get() ?: return
        if (value != null) startCollection(owner, value as Flow<*>)
    }

    override fun onRemoved(value: Any?) {
        job?.cancel()
        job = null
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        // The same owner again, or null twice, returns early so a running collection is not
        // restarted.
        if (lifecycleOwnerRef?.get() === lifecycleOwner) return
        job?.cancel()
        if (lifecycleOwner == null) {
            lifecycleOwnerRef = null
            return
        }
        lifecycleOwnerRef = WeakReference(lifecycleOwner)
        // When the owner changes, collection resumes for the flow already bound, if there is one.
        val flow = reference.strongValue
        if (flow != null) startCollection(lifecycleOwner, flow as Flow<*>)
    }

    private fun startCollection(owner: LifecycleOwner, flow: Flow<*>) {
        job?.cancel()
        job = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect {
                    // handleChange gets the reference's current strongValue, not the emitted item;
                    // when get() returns null because the holder is gone, the emission is dropped.
                    reference.get()?.handleChange(reference.index, 0, reference.strongValue)
                }
            }
        }
    }
}
