package app.mapping

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.model.DurationUnit
import app.model.GroupPredicate
import app.model.Skill
import app.serialization.AppComponentImpl
import com.jalvoto.skillapp.StopTimerBroadcastReceiver
import com.jalvoto.skillapp.TheApplication
import converters.Converters
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StopwatchTest {

    @Test
    fun stopBroadcastRecordsTheTimersTimeInSkillAndStat() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as TheApplication
        val component = app.generatedComponent() as AppComponentImpl
        val db = component.appDatabaseProvider.get()
        val skills = component.skillRepository()
        val today = LocalDate.now()
        skills.insertSkill(Skill("Piano", DurationUnit.INSTANCE, 0L, 0L, 0, today, -1, null, 0))
        val skillId = skills.getPaged(GroupPredicate.UNGROUPED).first().single().id

        component.stopwatchProvider.get().toggle(skillId)
        val started = ZonedDateTime.now().minusMinutes(5)
        withContext(Dispatchers.IO) {
            db.openHelper.writableDatabase.execSQL("UPDATE timers SET startTime = ? WHERE skillId = ?", arrayOf<Any>(Converters.zonedDateTimeToString(started), skillId))
        }
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(notifications).size())

        app.sendBroadcast(Intent(app, StopTimerBroadcastReceiver::class.java).putExtra("skillId", skillId))
        shadowOf(Looper.getMainLooper()).idle()
        // The stop runs in the receiver's own coroutine; the skill's total and the stat are written
        // alongside the record, so all three are awaited.
        var time = 0L
        var total = 0L
        var stat = 0L
        for (i in 0 until 200) {
            time = readLong(db, "SELECT time FROM records WHERE skillId = ?", skillId)
            total = skills.getSkill(skillId)!!.totalCount
            stat = readLong(db, "SELECT time FROM stats WHERE skillId = ? AND date = ?", skillId, started.toLocalDate().toString())
            if (time > 0L && total == time && stat == time) break
            Thread.sleep(50)
        }
        assertEquals(300L, time / 1000)
        assertEquals(time, total)
        assertEquals(time, stat)
        assertEquals(0, shadowOf(notifications).size())
    }

    private suspend fun readLong(db: androidx.room.RoomDatabase, sql: String, vararg args: Any): Long = withContext(Dispatchers.IO) {
        db.openHelper.readableDatabase.query(sql, args).use { if (it.moveToFirst()) it.getLong(0) else 0L }
    }
}
