package app.databinding;

import lifecycle.LifecycleHost;

public interface ObservableListener {
    /**
     * onChanged and onRemoved receive the observed value; setLifecycleOwner may receive null.
     */
    void onChanged(Object obj);

    void onRemoved(Object obj);

    void setLifecycleOwner(LifecycleHost lifecycleOwner);
}
