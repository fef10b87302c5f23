package i0;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Stands for androidx.lifecycle's CoroutineLiveData, the LiveData that asLiveData gives: it takes
 * the values of source while observed. n is its block runner, which ActionTask's kind 7 clears (no
 * job reaches it).
 */
public final class j_2<T> extends MediatorLiveData<T> {
    public Object n;

    public j_2(LiveData<T> source) {
        addSource(source, this::setValue);
    }
}
