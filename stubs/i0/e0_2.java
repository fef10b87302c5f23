package i0;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function1;

/**
 * Stands for androidx.lifecycle's Kotlin extensions: a is Flow.asLiveData, g is
 * ViewModel.viewModelScope, h is Transformations.map. f is ActionTask's kind 8, which no job reaches.
 */
public final class e0_2 {
    private e0_2() {
    }

    public static j_2 a(Flow flow) {
        return new j_2(FlowLiveDataConversions.asLiveData(flow));
    }

    public static CoroutineScope g(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static LiveData h(LiveData source, Function1 transform) {
        return Transformations.map(source, transform);
    }

    public static Object f(q0_2 owner) {
        throw new UnsupportedOperationException();
    }
}
