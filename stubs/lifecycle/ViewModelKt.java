package lifecycle;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;

/** Stand-in: lifecycle's ViewModel.viewModelScope (androidx.lifecycle.ViewModelKt) under the name the app reads it by; hands on to it. */
public final class ViewModelKt {
    private ViewModelKt() {
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
    }
}
