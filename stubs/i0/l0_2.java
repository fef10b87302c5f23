package i0;

/**
 * Stands for androidx.lifecycle.ViewModel.
 */
public abstract class l0_2 extends androidx.lifecycle.ViewModel {
}
