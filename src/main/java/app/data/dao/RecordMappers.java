/*
 * Converts between the app's Record model and the DBRecord row type, and holds the paging
 * configuration used for the records history. Units are carried across by enum constant name, and
 * a record's time range is split into, or rebuilt from, separate start and end times.
 */
package app.data.dao;

import app.model.MeasureUnit;
import app.model.Record;

import com.jalvoto.skillapp.data.records.DBRecord;

import androidx.paging.PagingConfig;

import app.chart.TimeUnit;

import java.time.LocalDate;
import java.time.LocalTime;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

import units.SkillUnit;

public abstract class RecordMappers {
    public static final PagingConfig DEFAULT_CONFIG;

    static {
        // Page size of 14 rows.
        DEFAULT_CONFIG = new PagingConfig(14);
    }

    public static final DBRecord toDBRecord(Record record) {
        Intrinsics.checkNotNullParameter(record, "<this>");
        // Units map by constant name, so TimeUnit and SkillUnit must share names.
        SkillUnit skillUnit = SkillUnit.valueOf(TimeUnit.from(record.unit).name());
        ClosedRange timeRange = record.timeRange;
        LocalTime localTime = null;
        LocalTime localTime2 = timeRange != null ? (LocalTime) timeRange.getStart() : null;
        if (timeRange != null) {
            localTime = (LocalTime) timeRange.getEndInclusive();
        }
        return new DBRecord(record.id, record.count, record.skillId, record.name, skillUnit, record.date, localTime2, localTime);
    }

    public static final Record toEntity(DBRecord dBRecord) {
        ClosedRange range;
        Intrinsics.checkNotNullParameter(dBRecord, "<this>");
        MeasureUnit measureUnit = TimeUnit.valueOf(dBRecord.unit.name()).measureUnit;
        LocalTime localTime = dBRecord.startTime;
        // A range is rebuilt only when both times are stored; a start of 09:00 with no end yields
        // a null range.
        if (localTime == null || dBRecord.endTime == null) {
            range = null;
        } else {
            range = RangesKt.rangeTo(localTime, dBRecord.endTime);
        }
        int i = dBRecord.id;
        LocalDate localDate = dBRecord.date;
        String str = dBRecord.recordName;
        return new Record(str, dBRecord.skillId, dBRecord.time, measureUnit, i, localDate, range);
    }
}
