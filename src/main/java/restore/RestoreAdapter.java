/*
 * Backs the restore list with an AsyncListDiffer. Lists handed to differ are compared using
 * BackupItemDiffCallback, with the diff computed off the main thread. The adapter reads only
 * differ's current list, both for counting rows and for binding them. Each row's holder is a
 * RestoreBackupViewModel that the factory builds from the inflated row binding, the restore use
 * case and navController. Binding a row puts its Backup into the holder's itemsState.
 */
package restore;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingInflater;
import app.model.Backup;
import app.restore.BackupItemDiffCallback;
import app.restore.RestoreBackupViewModel;
import app.serialization.ViewModelFactory;
import app.ui.binding.BackupListItemBinding;
import app.usecase.RestoreBackupUseCase;

import com.jalvoto.skillapp.R;

/**
 * The restore screen's list: a row for each backup of the backend's folder; a row's tap restores
 * it through the backend's restore use case, and a restored backup leaves the list through navController.
 */
public final class RestoreAdapter extends RecyclerView.Adapter<RestoreBackupViewModel> {
    /**
     * differ sends change notifications back to this adapter, so it is created with this adapter.
     */
    public final AsyncListDiffer differ = new AsyncListDiffer(this, BackupItemDiffCallback.INSTANCE);
    public final ViewModelFactory viewModelFactory;
    public final RestoreBackupUseCase restoreBackupUseCase;
    public final LifecycleOwner lifecycleOwner;
    public final NavController navController;

    public RestoreAdapter(ViewModelFactory viewModelFactory, RestoreBackupUseCase restoreBackupUseCase, LifecycleOwner lifecycleOwner, NavController navController) {
        this.viewModelFactory = viewModelFactory;
        this.restoreBackupUseCase = restoreBackupUseCase;
        this.lifecycleOwner = lifecycleOwner;
        this.navController = navController;
    }

    @Override
    public RestoreBackupViewModel onCreateViewHolder(ViewGroup parent, int viewType) {
        BackupListItemBinding binding = (BackupListItemBinding) BindingInflater.inflate(R.layout.backup_list_item, LayoutInflater.from(parent.getContext()), parent);
        // With the lifecycle owner set, the row's LiveData-bound views update while the owner is
        // at least started.
        binding.setLifecycleOwner(lifecycleOwner);
        // A new holder is built for each created row, and every row shares restoreBackupUseCase
        // and navController.
        return viewModelFactory.create(binding, restoreBackupUseCase, navController, null);
    }

    @Override
    public void onBindViewHolder(RestoreBackupViewModel holder, int position) {
        // position indexes the same current list that getItemCount measures, so the two agree
        // while a diff is pending. setValue needs the main thread, which is where RecyclerView
        // binds.
        holder.itemsState.setValue((Backup) differ.getCurrentList().get(position));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
