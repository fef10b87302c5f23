package i0;

import androidx.lifecycle.MediatorLiveData;

/**
 * Stands for androidx.lifecycle.LiveData: d is getValue.
 */
public class K_2<T> extends MediatorLiveData<T> {
    public final T d() {
        return getValue();
    }
}
