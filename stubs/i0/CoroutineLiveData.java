/*
 * This LiveData stops taking values as soon as it has no observers, while the library's waits out
 * a timeout first.
 */
package i0;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Stands for androidx.lifecycle's CoroutineLiveData, the LiveData that asLiveData gives: it takes
 * the values of source while observed. n is its block runner, which ActionTask's kind 7 clears (no
 * job reaches it).
 */
public final class CoroutineLiveData<T> extends MediatorLiveData<T> {
    public Object n;

    public CoroutineLiveData(LiveData<T> source) {
        addSource(source, this::setValue);
    }
}
