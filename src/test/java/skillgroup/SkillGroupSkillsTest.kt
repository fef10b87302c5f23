package skillgroup

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.layout.AbstractItemHolder
import app.model.DurationUnit
import app.model.Skill
import app.serialization.AppComponentImpl
import app.skills3.SkillViewHolder
import app.ui.binding.EmptyListFabBinding
import app.ui.binding.SkillItemBinding
import com.jalvoto.skillapp.TheApplication
import com.jalvoto.skillapp.ui.MainActivity
import com.jalvoto.skillapp.ui.skilldetail.SkillDetailFragment
import com.jalvoto.skillapp.ui.skillgroup.SkillGroupFragment
import com.jalvoto.skillapp.ui.skills.SkillsFragment
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class SkillGroupSkillsTest {

    private fun settle() {
        for (i in 0 until 40) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun screen(activity: FragmentActivity) = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()

    // A group's header opens its screen; its card lists the group's skills, and a skill's card opens the skill.
    @Test
    fun groupScreenListsItsSkillsAndOpensThem() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        component.appDatabaseProvider.get().openHelper.writableDatabase.execSQL(
            "INSERT INTO groups (name, goalType, goalTime, `order`) VALUES (?, ?, ?, ?)", arrayOf<Any>("Music", "Daily", 0L, 0))
        component.skillRepository().insertSkill(Skill("Violin", DurationUnit.INSTANCE, 1_800_000L, 0L, 0, LocalDate.now(), 1, null, 0))
        component.skillRepository().insertSkill(Skill("Cello", DurationUnit.INSTANCE, 2_700_000L, 0L, 0, LocalDate.now(), 1, null, 1))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val rows = ((screen(activity) as SkillsFragment).binding as EmptyListFabBinding).recyclerView
        ((rows.findViewHolderForAdapterPosition(0) as AbstractItemHolder).viewBinding as SkillItemBinding).rootLayout.performClick()
        settle()
        val group = screen(activity) as SkillGroupFragment
        val skills = group.getRecyclerView(group.binding)
        val cards = (0 until skills.childCount).map { skills.findContainingViewHolder(skills.getChildAt(it)) as SkillViewHolder }
        assertEquals(listOf("Violin", "Cello"), cards.map { it.binding.cardView.findViewById<TextView>(com.jalvoto.skillapp.R.id.skill_name)!!.text.toString() })
        cards[1].binding.cardView.performClick()
        settle()
        assertTrue(screen(activity) is SkillDetailFragment)
    }
}
