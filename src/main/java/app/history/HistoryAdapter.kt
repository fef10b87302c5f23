/*
 * Shows paged ChartItems, using the layout id itself as the view type, so onCreateViewHolder
 * inflates it directly and asks the binding mapper for the matching binding. Binding sets the
 * binding's variable, marks its dirty flag under the binding's lock, then executes pending
 * bindings at once.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartItem
import app.chart.RecordData
import app.chart.Separator
import app.databinding.BindingInflater
import app.databinding.BoundViewHolder
import app.ui.binding.DateInfoBinding
import app.ui.binding.TimeSlotRowBinding
import com.jalvoto.skillapp.R
import formatting.DateFormatter
import rows.RowState

/**
 * The history list: a day's date and time (separator_item) above each of its records
 * (records_item). A click on a record runs onRecordClick with it.
 */
class HistoryAdapter(
    private val formatter: DateFormatter,
    private val onRecordClick: (RecordData) -> Unit,
) : PagingDataAdapter<ChartItem, HistoryAdapter.ItemHolder>() {

    class ItemHolder(val binding: BoundViewHolder) : RecyclerView.ViewHolder(binding.root)

    /**
     * Anything that is not a Separator, including a null placeholder, uses the records row.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is Separator) R.layout.separator_item else R.layout.records_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val binding = BindingInflater.mapper.getDataBinder(view, viewType)
        // The formatter is set once per holder, because it does not depend on the item.
        if (binding is DateInfoBinding) binding.setFormatter(formatter)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = getItem(position)
        when (val binding = holder.binding) {
            is DateInfoBinding -> {
                // item is null while its page is only a placeholder; the binding then gets null.
                binding.separator = item as Separator?
                synchronized(binding) { binding.dirtyFlags = binding.dirtyFlags or 1L }
            }
            is TimeSlotRowBinding -> {
                val record = item as RecordData?
                binding.state = record?.let { RowState(MutableLiveData(it)) { onRecordClick(it) } }
                synchronized(binding) { binding.dirtyFlags = binding.dirtyFlags or 2L }
            }
        }
        // Bindings run now rather than on the next frame, so a recycled row never shows the
        // previous item's data.
        holder.binding.executePendingBindings()
    }
}
