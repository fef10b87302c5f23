package app.stats

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits at once, then every 2 seconds, until the coroutine is cancelled.
 */
suspend fun repeatingDelayTask(session: FlowCollector<Unit>){
  while(true){
    session.emit(Unit)
    delay(2000)
  }
}
