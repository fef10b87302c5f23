/*
 * getHistory must be assigned before history is first read, because the lazy block calls it.
 * createSeparatorIfNeeded decides, for two neighbouring items, whether a Separator goes between
 * them, carrying the later record's date and that day's total.
 */
package app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.chart.ChartItem
import app.chart.RecordData
import app.chart.Separator
import app.history.flow.WrappedFlow
import domain.HistoryCriteria
import kotlinx.coroutines.flow.Flow
import usecase.GetHistory

/**
 * The history screen's state: every record, newest first, each day headed by its date and the
 * time recorded on it.
 */
class HistoryViewModel : ViewModel() {
    lateinit var getHistory: GetHistory

    /**
     * One criteria instance, passed to getHistory when history is built.
     */
    val criteria = HistoryCriteria()

    /**
     * Built on first use, once getHistory is set; kept across configuration changes. FlowStage
     * makes each page's records rows and puts the separators in.
     */
    @Suppress("UNCHECKED_CAST")
    val history: Flow<PagingData<ChartItem>> by lazy {
        (WrappedFlow(getHistory(criteria), 3, this) as Flow<PagingData<ChartItem>>).cachedIn(viewModelScope)
    }

    /** A day's date goes above its first record: at the top and wherever the date changes. */
    suspend fun createSeparatorIfNeeded(before: ChartItem?, after: ChartItem?): ChartItem? {
        // After the last item (after is null), or before a separator, nothing is inserted.
        if (after !is RecordData) return null
        // A null before (the top of the list) falls through and gets a header; for record dates A,
        // A, B, separators go before the first A and before B.
        if (before is RecordData && before.date == after.date) return null
        return Separator(after.date, getHistory.dayTotal(after.date))
    }
}
