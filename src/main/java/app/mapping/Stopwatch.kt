/*
 * Stores running timers as rows of skill id and start time, exposed as a Room-backed flow. Every
 * action reads the current set with state.first() before it decides. Starting inserts a row.
 * Stopping reads the row, deletes it, then inserts a Record through addRecord. Every start and
 * removal then refreshes the notifications, so they reflect the table after the write.
 */
package app.mapping

import androidx.room.CoroutinesRoom
import app.core2.TaggedHolder
import app.model.DurationUnit
import app.model.Record
import app.model.Timer
import app.timer.notify.TimerNotifier
import app.timers.TimerEntity
import app.util.DateProvider
import java.time.ZonedDateTime
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import util.TimeUtils
import w2.TimerDao

/**
 * The skills' timers, kept in the timers table so they outlive the process: starting one shows its
 * notification, stopping one saves a record of its time through addRecord.
 */
class Stopwatch(
    private val dao: TimerDao,
    private val notifier: TimerNotifier,
    private val addRecord: TaggedHolder,
    private val dates: DateProvider,
) {

    /**
     * The running timers; each collector reads the table again whenever it changes. Java callers
     * read it both as the field and through getState.
     */
    @JvmField
    val state: Flow<TimersState> = CoroutinesRoom.createFlow(dao.db, false, arrayOf("timers"), Callable {
        // Column 0 is the skill id and column 1 the start time as text that ZonedDateTime.parse
        // reads; use closes the cursor even when parsing throws.
        dao.db.query("SELECT * FROM timers", null).use { cursor ->
            val timers = ArrayList<Timer>(cursor.count)
            while (cursor.moveToNext()) {
                timers.add(Timer(cursor.getInt(0), ZonedDateTime.parse(cursor.getString(1))))
            }
            TimersState(timers)
        }
    })

    fun getState(): Flow<TimersState> = state

    /** The running timers as the skill cards read them, beside each card's skill. */
    @JvmField
    val elapsed: Flow<TimersState> = state

    /**
     * Starts the skill's timer, or stops it when it runs: StartedState after a start, the added
     * record in a StopState after a stop.
     */
    suspend fun toggle(skillId: Int): RecordState {
        // Whether a timer runs is read fresh from the table each call; no state is kept in memory.
        if (!state.first().hasTimer(skillId)) {
            startTimer(skillId)
            return StartedState.INSTANCE
        }
        // If the timer is gone by the time stopTimer reads the table again, it returns null and
        // the result is IdleState.
        val record = stopTimer(skillId) ?: return IdleState.INSTANCE
        // The StopState carries a one-element list holding the stored record.
        return StopState(listOf(record))
    }

    suspend fun startTimer(skillId: Int) {
        // The start is the current time in TimeUtils.zone, which is also the zone stopTimer reads
        // the end in.
        val timer = TimerEntity(skillId, ZonedDateTime.now(TimeUtils.zone))
        // In a Room transaction, so that its end tells the observers of the timers table.
        CoroutinesRoom.execute(dao.db, true, Callable { dao.db.runInTransaction(Runnable { dao.insertionAdapter.insert(timer) }) })
        // Runs after the write has finished, so state.first() already includes the new timer.
        updateNotification()
    }

    /**
     * Ends the skill's timer and adds a record of its time, dated the day it started (as the
     * day-start setting has it); null when the skill has no timer running.
     */
    suspend fun stopTimer(skillId: Int): Record? {
        // Read before removal, because the start time is needed for the record.
        val timer = state.first().findTimer(skillId) ?: return null
        // The row and its notification go before the record is written.
        removeTimer(skillId)
        val end = ZonedDateTime.now(TimeUtils.zone)
        // Milliseconds between start and end: a timer started 25 minutes ago gives 1 500 000.
        val elapsed = TimeUtils.between(timer.startTime, end).toMillis()
        // The record's day comes from dates.dayOf on the start, and its time range runs from the
        // start's time of day to the end's.
        val record = Record(skillId, elapsed, DurationUnit.INSTANCE, dates.dayOf(timer.startTime), timer.startTime.toLocalTime()..end.toLocalTime(), 0)
        // The stored record, with the id its insert gave it (what the snackbar's edit looks up).
        val id = addRecord.insertRecord(record)
        // The insert's id is narrowed to Int for the copy.
        return Record.copy(record, 0L, id.toInt(), null, null, 0x64)
    }

    /** Ends the skill's timer, if one runs, with no record: its running row and notification go. */
    suspend fun removeTimer(skillId: Int) {
        CoroutinesRoom.execute(dao.db, true, Callable {
            dao.db.runInTransaction(Runnable {
                // The shared delete statement is acquired for this call and released in finally,
                // even when binding or executing throws.
                val statement = dao.deleteTimerStatement.acquire()
                try {
                    // SQLite parameters count from 1, so the skill id fills the statement's first
                    // parameter.
                    statement.bindLong(1, skillId.toLong())
                    // With no matching row this deletes nothing, and only the notification refresh
                    // below follows.
                    statement.executeUpdateDelete()
                } finally {
                    dao.deleteTimerStatement.release(statement)
                }
            })
        })
        updateNotification()
    }

    /**
     * Shows the notification of every running timer and removes the others'.
     */
    suspend fun updateNotification() {
        // The current timers are passed on, so the notifier keeps theirs and drops any other.
        notifier.cancelStaleNotifications(state.first().timers as List<Timer>)
    }
}
