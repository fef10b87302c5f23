/*
 * Holds the add-skill form views: a text input and its layout, a nested dropdown binding, an
 * auto-complete dropdown and an extended submit button, with an AddSkillViewModel as input.
 * TextInputListener reads inputEditText and viewModel through this type to copy typed text into
 * viewModel.skillName, skipping the copy while viewModel or skillName is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import addskill.AddSkillViewModel;
import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;

public abstract class TextInputFormBinding extends BoundViewHolder {
  public AddSkillViewModel viewModel;

  /**
   * goalPicker is itself a binding object, not a view, so its views are reached through its own
   * fields.
   */
  public final DropdownFieldBinding goalPicker;

  public final TextInputLayout inputLayout;

  public final ConstraintLayout container;

  public final TextInputEditText inputEditText;

  public final ExtendedFloatingActionButton submitButton;

  public final AutoCompleteTextView dropdown;

  public TextInputFormBinding(final BindingComponent bindingComponent, final View root,
                              final DropdownFieldBinding goalPicker,
                              final TextInputLayout inputLayout, final ConstraintLayout container,
                              final TextInputEditText inputEditText,
                              final ExtendedFloatingActionButton submitButton,
                              final AutoCompleteTextView dropdown) {
    super(root, 6, bindingComponent);
    this.goalPicker = goalPicker;
    this.inputLayout = inputLayout;
    this.container = container;
    this.inputEditText = inputEditText;
    this.submitButton = submitButton;
    this.dropdown = dropdown;
  }
}
