package app.sync

import app.core2.TaggedHolder
import app.model.Record
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SyncCoordinator(
    private val label: TaggedHolder,
    private val record: Record,
) {
    private val inserter = RecordInserter(label, record)
    private val skillTotalUpdater = SkillTotalUpdater(label, record)
    private val statUpdater = StatUpdater(label, record)

    // Inserts the record while skill and group updates run alongside it; returns the insert's result.
    suspend fun run(scope: CoroutineScope): Any? {
        // No order is kept among the three tasks, so the skill and group updates may run before
        // the insert finishes.
        val inserted = scope.async { inserter.run() }
        scope.launch { skillTotalUpdater.run() }
        scope.launch { statUpdater.run() }
        // Returns once the insert completes, without waiting for the two launched updates.
        return inserted.await()
    }
}
