package app.skills3

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.layout.ItemDelegate
import app.model.Skill
import app.ui.TouchAreaRunnable
import app.ui.binding.CardActionsBinding
import app.ui.inflateBinding
import app.util.SnackbarHelper
import com.jalvoto.skillapp.R
import app.stats.MenuFragment
import javax.inject.Provider
import kotlin.math.roundToInt

class SkillItemDelegate(
  private val viewModelProvider: Provider<SkillsStateHolder>,
  private val recordUtil: SnackbarHelper,
  groupView: MenuFragment?
) : ItemDelegate<Skill, SkillViewHolder> {

  private val onClick = groupView

  override fun create(
    parent: ViewGroup,
    owner: LifecycleOwner?
  ): SkillViewHolder {
    val binding = parent.inflateBinding(R.layout.skills_item) as CardActionsBinding
    binding.setLifecycleOwner(owner)
    val viewModel = viewModelProvider.get()

    binding.state = viewModel

    val startTimer = binding.toggleBtn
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
    viewHolder.stateHolder.mutableState.value = item
    // A groupId of -1 makes the item not selectable.
    viewHolder.setSelectable(item.groupId != -1)
  }
}
