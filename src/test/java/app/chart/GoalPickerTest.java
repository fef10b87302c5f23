/*
 * Opens the goal picker through TimeUnit.Millis.showGoalPicker on a Robolectric activity, then
 * checks what its wheels show and what OK delivers. Hilt is satisfied by hand-built components:
 * the application and the activity return lambdas, and the fragment builder yields an empty
 * PickerComponent for the picker. Before each test the dialog opens on a daily 2 h goal, and
 * picked collects every goal handed to the callback.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model.Frequency;
import app.model.Goal;
import app.picker.DurationPickerInjector;
import app.picker.PeriodPickerFragment;
import app.ui.PickerUtilsKt;

import com.jalvoto.skillapp.R;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GoalPickerTest.HiltApp.class)
public class GoalPickerTest {
    // The Hilt graph the duration picker asks for, with nothing in it.
    interface AppComponent extends GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    }

    interface ActivityComponent extends GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    }

    interface PickerComponent extends FragmentComponent, DurationPickerInjector {
    }

    public static class HiltApp extends Application implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            // The lambda implements AppComponent's single abstract method by returning an empty
            // set.
            return (AppComponent) Collections::emptySet;
        }
    }

    public static class HostActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that AppCompat views created afterwards
            // find their theme attributes.
            setTheme(R.style.Theme_SkillApp);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Object generatedComponent() {
            // The builder ignores the fragment it is given and returns itself, and build always
            // hands out a new, empty PickerComponent.
            return (ActivityComponent) () -> new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new PickerComponent() {
                    };
                }
            };
        }
    }

    private FragmentManager fragmentManager;
    /**
     * Every callback call appends here, null included, so a test sees both what was delivered and
     * how often.
     */
    private final List<Goal> picked = new ArrayList<>();
    private PeriodPickerFragment picker;
    private Dialog dialog;

    @Before
    public void openGoalPicker() {
        // setup takes the activity through create, start and resume so that fragment transactions
        // can run.
        fragmentManager = Robolectric.buildActivity(HostActivity.class).setup().get().getSupportFragmentManager();
        // 2 × 3 600 000 ms is 2 h, the daily goal the dialog opens on.
        TimeUnit.Millis.showGoalPicker(fragmentManager, new Goal(2 * 3_600_000L, Frequency.Daily), goal -> {
            picked.add((Goal) goal);
            return Unit.INSTANCE;
        });
        // The fragment is added by a transaction; running it now lets findFragmentByTag see it.
        fragmentManager.executePendingTransactions();
        picker = (PeriodPickerFragment) fragmentManager.findFragmentByTag("GoalPicker");
        dialog = picker.requireDialog();
    }

    /**
     * setValue does not notify listeners, so onValueChange is called by hand with the old and new
     * index, as a user's scroll would call it.
     */
    private void pickPeriod(int index) {
        NumberPicker period = dialog.findViewById(R.id.periodPicker);
        int old = period.getValue();
        period.setValue(index);
        picker.onValueChange(period, old, index);
    }

    private void confirm() {
        // performClick runs the OK handler, and the pending transactions then finish removing the
        // fragment.
        dialog.findViewById(R.id.confirmButton).performClick();
        fragmentManager.executePendingTransactions();
    }

    @Test
    public void pickedPeriodAndDurationReachTheCallbackAsAGoal() {
        NumberPicker hours = dialog.findViewById(R.id.firstPicker);
        NumberPicker minutes = dialog.findViewById(R.id.secondPicker);
        // It opens on the goal it was given: Daily, 2 h 0 min.
        assertEquals(1, ((NumberPicker) dialog.findViewById(R.id.periodPicker)).getValue());
        assertEquals(2, hours.getValue());

        // Index 2 is Weekly, 1 is Daily and 0 is no period, as the assertions here and below show.
        pickPeriod(2);
        hours.setValue(10);
        // 10 h 30 min is (10 × 60 + 30) × 60 000 = 37 800 000 ms, the weekly goal expected below.
        minutes.setValue(30);
        confirm();

        assertEquals(List.of(new Goal(37_800_000L, Frequency.Weekly)), picked);
        assertNull(fragmentManager.findFragmentByTag("GoalPicker"));
    }

    @Test
    public void columnsFollowThePeriodAndNoPeriodGivesNoGoal() {
        NumberPicker hours = dialog.findViewById(R.id.firstPicker);
        NumberPicker minutes = dialog.findViewById(R.id.secondPicker);
        // A day offers up to 23 h 59 min, a week up to 167 h.
        assertEquals(23, hours.getMaxValue());
        assertEquals(59, minutes.getMaxValue());
        pickPeriod(2);
        // A week's limit is 7 × 24 − 1 = 167 h.
        assertEquals(167, hours.getMaxValue());

        // Period 0 disables both wheels, and OK then hands null to the callback.
        pickPeriod(0);
        assertFalse(hours.isEnabled());
        assertFalse(minutes.isEnabled());
        confirm();

        // singletonList is used because List.of rejects null elements.
        assertEquals(Collections.singletonList(null), picked);
    }

    private EditText centre(int picker) {
        // findEditText returns the picker's inner text field, which shows the selected entry's
        // label.
        return PickerUtilsKt.findEditText(dialog.findViewById(picker));
    }

    // Each wheel's centre reads as its formatter gives; a typed hour past the day's 23 is refused.
    @Test
    public void wheelsShowTheirLabelsAndRefuseATypedNumberAboveTheirRange() {
        assertEquals(List.of("Daily", "2 h", "0 min"), List.of(centre(R.id.periodPicker).getText().toString(),
                centre(R.id.firstPicker).getText().toString(), centre(R.id.secondPicker).getText().toString()));
        EditText hours = centre(R.id.firstPicker);
        hours.setText("2");
        // Typing 2 then 9 would make 29, so the field keeps the 2.
        hours.append("9");
        assertEquals("2", hours.getText().toString());
    }

    // A number still being typed into a wheel, without the keyboard's Done, is kept by OK.
    @Test
    public void typedHoursAndMinutesAreKeptByOk() {
        for (int[] typed : new int[][]{{R.id.firstPicker, 4}, {R.id.secondPicker, 30}}) {
            EditText text = centre(typed[0]);
            text.requestFocus();
            text.setText(String.valueOf(typed[1]));
        }
        confirm();

        // 4 h 30 min is (4 × 60 + 30) × 60 000 = 16 200 000 ms, and the period stays Daily.
        assertEquals(List.of(new Goal(16_200_000L, Frequency.Daily)), picked);
    }
}
