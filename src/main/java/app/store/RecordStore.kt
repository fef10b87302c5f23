package app.store

import kotlinx.coroutines.flow.Flow

/**
 * The records as they change: changes emits each changed record.
 */
class RecordStore(@JvmField val changes: Flow<Any?>)
