/*
 * Keeps the skill group screen's views and included bindings in final fields and leaves all data
 * binding to a subclass, which must also implement setFormatter. The constructor passes the root,
 * 12 observer slots and the binding component to BoundViewHolder and stores each argument exactly
 * as given. viewModel and formatter are the only fields that can be assigned later, and the
 * subclass reads both when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.core2.CardBinding;
import app.core2.StatsHelper;
import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;
import app.stats.StatsViewModel;

/**
 * The skill group screen's views: included dropdown, header, chart, progress card, pie chart and
 * time rows, plus a text input and an action button.
 */
public abstract class SkillGroupFragBindingBase extends BoundViewHolder {
    /**
     * Typed as StatsViewModel here. SkillGroupFragBinding casts it to SkillGroupViewModel at bind
     * time, and assigning it marks nothing dirty by itself.
     */
    public StatsViewModel viewModel;
    /**
     * Assigned through setFormatter in the subclass, which also schedules the rebind. Writing the
     * field directly skips that step.
     */
    public StatsHelper formatter;
    public final LinearLayout container;
    public final DropdownFieldBinding dropdownField;
    public final CardBinding detailsCard;
    public final ChartBinding chartSection;
    public final ProgressCardBinding progressSection;
    public final ExtendedFloatingActionButton actionButton;
    public final PieChartCardBinding pieChart;
    public final TimeRowsBinding timeRows;
    public final EditText inputText;

    public SkillGroupFragBindingBase(BindingComponent bindingComponent, View root, LinearLayout container, DropdownFieldBinding dropdownField,
            CardBinding detailsCard, ChartBinding chartSection, ProgressCardBinding progressSection,
            ExtendedFloatingActionButton actionButton, PieChartCardBinding pieChart, TimeRowsBinding timeRows,
            EditText inputText) {
        super(root, 12, bindingComponent);
        this.container = container;
        this.dropdownField = dropdownField;
        this.detailsCard = detailsCard;
        this.chartSection = chartSection;
        this.progressSection = progressSection;
        this.actionButton = actionButton;
        this.pieChart = pieChart;
        this.timeRows = timeRows;
        this.inputText = inputText;
    }

    /**
     * Each subclass decides how a new formatter is stored and applied.
     */
    public abstract void setFormatter(StatsHelper formatter);
}
