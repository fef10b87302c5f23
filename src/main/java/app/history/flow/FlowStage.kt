/*
 * Forwards each value a flow emits, using one of eleven branches chosen by caseId, and the
 * meanings of delegate and extra depend on that branch. Most branches reshape the value and pass
 * it on to delegate, which acts as the downstream collector. Branch 1 instead calls delegate as a
 * constraints listener. Branches 5 and 6 drive the paging object held in delegate. If caseId does
 * not match the types that were passed in, the first cast throws ClassCastException. Generic
 * element types are not checked when cast.
 */
package app.history.flow

import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.chart.TimeUnit
import app.chart.Total
import app.history.HistoryViewModel
import app.chart.ChartItem
import app.chart.RecordData
import app.model.PeriodInterval
import app.model.MeasureUnit
import app.model.Record
import app.model.Skill
import app.model.SkillPredicate
import app.model.Statistic
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import app.paging.I0_2
import app.paging.J_2
import app.paging.Y0_2
import app.paging.a1_2
import app.paging.j0_2
import app.paging.p_2
import app.data.dao.HintHandlerState

class FlowStage(val delegate: Any?, val caseId: Int, val extra: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val list = value as List<Statistic>
                val delegate = delegate as FlowCollector<List<Statistic>>
                val timeUnit = extra as PeriodInterval
                // Groups the statistics by the number of periods elapsed since the epoch
                val groups = LinkedHashMap<Long, MutableList<Statistic>>()
                for (element in list) {
                    val date = element.date
                    val period = timeUnit.chronoUnit().between(timeUnit.periodStart(LocalDate.ofEpochDay(0)), timeUnit.periodStart(date))
                    groups.getOrPut(period) { ArrayList() }.add(element)
                }
                // it[0] cannot fail because every group holds at least one element. For example,
                // two statistics in the same period with counts 3 and 4 become one Statistic dated
                // at that period's start, with count 7.
                val reduced = groups.values.map { Statistic(timeUnit.periodStart(it[0].date), it.sumOf { element -> element.count }) }
                delegate.emit(reduced)
            }
            1 -> {
                val state = value as ConstraintsState
                val workSpec = extra as WorkSpec
                (delegate as OnConstraintsStateChangedListener).onConstraintsStateChanged(workSpec, state)
            }
            2 -> {
                // Any Number is accepted, and toLong drops a fraction, so 2.9 becomes 2.
                val count = (value as Number).toLong()
                val delegate = delegate as FlowCollector<Total>
                val units = extra as MeasureUnit
                val timeUnit = TimeUnit.from(units)
                delegate.emit(Total(count, timeUnit))
            }
            3 -> {
                val pagingData = value as PagingData<Record>
                val delegate = delegate as FlowCollector<PagingData<ChartItem>>
                val viewModel = extra as HistoryViewModel
                delegate.emit(
                    pagingData
                        .map<_, ChartItem> { RecordData(it.id, it.name, it.count, TimeUnit.from(it.unit), it.date, it.timeRange) }
                        .insertSeparators(generator = viewModel::createSeparatorIfNeeded)
                )
            }
            4 -> {
                // The ObjectRef is shared with whoever built this stage. After a failure it shows
                // that the exception came from the downstream emit and not from upstream.
                val fromDownstream = extra as Ref.ObjectRef<Throwable?>
                // Remembers an exception thrown downstream before rethrowing it
                try {
                    (delegate as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    fromDownstream.element = e
                    // The exception is rethrown unchanged, so cancellation and failures still
                    // reach the caller.
                    throw e
                }
            }
            5 -> {
                val snapshot = delegate as j0_2
                val loadType = extra as LoadType
                val hint = value as p_2
                // j0_2.b takes the continuation directly
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    j0_2.b(snapshot, loadType, hint, continuation)
                }
            }
            6 -> {
                val snapshot = delegate as j0_2
                // The lock is held only while the load states are read and the hint is applied.
                // Each later step takes the lock again, so no suspending call below runs while the
                // lock is held.
                val loadStates = snapshot.h.a.withLock {
                    val state = snapshot.h.b
                    val sourceLoadStates = state.h.v()
                    state.a((snapshot.e.d as HintHandlerState).lastAccessHint as Y0_2)
                    sourceLoadStates
                }
                // Retries each load type whose last attempt ended in an error
                for ((loadType, loadState) in listOf(
                    LoadType.REFRESH to loadStates.refresh,
                    LoadType.PREPEND to loadStates.prepend,
                    LoadType.APPEND to loadStates.append,
                )) {
                    if (loadState !is LoadState.Error) continue
                    snapshot.h.a.withLock { snapshot.j(snapshot.h.b, loadType) }
                    val hint = when (loadType) {
                        // REFRESH is retried with a null hint. The other types use the stored
                        // value for their type, which may also be null.
                        LoadType.REFRESH -> null
                        else -> snapshot.h.a.withLock { snapshot.h.b.g[loadType] as a1_2? }
                    }
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        j0_2.c(snapshot, loadType, hint, continuation)
                    }
                    // The state is read again after the REFRESH call, and j0_2.d runs only when
                    // that state is no longer an error. extra is cast to CoroutineScope only at
                    // this point.
                    if (loadType == LoadType.REFRESH) {
                        val refreshState = snapshot.h.a.withLock { snapshot.h.b.h.j(LoadType.REFRESH) }
                        if (refreshState !is LoadState.Error) {
                            j0_2.d(snapshot, extra as CoroutineScope)
                        }
                    }
                }
            }
            7 -> {
                val event = value as J_2
                val transform = extra as suspend (Any?) -> Any?
                (delegate as FlowCollector<Any?>).emit(event.a(transform))
            }
            8 -> {
                val event = value as J_2
                val separatorState = extra as I0_2
                (delegate as FlowCollector<Any?>).emit(separatorState.a(event))
            }
            9 -> {
                val pagingData = value as PagingData<Any>
                val items = extra as ArrayList<Any>
                (delegate as FlowCollector<PagingData<Any>>).emit(pagingData.filter { it !in items })
            }
            else -> {
                // Any caseId outside 0 to 9, including negative ones, ends up in this branch.
                val skills = value as List<Skill>
                val predicate = extra as SkillPredicate
                (delegate as FlowCollector<List<Skill>>).emit(skills.filter { predicate.matches(it) })
            }
        }
    }
}
