package app.backup

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector

class RepositoryCollector(
    private val repository: SyncRepository,
) {
    // Registers a listener for as long as the flow is collected and emits once right away.
    suspend operator fun invoke(scope: ProducerScope<Unit>) {
        // One wrapper per collection, registered in the repository's pending list before the first
        // emission.
        val flowWrapper = FlowWrapper(FlowCollector<Unit> { scope.trySend(it) })
        repository.pending.add(flowWrapper)

        // Emits once before any change, so a new collector gets a value right away. trySend never
        // suspends.
        scope.trySend(Unit)
        scope.awaitClose { repository.pending.remove(flowWrapper) }
    }

}
