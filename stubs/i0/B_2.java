package i0;

import androidx.lifecycle.LifecycleOwner;

/** Stands for androidx.lifecycle.LifecycleOwner, as a binding's setLifecycleOwner (r) takes it. */
public interface B_2 extends LifecycleOwner {
}
