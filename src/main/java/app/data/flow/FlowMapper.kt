/*
 * Wraps a flow and, for each collector, collects the upstream anew and re-emits every value
 * converted by RecordMappers.toEntity, one value out for each value in.
 */
package app.data.flow

import androidx.paging.PagingData
import androidx.paging.map
import app.data.dao.RecordMappers
import com.jalvoto.skillapp.data.records.DBRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The records RecordsDao reads, as the app's Records: kind 3 maps one record (null stays null),
 * kind 16 maps pages of them.
 */
class FlowMapper(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            when (kind) {
                // kind is checked per value: 3 expects a nullable DBRecord, any other kind expects
                // PagingData, and a mismatch fails the cast.
                3 -> collector.emit((value as DBRecord?)?.let(RecordMappers::toEntity))
                else -> collector.emit((value as PagingData<DBRecord>).map { RecordMappers.toEntity(it) })
            }
        }
    }
}
