package details;

import androidx.lifecycle.LiveData;

/**
 * Stand-in: the record details view model (not in the build yet), as the kinds of
 * app.stats.DispatchFunction (4) and app.stats.CallbackFunction (3, 4, 5) that no job reaches use it.
 */
public abstract class DetailsViewModel {
    public LiveData recordLiveData;

    public abstract void submit(Object edit);
}
