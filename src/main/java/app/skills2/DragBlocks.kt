/*
 * Three function objects, each a suspend lambda that takes a CoroutineScope, store their
 * constructor arguments as fields and pass them to a top-level suspend function when invoked. They
 * do not use the scope argument. They accept the continuation parameter but never keep it, so
 * every invocation works on the same captured values.
 */
package app.skills2

import app.dispatch.CallbackDispatcher
import app.layout.SwapAction
import app.model.Skill
import app.model.SkillGroup
import com.jalvoto.skillapp.ui.skills.SkillsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The drag callback's coroutine blocks, each running one of this package's coroutines when launched.

/** Stores the dropped skill as a member of the group [groupId]. */
class GroupMoveCoroutine(
    @JvmField val viewModel: SkillsViewModel,
    @JvmField val skill: Skill,
    @JvmField val groupId: Int,
    continuation: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = moveSkillToGroup(viewModel, skill, groupId)
}

/** Stores the order of the list's skills and groups, [items] as they are listed. */
class SaveOrderCoroutine(
    @JvmField val viewModel: SkillsViewModel,
    @JvmField val items: ArrayList<SkillGroup>,
    continuation: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The list is kept by reference, so invoke saves the list as it stands at that moment,
     * including changes made after construction.
     */
    override suspend fun invoke(scope: CoroutineScope) = saveListOrder(viewModel, items)
}

/** Makes a group of the two skills of [action] and lists it at [firstPosition]. */
class ListItemInsertCoroutine(
    @JvmField val fragment: SkillsFragment,
    @JvmField val action: SwapAction,
    @JvmField val group: SkillGroup,
    @JvmField val dispatcher: CallbackDispatcher,
    @JvmField val firstPosition: Int,
    @JvmField val secondPosition: Int,
    continuation: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The expression body returns whatever listItemInsertCoroutine returns, and that value has to
     * be Unit to match the function type.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        listItemInsertCoroutine(fragment, action, group, dispatcher, firstPosition, secondPosition)
}
