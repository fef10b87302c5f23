package androidx.paging

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stand-in for paging-runtime's PagingDataAdapter, which is not served here: a RecyclerView
 * adapter over paging-common's PagingDataPresenter, with only the members the app calls. Every
 * change of the presented pages redraws the list (no item animations).
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * The library builds its presenter from a DiffUtil item callback passed to the constructor;
     * this one takes none and diffs nothing.
     */
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        @SuppressLint("NotifyDataSetChanged")
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            notifyDataSetChanged()
        }
    }

    /** Shows pagingData in place of what was shown, while lifecycle is not destroyed. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { presenter.collectFrom(pagingData) }
    }

    /** The item at position, loading the pages around it; null for a placeholder. */
    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        presenter.addLoadStateListener(listener)
    }
}
