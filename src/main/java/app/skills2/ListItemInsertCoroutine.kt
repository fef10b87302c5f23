/*
 * Saves a group for the swap's first skill, assigns both swap skills its returned id, then inserts
 * the group and its row into the list.
 */
package app.skills2

import androidx.lifecycle.viewModelScope
import app.dispatch.CallbackDispatcher
import app.layout.SwapAction
import app.model.SkillGroup
import com.jalvoto.skillapp.ui.skills.SkillsFragment
import kotlinx.coroutines.async

internal suspend fun listItemInsertCoroutine(
    fragment: SkillsFragment,
    action: SwapAction,
    group: SkillGroup,
    dispatcher: CallbackDispatcher,
    firstPosition: Int,
    secondPosition: Int,
) {
    val viewModel = fragment.viewModel
    // The saved id comes back untyped and must be a Number, or the cast throws.
    val newId = (viewModel.viewModelScope.async {
        saveNewGroup(viewModel, action.first, group)
    }.await() as Number).toLong().toInt()

    val skillGroup = SkillGroup.copy(group, newId, null, 4)
    dispatcher.updateSkillItem(action.first, newId)
    dispatcher.updateSkillItem(action.second, newId)

    val created = skillGroup
    val listAdapter = fragment.listAdapter
    val newList = listAdapter.currentList.toMutableList()
        .also { list ->
        list.add(firstPosition, created)
        // Added after the group, so secondPosition counts it: positions 2 and 3 put the row right
        // after.
        list.add(secondPosition, SkillRow(created))
    }

    listAdapter.submitList(newList)
    listAdapter.notifyItemInserted(firstPosition)
    listAdapter.notifyItemInserted(secondPosition)
}
