package app.databinding;

import androidx.lifecycle.LifecycleOwner;

public interface ObservableListener {
    /**
     * addListener and onRemoved receive the observed value; setLifecycleOwner may receive null.
     */
    void addListener(Object value);

    void onRemoved(Object value);

    void setLifecycleOwner(LifecycleOwner lifecycleOwner);
}
