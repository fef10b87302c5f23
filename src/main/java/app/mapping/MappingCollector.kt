/*
 * Wraps a downstream flow collector and converts each upstream value with the single case fixed by
 * caseIndex when the collector is built. Each case casts the value to the type it expects, so a
 * value of another type makes the cast throw. A few cases drop values instead of forwarding them.
 */
package app.mapping

import androidx.paging.PagingData
import androidx.paging.map
import app.chart.Empty
import app.chart.Interval
import app.chart.TimeUnit
import app.data.query.GroupWithSkills
import app.model.Countable
import app.model.PeriodInterval
import app.model.MeasureUnit
import app.model.Skill
import app.model.Statistic
import app.model.Timer
import app.model.DocumentUri
import app.data.dao.RecordMappers
import app.result.SuccessValue
import app.convert.toSkill
import app.state.ProcessState
import app.timers.TimerEntity
import app.backup.Failure
import app.backup.Success
import app.util2.UiHelpers
import com.jalvoto.skillapp.data.records.DBRecord
import com.jalvoto.skillapp.data.skill.DBSkill
import com.jalvoto.skillapp.data.stats.DBStatistic
import kotlinx.coroutines.flow.FlowCollector

// Converts each upstream value according to caseIndex before passing it downstream.
class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val caseIndex: Int
) : FlowCollector<Any?> {

    /**
     * Each upstream value leads to at most one downstream emit, and this call suspends until
     * downstream accepts it.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> downstream.emit(TimersState(value as List<*>))
            1 -> downstream.emit((value as TimeUnit).measureUnit)
            2 -> downstream.emit((value as Countable).goal)
            3 -> downstream.emit((value as Countable).unit)
            4 -> downstream.emit(TimeUnit.from(value as MeasureUnit))
            5 -> downstream.emit(Interval.from(value as PeriodInterval))
            // Values of any other type are dropped.
            6 -> if (value is R0.b_2) downstream.emit(value as R0.b_2)
            // Null becomes Failure; any other value must be a DocumentUri and is wrapped in
            // Success.
            7 -> downstream.emit(if (value == null) Failure() else Success(value as DocumentUri))
            // A SuccessValue is unwrapped into the chart Success; anything else, null included,
            // becomes Empty.
            8, 13 -> downstream.emit(
                when (value) {
                    is SuccessValue -> app.chart.Success(value.value)
                    else -> Empty
                }
            )
            // Nulls are filtered out and other values pass through unchanged.
            9 -> if (value != null) downstream.emit(value)
            10 -> downstream.emit(UiHelpers.toGroupModel(value as GroupWithSkills))
            11 -> downstream.emit((value as List<GroupWithSkills>).map(UiHelpers::toGroupModel))
            // A null string stays null rather than producing a DocumentUri.
            12 -> downstream.emit((value as String?)?.let(::DocumentUri))
            14 -> downstream.emit(value == ProcessState.Active)
            15 -> {
                // Only the pair's second component is forwarded, and pairs whose second component
                // is null are dropped.
                val inner = (value as Pair<*, *>).second
                if (inner != null) downstream.emit(inner)
            }
            16 -> downstream.emit((value as PagingData<DBRecord>).map { RecordMappers.toEntity(it) })
            // A null record passes through as null.
            17, 18 -> downstream.emit((value as DBRecord?)?.let(RecordMappers::toEntity))
            19 -> downstream.emit((value as List<DBSkill>).map { it.toSkill() })
            20 -> downstream.emit((value as DBSkill).toSkill())
            // A missing count is emitted as 0.
            21 -> downstream.emit((value as Long?) ?: 0L)
            22 -> downstream.emit((value as List<DBStatistic>).map { Statistic(it.date, it.time) })
            23 -> downstream.emit((value as List<*>).isEmpty())
            24 -> downstream.emit((value as List<TimerEntity>).map { Timer(it.skillId, it.startTime) })
            else -> downstream.emit((value as Skill?)?.let { TimeUnit.from(it.unit) as TimeUnit })
        }
    }
}
