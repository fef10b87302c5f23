/*
 * Stores the root view, the plain views and the included layout bindings of the skill detail
 * screen, so that a concrete subclass can bind data into them. The constructor passes the root,
 * the observer slot count and the binding component to BoundViewHolder, then copies each remaining
 * argument into a final field. Only viewModel can be assigned after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.core2.CardBinding;
import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;
import app.sync2.SkillRecordsViewModel;

/**
 * Holds the views and included bindings of the skill detail screen, which SkillDetailFragBinding
 * fills from its mapped slots. The 14 passed up matches the observer slots 0 to 13 used by
 * SkillDetailFragBinding.
 */
public abstract class SkillDetailFragBindingBase extends BoundViewHolder {

    /**
     * This is the only non-final field, and the constructor never sets it. It stays null until a
     * caller assigns it, so any code that reads it has to handle null.
     */
    public SkillRecordsViewModel viewModel;
    public final LinearLayout contentLayout;
    public final DropdownFieldBinding goalPicker;
    /**
     * detailsCard is null when the layout has no view in slot 5.
     */
    public final CardBinding detailsCard;
    public final ChartBinding barChart;
    public final ProgressCardBinding progressIndicator;
    public final ExtendedFloatingActionButton saveButton;
    public final ChronometerItemBinding stopwatchBanner;
    public final TimeRowsBinding summary;
    public final EditText nameInput;

    public SkillDetailFragBindingBase(final BindingComponent bindingComponent,
                               final View root,
                               final LinearLayout contentLayout,
                               final DropdownFieldBinding goalPicker,
                               final CardBinding detailsCard,
                               final ChartBinding barChart,
                               final ProgressCardBinding progressIndicator,
                               final ExtendedFloatingActionButton saveButton,
                               final ChronometerItemBinding stopwatchBanner,
                               final TimeRowsBinding summary,
                               final EditText nameInput) {
        super(root, 14, bindingComponent);
        // Each argument is stored exactly as passed, with no null check. A null view or included
        // binding only shows up later, when a subclass uses it.
        this.contentLayout      = contentLayout;
        this.goalPicker         = goalPicker;
        this.detailsCard        = detailsCard;
        this.barChart           = barChart;
        this.progressIndicator  = progressIndicator;
        this.saveButton         = saveButton;
        this.stopwatchBanner    = stopwatchBanner;
        this.summary            = summary;
        this.nameInput          = nameInput;
    }

}
