package app.ui.binding;

import android.widget.TextView;

import addskill.AddSkillViewModel;
import app.databinding.Rebindable;
import androidx.lifecycle.MutableLiveData;

// Pushes text edited in the form back into the view model
public final class TextInputListener implements Rebindable {
  public final int kind;

  public final AddSkillFragBinding owner;

  public TextInputListener(final AddSkillFragBinding owner, final int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void refresh() {
    // Kind 0 copies initialCountInput into initialCount. Other kinds copy inputEditText into skillName.
    switch (kind) {
      case 0 -> {
        final AddSkillFragBinding form = this.owner;
        final String text = ((TextView) form.initialCountInput).getText().toString();
        final AddSkillViewModel viewModel = form.viewModel;
        // Without a view model or consumer, the edit is dropped.
        if (viewModel != null) {
          final MutableLiveData initialCount = viewModel.initialCount;
          if (initialCount != null) {
            initialCount.setValue(text);
          }
        }
      }
      default -> {
        // This assignment compiles only because AddSkillFragBinding extends TextInputFormBinding.
        final TextInputFormBinding form = this.owner;
        final String text = form.inputEditText.getText().toString();
        final AddSkillViewModel viewModel = form.viewModel;
        if (viewModel != null) {
          final MutableLiveData skillName = viewModel.skillName;
          if (skillName != null) {
            skillName.setValue(text);
          }
        }
      }
    }
  }
}
