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
        // The stop runs in the receiver's own coroutine.
        var time = 0L
        for (i in 0 until 100) {
            time = withContext(Dispatchers.IO) {
                db.openHelper.readableDatabase.query("SELECT time FROM records WHERE skillId = ?", arrayOf<Any>(skillId)).use { if (it.moveToFirst()) it.getLong(0) else 0L }
            }
            if (time > 0L) break
            Thread.sleep(50)
        }
        assertEquals(300L, time / 1000)
        assertEquals(time, skills.getSkill(skillId)!!.totalCount)
        val stat = withContext(Dispatchers.IO) {
            db.openHelper.readableDatabase.query("SELECT time FROM stats WHERE skillId = ? AND date = ?", arrayOf<Any>(skillId, started.toLocalDate().toString())).use { it.moveToFirst(); it.getLong(0) }
        }
        assertEquals(time, stat)
        assertEquals(0, shadowOf(notifications).size())
    }
}
