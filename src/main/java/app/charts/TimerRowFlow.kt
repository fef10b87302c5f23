/*
 * A cold flow: each collect starts a fresh collection of skill and wraps the collector in a new
 * UsageFlowMapper.
 */
package app.charts

import app.model.Skill
import app.model.Timer
import app.skills2.SkillsViewModel
import app.pages.UsageFlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The running-timer row of one timer (kind 3): every value of the timer's skill becomes the state
 * its card shows, through UsageFlowMapper's last mode. A tap on the card opens the skill
 * (ActionLambda 4), its stop button stops the timer (ActionLambda 3).
 */
class TimerRowFlow(
    private val skill: Flow<Skill?>,
    @JvmField val viewModel: SkillsViewModel,
    @JvmField val timer: Timer,
    @JvmField val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A mapper is made per collect, so two collectors of the same row never share one. The
        // mapper gets the timer so it can build the card's state from each skill value.
        skill.collect(UsageFlowMapper(collector, viewModel, timer, 7))
    }
}
