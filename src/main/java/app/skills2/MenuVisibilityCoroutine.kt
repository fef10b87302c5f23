/*
 * Reads noSkillsFlow's first value, showing the edit menu item only when skills exist; a null menu
 * is skipped.
 */
package app.skills2

import android.view.MenuItem
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.ui.skills.SkillsFragment
import kotlinx.coroutines.flow.first

internal suspend fun menuVisibilityCoroutine(fragment: SkillsFragment) {
    val skillsFragment = fragment
    val viewModel = fragment.viewModel
    val noSkills = viewModel.noSkillsFlow.first()
    skillsFragment.menu
        ?.findItem(R.id.action_edit)
        ?.isVisible = !noSkills
}
