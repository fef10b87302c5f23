package timer

import app.model.Skill
import java.time.ZonedDateTime

/**
 * What the stopwatch banner shows: the skill whose timer runs and when it started, and what a tap
 * on the banner and on its stop button do.
 */
class RunningTimerState(
    @JvmField val skill: Skill?,
    @JvmField val startTime: ZonedDateTime?,
    @JvmField val stopAction: Function0<*>,
    @JvmField val openSkillAction: Function0<*>,
)
