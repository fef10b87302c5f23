/*
 * onMenuItemClick takes the record last shown from the view model's LiveData and branches on the
 * item id. Each picker opens at the record's current value and sends the picked value back through
 * the view model. Pickers open in the fragment's child FragmentManager, so they belong to the
 * details screen.
 */
package details;

import android.app.DatePickerDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import app.chart.RecordData;
import app.model.SetDate;
import app.stats.CallbackFunction;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.jalvoto.skillapp.R;

import java.time.LocalDate;
import java.time.LocalTime;

import kotlin.ranges.ClosedRange;

/**
 * The record details menu: each item opens its picker, whose picked value the view model stores
 * (the date, the count in the record's unit, the start or end time); Delete deletes the record
 * and leaves the screen.
 */
public final class RecordMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DetailsFragment fragment;

    public RecordMenuListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        DetailsViewModel viewModel = fragment.viewModel;
        RecordData record = viewModel.recordLiveData.getValue();
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        int id = item.getItemId();
        if (id == R.id.time) {
            // DatePickerDialog counts months from 0 and LocalDate from 1, so the month is shifted
            // both ways: a March record opens the picker at 2, and picking 2 stores month 3.
            new DatePickerDialog(fragment.getMenuContext(), (view, year, month, day) -> viewModel.submit(new SetDate(LocalDate.of(year, month + 1, day))),
                    record.date.getYear(), record.date.getMonthValue() - 1, record.date.getDayOfMonth()).show();
        } else if (id == R.id.unit) {
            record.unit.show(fragmentManager, record.count, false,
                    new CallbackFunction(1, viewModel, DetailsViewModel.class, "setCount", "setCount(J)V", 0, 5));
        } else if (id == R.id.startTime || id == R.id.endTime) {
            ClosedRange range = record.dateTimeRange;
            boolean start = id == R.id.startTime;
            // The picker opens at the hour and minute of the chosen end of the record's time
            // range.
            LocalTime time = (LocalTime) (start ? range.getStart() : range.getEndInclusive());
            CallbackFunction onPicked = new CallbackFunction(1, viewModel, DetailsViewModel.class, start ? "setStartTime" : "setEndTime",
                    start ? "setStartTime(Ljava/time/LocalTime;)V" : "setEndTime(Ljava/time/LocalTime;)V", 0, start ? 4 : 3);
            MaterialTimePicker picker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H)
                    .setHour(time.getHour()).setMinute(time.getMinute()).build();
            // Only the positive button stores a time, and the stored time has zero seconds because
            // it is built from hour and minute alone.
            picker.addOnPositiveButtonClickListener(view -> onPicked.invoke(LocalTime.of(picker.getHour(), picker.getMinute())));
            picker.show(fragmentManager, "TimePicker");
        } else if (id == R.id.unitConversion) {
            // The item titled Delete.
            viewModel.delete();
            // Leaving the screen does not stop the delete, because it runs in the application
            // scope.
            NavHostFragment.findNavController(fragment).popBackStack();
        } else {
            // Unhandled items return false, so the click is not consumed.
            return false;
        }
        return true;
    }
}
