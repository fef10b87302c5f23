// Waits for SkillsStateHolder to build (app.mapping.Stopwatch, app.skills2.EditingModeState,
// app.pages.CombinedFlow, app.skills.FetchDataCoroutine, app.chart.TimerFlow, permissions.PermissionRequester);
// then it moves to src/test/java, its constructor calls matched to theirs. It passed against stand-ins
// of those shapes (TimerFlow emitting the skill's TimeUnit).
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jalvoto.skillapp.R;

import java.time.LocalDate;

import app.mapping.Stopwatch;
import app.model.DurationUnit;
import app.model.Skill;
import app.model.TimesUnit;
import app.skills2.EditingModeState;
import app.skills3.SkillsStateHolder;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import permissions.PermissionRequester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SkillCardBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void skillCardShowsNameAndTotalInItsUnit() {
        context.setTheme(R.style.Theme_SkillApp);
        CardItemBinding binding = new CardItemBinding(
                LayoutInflater.from(context).inflate(R.layout.skills_item, new FrameLayout(context), false));
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        binding.setLifecycleOwner(owner);
        EditingModeState editing = new EditingModeState();
        SkillsStateHolder state = new SkillsStateHolder(new Stopwatch(), editing, new PermissionRequester(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));
        binding.state = state;
        state.mutableState.setValue(new Skill("Guitar", DurationUnit.INSTANCE, 5_400_000L, 0L, 7, LocalDate.of(2026, 1, 5), -1, null, 0));
        binding.invalidateAll();
        ShadowLooper.idleMainLooper();

        assertEquals("Guitar", binding.labelText.getText().toString());
        assertEquals("1 h 30 min", binding.secondText.getText().toString());
        assertEquals("skill_7", binding.cardView.getTransitionName());
        assertTrue(binding.toggleBtn.isEnabled());
        assertEquals(View.GONE, binding.actionMenu.getVisibility());

        // A skill counted in pages shows its count and cannot be timed.
        state.mutableState.setValue(new Skill("Reading", TimesUnit.second, 42L, 0L, 8, LocalDate.of(2026, 1, 5), -1, null, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("42 pages", binding.secondText.getText().toString());
        assertFalse(binding.toggleBtn.isEnabled());

        // In edit mode the drag handle shows; a click on the card selects its skill.
        editing.editingFlow.setValue(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, binding.actionMenu.getVisibility());
        binding.cardView.performClick();
        assertSame(state.state.getValue(), state.notifications.getValue());
    }
}
