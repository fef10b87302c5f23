package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import editor.EditorViewModel;

/**
 * Abstract editor form: included dropdown, header, chart, progress card, pie chart and time rows,
 * plus a text input and an action button.
 */
public abstract class EditorFormBinding extends Y.k_2 {
    public EditorViewModel viewModel;
    public V0.l_2 formatter;
    public final LinearLayout container;
    public final DropdownFieldBinding dropdownField;
    public final V0.c_2 headerSection;
    public final ChartBinding chartSection;
    public final ProgressCardBinding progressSection;
    public final ExtendedFloatingActionButton actionButton;
    public final PieChartCardBinding detailSection;
    public final TimeRowsBinding timeRows;
    public final EditText inputText;

    public EditorFormBinding(Y.d_2 bindingComponent, View root, LinearLayout container, DropdownFieldBinding dropdownField,
            V0.c_2 headerSection, ChartBinding chartSection, ProgressCardBinding progressSection,
            ExtendedFloatingActionButton actionButton, PieChartCardBinding detailSection, TimeRowsBinding timeRows,
            EditText inputText) {
        super(root, 12, bindingComponent);
        this.container = container;
        this.dropdownField = dropdownField;
        this.headerSection = headerSection;
        this.chartSection = chartSection;
        this.progressSection = progressSection;
        this.actionButton = actionButton;
        this.detailSection = detailSection;
        this.timeRows = timeRows;
        this.inputText = inputText;
    }

    /**
     * Each subclass decides how a new formatter is stored and applied.
     */
    public abstract void setFormatter(V0.l_2 formatter);
}
