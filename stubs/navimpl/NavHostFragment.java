package navimpl;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

/** Stand-in: navigation's NavHostFragment with the members ActionTask's kind 10 uses; no job reaches it. */
public abstract class NavHostFragment implements LifecycleOwner {
    public int e;

    public abstract Context getContext();

    public abstract Context requireContext();

    public abstract ViewModelStore getViewModelStore();

    public abstract FragmentManager getChildFragmentManager();

    public abstract int getId();

    public abstract Bundle getArguments();

    public abstract Registry getSavedStateRegistry();

    /** Its saved state registry, as kind 10 reads and registers with it. */
    public interface Registry {
        Bundle consumeRestoredState(String key);

        void registerProvider(String key, Object provider);
    }

    @Override
    public abstract Lifecycle getLifecycle();
}
