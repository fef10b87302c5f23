package app.sync2

import app.mapping.TimersState
import app.time.TimeUtils
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits one value per upstream state, so duplicates pass through.
 */
internal fun SkillRecordsViewModel.timerRunning(states: Flow<TimersState>): Flow<Boolean> =
    states.map { state -> state.hasTimer(skillId) }

/** Falls back to the current time when no timer is kept for this skill. */
internal fun SkillRecordsViewModel.timerStart(states: Flow<TimersState>): Flow<ZonedDateTime> =
    states.map { state -> state.findTimer(skillId)?.startTime ?: ZonedDateTime.now(TimeUtils.zone) }
