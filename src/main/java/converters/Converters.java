/*
 * Every method checks for null first, then maps one way between a value and its stored text. Dates
 * and times print and parse through the two ISO constants, a zoned time prints through
 * ISO_ZONED_DATE_TIME, and a goal frequency goes through its enum name. fromDate only forwards to
 * dateToString, so both names give the same text.
 */
package converters;

import app.model.Frequency;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Room's type converters: dates and times are stored as ISO text (a timer's start with its zone),
 * so SQLite's date() reads them and text order is date order; a goal type is stored as its
 * constant's name. NULL maps to null both ways.
 */
public final class Converters {
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE;
    public static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ISO_LOCAL_TIME;

    private Converters() {
    }

    public static LocalDate toLocalDate(String value) {
        // Text not in the ISO date form makes parse throw DateTimeParseException instead of
        // returning null.
        return value == null ? null : LocalDate.parse(value, DATE_FORMATTER);
    }

    /** dateToString under the name the statistics queries (StatsQuery) call. */
    public static String fromDate(LocalDate date) {
        return dateToString(date);
    }

    public static String dateToString(LocalDate date) {
        return date == null ? null : date.format(DATE_FORMATTER);
    }

    public static LocalTime toLocalTime(String value) {
        return value == null ? null : LocalTime.parse(value, TIME_FORMATTER);
    }

    public static String zonedDateTimeToString(ZonedDateTime time) {
        return time == null ? null : time.format(DateTimeFormatter.ISO_ZONED_DATE_TIME);
    }

    public static Frequency toFrequency(String value) {
        // valueOf is case-sensitive and throws IllegalArgumentException for text that names no
        // Frequency constant.
        return value == null ? null : Frequency.valueOf(value);
    }

    public static String goalTypeToString(Frequency frequency) {
        return frequency == null ? null : frequency.name();
    }
}
