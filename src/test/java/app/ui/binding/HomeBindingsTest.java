/*
 * Inflates two home-screen layouts in the app theme and binds them through their binding classes.
 * It checks the texts, the transition name, the chronometer's base and the click callbacks. The
 * title card is driven through its setters and the main looper. The banner is driven by writing
 * its field and dirty flag directly, then calling executePendingBindings.
 */
package app.ui.binding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvoto.skillapp.R;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import app.model.Skill;
import kotlin.Unit;
import timer.RunningTimerState;
import util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeBindingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The theme is applied before inflating so themed attributes resolve. With a null parent the
     * view is not attached anywhere.
     */
    private View inflate(int layoutId) {
        context.setTheme(R.style.Theme_SkillApp);
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @Test
    public void emptyListShowsTitleAndSubtitleOnceBound() {
        View view = inflate(R.layout.empty_list_layout);
        TitleSubtitleBinding binding = new TitleSubtitleBinding(view);
        // The binding's constructor tags its root with itself under R.id.dataBinding. That tag is
        // how code holding only the view finds its binding.
        assertSame(binding, view.getTag(R.id.dataBinding));

        binding.setTitle("No skills yet");
        binding.setSubtitle("Add one with the button");
        // Applies both setters now, without waiting for the main looper.
        binding.executePendingBindings();
        assertEquals("No skills yet", binding.titleView.getText().toString());
        assertEquals("Add one with the button", binding.subtitleView.getText().toString());

        // A later change is bound by the rebind posted on the main thread.
        binding.setTitle("Nothing here");
        // Idling runs the posted rebind. Without it, titleView would still show the old text.
        ShadowLooper.idleMainLooper();
        assertEquals("Nothing here", binding.titleView.getText().toString());
    }

    @Test
    public void stopwatchBannerShowsRunningSkillAndHandsOnClicks() {
        RunningTimerCardBinding binding = new RunningTimerCardBinding(inflate(R.layout.stopwatch_banner));
        // The 7 given here comes back as the suffix of the card's transition name.
        Skill skill = new Skill("Guitar", null, 0L, 0L, 7, LocalDate.of(2026, 1, 5), -1, null, 0);
        int[] clicks = new int[2];
        // The first lambda counts into clicks[1] and the second into clicks[0].
        binding.runningTimer = new RunningTimerState(skill, ZonedDateTime.now(TimeUtils.zone).minusMinutes(5),
                () -> { clicks[1]++; return Unit.INSTANCE; }, () -> { clicks[0]++; return Unit.INSTANCE; });
        // Writing the field bypasses the setter, so its dirty bit is set by hand. Otherwise
        // executePendingBindings finds nothing to bind.
        binding.dirtyFlags |= 1;
        binding.executePendingBindings();

        assertEquals("Guitar", binding.title.getText().toString());
        assertEquals("stopwatch_7", binding.card.getTransitionName());
        // The chronometer's base lies the five minutes the timer has run before now.
        long shown = SystemClock.elapsedRealtime() - binding.elapsed.getBase();
        // Integer division turns 300000 ms, plus the few milliseconds the test takes, into 300
        // seconds.
        assertEquals(300, shown / 1000);

        binding.card.performClick();
        binding.stopButton.performClick();
        binding.stopButton.performClick();
        // One card click lands in clicks[0] and two stop clicks land in clicks[1]. So the card
        // uses the second lambda and the stop button the first.
        assertArrayEquals(new int[]{1, 2}, clicks);
    }
}
