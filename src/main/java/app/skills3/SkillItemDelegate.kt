/*
 * Builds and binds skill cards for a list. create inflates the card layout, attaches the lifecycle
 * owner and a state holder from the provider, widens the toggle button's touch area, and wraps
 * everything in a SkillViewHolder. bind pushes each Skill into that holder's state and sets
 * whether the card is selectable.
 */
package app.skills3

import android.util.DisplayMetrics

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
  fragment: MenuFragment?
) : ItemDelegate<Skill, SkillViewHolder> {

  private val hostFragment = fragment

  override fun create(
    parent: ViewGroup,
    owner: LifecycleOwner?
  ): SkillViewHolder {
    val binding = parent.inflateBinding(R.layout.skills_item) as CardActionsBinding
    binding.setLifecycleOwner(owner)
    // The holder is fetched once per created card, not on each bind.
    val viewModel = viewModelProvider.get()

    binding.state = viewModel

    val toggleButton = binding.toggleBtn
    val context = toggleButton.context
    // 30dp converted to pixels
    val extraArea = (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 30).roundToInt()
    val parentView = toggleButton.parent as View
    // Posted to the parent's queue so it runs after the current pass instead of inside create.
    parentView.post(TouchAreaRunnable(extraArea, 0, toggleButton, parentView))

    return SkillViewHolder(binding, recordUtil, hostFragment)
  }

  override fun bind(viewHolder: SkillViewHolder, item: Skill) {
    viewHolder.stateHolder.mutableState.value = item
    // Only a groupId of -1 makes the card unselectable.
    viewHolder.setSelectable(item.groupId != -1)
  }
}
