package support;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Stand-in: the view model navigation keeps a back stack entry's SavedStateHandle in, which
 * ContextFunction's R8-merged initializer (variant 12) builds; no job reaches it.
 */
public final class SavedStateViewModel extends ViewModel {
    public final SavedStateHandle handle;

    public SavedStateViewModel(SavedStateHandle handle) {
        this.handle = handle;
    }
}
