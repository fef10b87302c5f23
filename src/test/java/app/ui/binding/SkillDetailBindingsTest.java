/*
 * Inflates three skill-screen layouts in the app theme and drives each binding through its
 * setters. Each test first binds with nothing set and checks the default, such as a hidden card.
 * It then sets values, binds again, and checks visibility and the values shown.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvoto.skillapp.R;

import java.time.ZonedDateTime;

import app.chart.GoalType;
import app.chart.TimeUnit;
import app.chart.UiGoal;
import util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The skill screen's parts that bind on their own: the stopwatch banner, the goal progress card
 * and a summary row.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillDetailBindingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The theme is set before inflating so themed attributes resolve. The view is not attached to
     * any parent.
     */
    private View inflate(int layoutId) {
        context.setTheme(R.style.Theme_SkillApp);
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @Test
    public void stopwatchBannerShowsOnlyWhileTheTimerRuns() {
        ElapsedCardBinding binding = new ElapsedCardBinding(inflate(R.layout.skilldetail_stopwatch_banner));
        // Nothing is set yet, so running is false and the card stays GONE.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.cardView.getVisibility());

        binding.setRunning(true);
        // A start 90 seconds before now should place the chronometer's base 90 seconds behind
        // elapsedRealtime.
        binding.setStartTime(ZonedDateTime.now(TimeUtils.zone).minusSeconds(90));
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.cardView.getVisibility());
        // The chronometer counts from the timer's start.
        long shown = SystemClock.elapsedRealtime() - binding.chronometer.getBase();
        // The window from 90000 to 95000 ms allows for the time between computing the start and
        // reading the clock. The message shows the actual value.
        assertTrue(String.valueOf(shown), shown >= 90_000 && shown < 95_000);
    }

    @Test
    public void goalCardShowsOnlyWithAGoalAndTakesTheProgress() {
        ProgressCardBinding binding = new ProgressCardBinding(inflate(R.layout.progress_goal_indicator));
        binding.executePendingBindings();
        // With no goal item the card is GONE.
        assertEquals(View.GONE, binding.card.getVisibility());

        // A daily goal of 7200000 ms, that is two hours.
        binding.setItem(new UiGoal(7_200_000L, GoalType.Daily, TimeUnit.Millis));
        binding.setTimeMillis(1_800_000L);
        // The bar shows progressValue as given: 25000 set here is 25000 read back. It is not
        // computed from the 1800000 ms of time.
        binding.setProgressValue(25_000);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.card.getVisibility());
        assertEquals(25_000, binding.progressBar.getProgress());
    }

    @Test
    public void summaryRowFormatsItsCountInTheSkillsUnit() {
        DurationTextBinding binding = new DurationTextBinding(inflate(R.layout.time_with_label));
        binding.setLabel(context.getString(R.string.last_seven_days));
        binding.setTimeUnit(TimeUnit.Millis);
        // 5400000 ms is 90 minutes, which the Millis unit prints as 1 h 30 min.
        binding.setDuration(5_400_000L);
        binding.executePendingBindings();
        assertEquals("Last 7 days", binding.labelView.getText().toString());
        assertEquals("1 h 30 min", binding.durationView.getText().toString());
    }
}
