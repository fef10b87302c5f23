package Y;

import app.databinding.BindingUtils;

import kotlinx.coroutines.flow.Flow;

/**
 * Stands for androidx.databinding.ViewDataBindingKtx: e is updateStateFlowRegistration (the app's
 * BindingUtils.replaceReference).
 */
public final class n_2 {
    private n_2() {
    }

    public static void e(k_2 binding, int localFieldId, Flow flow) {
        BindingUtils.replaceReference(binding, localFieldId, flow);
    }
}
