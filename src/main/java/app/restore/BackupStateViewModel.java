/*
 * ViewModel that picks the backup component for the backend named in the fragment args and exposes
 * two LiveData values built from it. backupState comes from a MappingFlow over
 * BackupStateFlowBlock, shared in viewModelScope with Loading as its starting value.
 * backupStateFlow maps the restore use case's stateFlow. The repository and the use case both come
 * from the same component's providers.
 */
package app.restore;

import app.backup.SyncRepository;

import app.flow.FlowWrapper;

import app.mapping.MappingFlow;

import app.serialization.BackupComponentImpl;

import app.chart.Loading;

import app.usecase.RestoreBackupUseCase;

import kotlin.jvm.internal.Intrinsics;

import i0.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Map;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class BackupStateViewModel extends ViewModel {
    public final i0.CoroutineLiveData backupState;
    public final i0.CoroutineLiveData backupStateFlow;
    public final SyncRepository syncRepository;

    public BackupStateViewModel(Map backupComponents, RestoreBackupFragmentArgs restoreBackupFragmentArgs) {
        Intrinsics.checkNotNullParameter(backupComponents, "backupComponentsByBackend");

        // The map is keyed by backend. A backend with no entry fails checkNotNull here, so only
        // backends present in the map can be restored.
        Object obj = backupComponents.get(restoreBackupFragmentArgs.backupBackend);
        Intrinsics.checkNotNull(obj);

        BackupComponentImpl repositoryComponent = (BackupComponentImpl) obj;

        SyncRepository syncRepository = (SyncRepository) repositoryComponent.repositoryProvider.get();
        // syncRepository is assigned before the block receives this, so the block sees it already
        // set.
        this.syncRepository = syncRepository;

        RestoreBackupUseCase restoreBackupUseCase = (RestoreBackupUseCase) repositoryComponent.restoreBackupUseCaseProvider.get();

        BackupStateFlowBlock block = new BackupStateFlowBlock(this, null);
        MappingFlow flow = new MappingFlow(block);

        // Eager sharing starts collecting as soon as the ViewModel is built, before any observer
        // attaches. Observers see Loading until the first emission, and collection stops when
        // viewModelScope is cancelled.
        this.backupState = FlowLiveDataConversions.asLiveData(FlowKt.stateIn(new FlowWrapper(flow, 1), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Loading.INSTANCE));
        StateFlow stateFlow = restoreBackupUseCase.stateFlow;
        this.backupStateFlow = FlowLiveDataConversions.asLiveData(new MappingFlow(8, stateFlow));
    }
}
