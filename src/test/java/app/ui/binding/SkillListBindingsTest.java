/*
 * Binds the skill group header to an ItemViewModel through a resumed lifecycle owner, then changes
 * the view model's group LiveData. It checks the title, the total formatted in the group's unit,
 * the transition name, and that a click puts the group into selection. Updates reach the views
 * only through the owner's observers and only after the main looper is idled.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jalvoto.skillapp.R;

import java.time.LocalDate;
import java.util.List;

import app.model.DurationUnit;
import app.model.Skill;
import app.model.SkillGroup;
import app.model.TimesUnit;
import items.ItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SkillListBindingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A bare lifecycle owner whose state the test sets directly.
     */
    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /**
     * Only the name, total and group id vary. The other fields are fixed so that equal inputs give
     * equal skills.
     */
    private static Skill skill(String name, long total, int groupId) {
        return new Skill(name, DurationUnit.INSTANCE, total, 0L, 1, LocalDate.of(2026, 1, 5), groupId, null, 0);
    }

    @Test
    public void groupHeaderShowsNameAndTotalInItsUnitAndSelectsOnClick() {
        context.setTheme(R.style.Theme_SkillApp);
        SkillGroupHeaderBinding binding = new SkillGroupHeaderBinding(
                LayoutInflater.from(context).inflate(R.layout.skill_group_header, null, false));
        Owner owner = new Owner();
        // Resumed before being attached, so the binding observes group as soon as it is bound.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        binding.setLifecycleOwner(owner);
        ItemViewModel viewModel = new ItemViewModel();
        // The field is written directly, so invalidateAll below marks every binding dirty for the
        // next pass.
        binding.viewModel = viewModel;
        // The group's total is its skills' totals: 1 h 30 min and 1 h read as 2 h 30 min.
        SkillGroup group = new SkillGroup(4, "Music", List.of(skill("Guitar", 5_400_000L, 4), skill("Piano", 3_600_000L, 4)),
                DurationUnit.INSTANCE, null, 0);
        viewModel.group.setValue(group);
        binding.invalidateAll();
        // Runs the rebind posted by invalidateAll.
        ShadowLooper.idleMainLooper();

        assertEquals("Music", binding.title.getText().toString());
        assertEquals("2 h 30 min", binding.subtitle.getText().toString());
        // The transition name is "skill_group_" followed by the group's id, 4.
        assertEquals("skill_group_4", binding.rootLayout.getTransitionName());

        // A group counted in another unit reads its total in that unit once the group changes.
        viewModel.group.setValue(new SkillGroup(4, "Reading", List.of(), TimesUnit.PAGES, null, 0));
        // No invalidateAll here: the binding observes group through the owner, and idling delivers
        // the new value.
        ShadowLooper.idleMainLooper();
        assertEquals("Reading", binding.title.getText().toString());
        // A group with no skills totals zero, read in its own unit as pages.
        assertEquals("0 pages", binding.subtitle.getText().toString());

        binding.rootLayout.performClick();
        // The click sets selection to the very group object shown.
        assertSame(viewModel.group.getValue(), viewModel.selection.getValue());
    }
}
