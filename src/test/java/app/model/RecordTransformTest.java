/*
 * Checks that a SetTimeRange edit with an EndTime replaces only the end of a record's time range,
 * keeping its start, id and count. A StartTime edit on a record with no range returns that same
 * record instance.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.time.LocalDate;
import java.time.LocalTime;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;
import org.junit.Test;

public class RecordTransformTest {
    private static final LocalDate DAY = LocalDate.of(2024, 3, 1);

    @Test
    public void endTimeMovesOnlyTheEndOfARecordsTimeRange() {
        // A 9:00 to 10:00 range; ending it at 11:30 leaves the start at 9:00.
        Record record = new Record("Piano", 3, 3_600_000L, DurationUnit.INSTANCE, 7, DAY,
                RangesKt.rangeTo(LocalTime.of(9, 0), LocalTime.of(10, 0)));

        Record edited = (Record) new SetTimeRange(new EndTime(LocalTime.of(11, 30))).apply(record);

        ClosedRange range = edited.timeRange;
        assertEquals(LocalTime.of(9, 0), range.getStart());
        assertEquals(LocalTime.of(11, 30), range.getEndInclusive());
        assertEquals(7, edited.id);
        assertEquals(3_600_000L, edited.count);
        Record untimed = new Record("Piano", 3, 60_000L, DurationUnit.INSTANCE, 8, DAY, null);
        assertSame(untimed, new SetTimeRange(new StartTime(LocalTime.NOON)).apply(untimed));
    }
}
