/*
 * Re-emits each upstream value converted by UiHelpers.toGroupModel, one for one; every value must
 * be a GroupWithSkills, so a null or any other type fails the cast during collection.
 */
package app.data.query

import app.model.SkillGroup
import app.util2.UiHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each group read with its skills to the group the screens show (kind 0, the only one in
 * use).
 */
class GroupModelFlow(
    private val upstream: Flow<Any?>,
    @JvmField val kind: Int,
) : Flow<SkillGroup> {

    override suspend fun collect(collector: FlowCollector<SkillGroup>) {
        upstream.collect { group -> collector.emit(UiHelpers.toGroupModel(group as GroupWithSkills)) }
    }
}
