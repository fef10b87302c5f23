/*
 * Suspends for the transition_time resource, in milliseconds, then sets the fragment's exit
 * transition to null.
 */
package app.skills2

import com.jalvoto.skillapp.ui.skills.SkillsFragment
import kotlinx.coroutines.delay

internal suspend fun clearExitTransitionCoroutine(fragment: SkillsFragment) {
    val animationTime = fragment.resources.getInteger(R.integer.transition_time)
    delay(animationTime.toLong())
    fragment.exitTransition = null
}
