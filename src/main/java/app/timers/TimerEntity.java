/*
 * An immutable value with no checks; startTime keeps its zone, so the offset stays with the row.
 */
package app.timers;

import java.time.ZonedDateTime;

/**
 * A row of the timers table: the running stopwatch of one skill and when it started.
 */
public final class TimerEntity {
    public final int skillId;
    public final ZonedDateTime startTime;

    public TimerEntity(int skillId, ZonedDateTime startTime) {
        this.skillId = skillId;
        this.startTime = startTime;
    }
}
