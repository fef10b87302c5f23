/*
 * Re-emits each upstream list mapped element by element with UiHelpers.toGroupModel, keeping order
 * and size, so an empty list stays empty; kind is stored but collection never reads it.
 */
package app.data.query

import app.model.SkillGroup
import app.util2.UiHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list of groups read with their skills to the groups the screens show (kind 0, the
 * only one in use).
 */
class GroupMappingFlow(
    private val upstream: Flow<Any?>,
    @JvmField val kind: Int,
) : Flow<List<SkillGroup>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<List<SkillGroup>>) {
        upstream.collect { groups -> collector.emit((groups as List<GroupWithSkills>).map(UiHelpers::toGroupModel)) }
    }
}
