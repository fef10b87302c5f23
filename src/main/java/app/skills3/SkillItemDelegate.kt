package app.skills3

import android.view.View
import android.view.ViewGroup
import app.inject.SkillsViewModelProvider
import app.layout.ItemDelegate
import app.model.Skill
import app.owner.ViewOwner
import app.records.RecordUtil
import app.ui.TouchAreaRunnable
import app.ui.binding.CardActionsBinding
import app.ui.inflateBinding
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.ui.skills.SkillsFragment
import kotlin.math.roundToInt

class SkillItemDelegate(
  private val viewModelProvider: SkillsViewModelProvider,
  private val recordUtil: RecordUtil,
  groupView: SkillsFragment?
) : ItemDelegate<Skill, SkillViewHolder> {

  private val onClick = groupView

  override fun create(
    parent: ViewGroup,
    owner: ViewOwner?
  ): SkillViewHolder {
    val binding: CardActionsBinding = parent.inflateBinding(R.layout.card_actions)
    binding.setOwner(owner)
    val viewModel = viewModelProvider.get()

    binding.state = viewModel

    val startTimer = binding.startTimer
    val context = startTimer.context
    // 30dp converted to pixels
    val extraArea = (context.resources.displayMetrics.densityDpi.toFloat() / 160 * 30).roundToInt()
    val parentView = startTimer.parent as View
    // post queues the runnable on the UI thread, so it runs after create returns rather than
    // during inflation.
    parentView.post(TouchAreaRunnable(extraArea, 0, startTimer, parentView))

    return SkillViewHolder(binding, recordUtil, onClick)
  }

  override fun bind(viewHolder: SkillViewHolder, item: Skill) {
    viewHolder.viewModel.skill.update(item)
    // A groupId of -1 makes the item not selectable.
    viewHolder.setSelectable(item.groupId != -1)
  }
}
