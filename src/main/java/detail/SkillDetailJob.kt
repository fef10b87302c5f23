package detail

import app.model.Skill
import app.sync2.SkillRecordsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The skill detail screen's delete, launched by ActionTask's kind 13 once the user confirms: the
 * skill, and its group when that is left empty. Its records stay: the history lists records whose
 * skill is gone.
 */
class SkillDetailJob(
    private val viewModel: SkillRecordsViewModel,
    private val skill: Skill,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { delete() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun delete() {
        viewModel.recordStore.loadSkill(skill)
    }
}
