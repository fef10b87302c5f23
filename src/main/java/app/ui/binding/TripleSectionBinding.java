/*
 * Abstract binding for a layout split into three nested TextPairBinding sections, with a
 * shared-storage view model field; nothing here marks the binding dirty or binds the sections.
 */
package app.ui.binding;

import android.view.View;

import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;
import backupui.SharedStorageViewModel;

public abstract class TripleSectionBinding extends BoundViewHolder {
    public SharedStorageViewModel viewModel;
    public final TextPairBinding firstSection;
    public final TextPairBinding secondSection;
    public final TextPairBinding thirdSection;

    public TripleSectionBinding(BindingComponent bindingComponent, View root, TextPairBinding firstSection, TextPairBinding secondSection, TextPairBinding thirdSection) {
        super(root, 7, bindingComponent);
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
    }
}
