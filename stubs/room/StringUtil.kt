package room

/** Room's StringUtil (androidx.room.util, a Kotlin file facade Kotlin callers can't name) as StatsQuery calls it; hands on to it. */
object StringUtil {
    fun appendPlaceholders(builder: StringBuilder, count: Int) = androidx.room.util.appendPlaceholders(builder, count)
}
