/*
 * open passes a record's id as an argument, and onCreate reads it back to build the
 * DetailsViewModel through a factory. onCreateView wraps the inflated layout in a Binding.
 * onViewCreated gives the row a RowState over the view model's record LiveData and shows the
 * record's date. RecordMenuListener reads viewModel and the menu context from this fragment.
 */
package details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.chart.RecordData;
import app.databinding.BindingInflater;
import app.serialization.AppComponentImpl;
import app.stats.DispatchFunction;
import app.ui.binding.TimeSlotRowBinding;

import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.TheApplication;

import formatting.DateFormatter;

import kotlin.Unit;

import rows.RowState;

/**
 * The record details screen: the record's date above its row (its skill, its time range and
 * duration, or its count); the row's more button opens the record's menu (DispatchFunction kind
 * 4, RecordMenuListener). The record is the screen's "recordId" argument.
 */
public final class DetailsFragment extends Fragment {
    public Binding binding;
    public DetailsViewModel viewModel;

    /** Opens a record's details from a screen of the nav graph. */
    public static void open(Fragment from, RecordData record) {
        Bundle args = new Bundle();
        // The key must match the one onCreate reads; there a missing key reads as 0.
        args.putInt("recordId", record.id);
        NavHostFragment.findNavController(from).navigate(R.id.record_details_fragment, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated component supplies the database provider, repository and application scope
        // that DetailsViewModel's constructor reads.
        AppComponentImpl app = (AppComponentImpl) ((TheApplication) requireActivity().getApplication()).generatedComponent();
        int recordId = requireArguments().getInt("recordId");
        // ViewModelProvider keeps the model across configuration changes, so this factory runs
        // only when no model is stored for this fragment yet.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new DetailsViewModel(app, recordId);
            }
        }).get(DetailsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.details_frag, container, false));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TimeSlotRowBinding row = binding.row;
        // The view's lifecycle, not the fragment's, stops the row's LiveData bindings when the
        // view is destroyed while the fragment lives on.
        row.setLifecycleOwner(getViewLifecycleOwner());
        // The action hands this fragment over, and the menu uses its view model and menu context.
        row.state = new RowState(viewModel.recordLiveData, () -> new DispatchFunction(4, this).invoke(Unit.INSTANCE));
        // Forces the row to bind again now that its state is set.
        row.invalidateAll();
        DateFormatter formatter = new DateFormatter();
        // The date follows the same LiveData as the row, so an edited date shows at once.
        viewModel.recordLiveData.observe(getViewLifecycleOwner(), record -> binding.date.setText(formatter.format(record.date)));
    }

    /** The context the record's menu opens in. */
    public Context getMenuContext() {
        return requireContext();
    }

    /** The screen's views: the date, and the record's row with its more button. */
    public static final class Binding {
        public final View root;
        public final TextView date;
        public final TimeSlotRowBinding row;
        public final ImageButton moreButton;

        public Binding(View root) {
            this.root = root;
            this.date = root.findViewById(R.id.record_date);
            this.row = (TimeSlotRowBinding) BindingInflater.mapper.getDataBinder(root.findViewById(R.id.record_row), R.layout.records_item);
            // moreButton is the row binding's actionButton, not a view of its own.
            this.moreButton = row.actionButton;
        }
    }
}
