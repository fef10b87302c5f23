/*
 * Feeds typed text back into the view model. SkillDetailFragBinding builds one watcher around
 * itself and hands it to BindingAdapters.bindTextWatcher on a full rebind, and each refresh()
 * reads the name field and sets nameText.
 */
package app.ui.binding;

import app.databinding.Rebindable;
import app.stats.StatsViewModel;
import java.util.concurrent.ConcurrentHashMap;
import androidx.lifecycle.MutableLiveData;

/**
 * On each refresh, copies the name field's text into the view model's nameText.
 */
public final class QueryTextWatcher implements Rebindable {

    /**
     * Holds either the owning binding or a map. refresh() casts it to SkillDetailFragBinding.
     */
    public final Object target;

    // Also used as a plain holder of a concurrent map.
    public QueryTextWatcher() {
        this.target = new ConcurrentHashMap<>(16);
    }

    /**
     * Needs a target made by the binding constructor, because the map-holding instance is not a
     * SkillDetailFragBinding. Does nothing without a view model or a nameText.
     */
    @Override public void refresh() {
        final SkillDetailFragBindingBase binding = (SkillDetailFragBinding) this.target;
        // Every call sends the field's whole current text, not just what changed.
        final String text = binding.nameInput.getText().toString();
        final StatsViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            final MutableLiveData nameText = viewModel.nameText;
            if (nameText != null) {
                nameText.setValue(text);
            }
        }
    }

    public QueryTextWatcher(final SkillDetailFragBinding binding) {
        this.target = binding;
    }
}
