package app.skills2

import app.model.SkillGroup

/** The row that closes [group]'s skills in the skills list; its stable id is -(group id + 1000000). */
data class SkillRow(@JvmField val group: SkillGroup)
