/*
 * delete runs on the caller's continuation in a fixed order. The timer is stopped first. The
 * records and stats rows then go in one transaction. The skill row goes last, and only once that
 * transaction has returned, so a failed transaction leaves the skill in place.
 */
package detail

import androidx.room.CoroutinesRoom
import app.data.skill.SkillQueries
import app.model.Skill
import app.sync2.SkillRecordsViewModel
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The skill detail screen's delete, launched by ActionTask's kind 13 once the user confirms: the
 * skill and all its records, as the dialog says. The timers, records and stats tables name the
 * skill only by skillId (no foreign key removes them with it), so its running timer (with its
 * notification) and its rows there go first; then the skill, and its group when that is left empty.
 */
class DeleteSkillJob(
    private val viewModel: SkillRecordsViewModel,
    private val skill: Skill,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Starts delete on the caller's thread without dispatching; it returns COROUTINE_SUSPENDED
     * when delete suspends, otherwise delete's result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { delete() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun delete() {
        viewModel.stopwatch.removeTimer(skill.id)
        val database = (viewModel.skillWriter.source as SkillQueries).dao.__db
        // The true flag runs the Callable on Room's transaction executor, and runInTransaction
        // makes both deletes commit together or roll back together.
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction(Runnable {
                val db = database.openHelper.writableDatabase
                db.execSQL("DELETE FROM records WHERE skillId = ?", arrayOf<Any>(skill.id))
                db.execSQL("DELETE FROM stats WHERE skillId = ?", arrayOf<Any>(skill.id))
            })
        })
        viewModel.skillWriter.deleteSkill(skill)
    }
}
