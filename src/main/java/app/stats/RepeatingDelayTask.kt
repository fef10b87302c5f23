/*
 * Cold flow that emits Unit at once and then every two seconds, endlessly.
 */
package app.stats

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun repeatingDelayTask(): Flow<Unit> = flow {
  while(true){
    emit(Unit)
    delay(2000)
  }
}
