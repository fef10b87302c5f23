package app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.chart.ChartItem
import app.chart.RecordData
import app.chart.Separator
import app.chart.TimeUnit
import domain.HistoryCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.GetHistory

/**
 * The history screen's state: every record, newest first, each day headed by its date and the
 * time recorded on it.
 */
class HistoryViewModel : ViewModel() {
    lateinit var getHistory: GetHistory

    val criteria = HistoryCriteria()

    /** Built on first use, once getHistory is set; kept across configuration changes. */
    val history: Flow<PagingData<ChartItem>> by lazy {
        getHistory(criteria)
            .map { pagingData ->
                pagingData
                    .map<_, ChartItem> { RecordData(it.id, it.name, it.count, TimeUnit.from(it.unit), it.date, it.timeRange) }
                    .insertSeparators(generator = ::createSeparatorIfNeeded)
            }
            .cachedIn(viewModelScope)
    }

    /** A day's date goes above its first record: at the top and wherever the date changes. */
    suspend fun createSeparatorIfNeeded(before: ChartItem?, after: ChartItem?): ChartItem? {
        if (after !is RecordData) return null
        if (before is RecordData && before.date == after.date) return null
        return Separator(after.date, getHistory.dayTotal(after.date))
    }
}
