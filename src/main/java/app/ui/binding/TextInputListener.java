package app.ui.binding;

import android.widget.TextView;

import addskill.AddSkillViewModel;
import app.databinding.Rebindable;
import lifecycle.StringConsumer;

// Pushes text edited in the form back into the view model
public final class TextInputListener implements Rebindable {
  public final int kind;

  public final AddSkillFormBinding owner;

  public TextInputListener(final AddSkillFormBinding owner, final int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void refresh() {
    // Kind 0 copies secondaryInput into secondaryText. Any other kind copies inputEditText into
    // inputText.
    switch (kind) {
      case 0 -> {
        final AddSkillFormBinding form = this.owner;
        final String text = ((TextView) form.secondaryInput).getText().toString();
        final AddSkillViewModel viewModel = form.viewModel;
        // Without a view model or consumer, the edit is dropped.
        if (viewModel != null) {
          final StringConsumer secondaryText = viewModel.secondaryText;
          if (secondaryText != null) {
            secondaryText.setValue(text);
          }
        }
      }
      default -> {
        // This assignment compiles only because AddSkillFormBinding extends TextInputFormBinding.
        final TextInputFormBinding form = this.owner;
        final String text = form.inputEditText.getText().toString();
        final AddSkillViewModel viewModel = form.viewModel;
        if (viewModel != null) {
          final StringConsumer inputText = viewModel.inputText;
          if (inputText != null) {
            inputText.setValue(text);
          }
        }
      }
    }
  }
}
