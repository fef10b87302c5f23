package app.skills2

import app.model.SkillGroup

internal suspend fun saveListOrder(
    viewModel: SkillsViewModel,
    skills: ArrayList<SkillGroup>,
) {
    // The whole list goes to orderWriter in a single call.
    viewModel.orderWriter.updateOrder(skills)
}
