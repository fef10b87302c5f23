/*
 * Bundles many small single-argument callbacks into one Function1 class, with kind picking the
 * branch and target holding the object it acts on. Branches handle back presses for the item
 * editor and switch a paged list between its empty and filled views. Others open the backup
 * destination dialog, build a SharedStorageViewModel from dependency components and show the
 * record details popup menu. The rest wrap back-stack entries, match picker keys, update a time
 * preference summary, and build or describe serialization descriptors. Each branch casts target
 * and the argument to fixed types, so a mismatched pairing fails with ClassCastException. Most
 * branches return Unit, while the factory, predicate and description branches return a value.
 */
package app.stats;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import androidx.activity.OnBackPressedCallback;

import app.backup.SyncConfig;
import app.backup.SyncRepository;
import app.chart.RecordData;
import app.core2.StatsHelper;
import kotlin.jvm.functions.Function1;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import app.preferences.PreferencesStore;
import app.serialization.AppComponentImpl;
import app.serialization.DecoderSupportKt;
import app.serialization.RepositoryComponent;
import app.serialization.ScopeHolder;
import app.serialization.ScopedProvider;
import app.serialization.ViewModelDataHolder;

import n2.BackupComponent;
import backupscreen.BackupFragment;
import backupui.SharedStorageViewModel;

import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.data.di.BackupBackend;
import com.jalvoto.skillapp.shared.settings.TimePickerPreference;
import com.jalvoto.skillapp.ui.backup.shared_storage.SharedStorageBackupFragment;

import common.SerialUtils;
import coreview.EntryAction;
import androidx.lifecycle.ViewModelKt;
import descriptors.ClassDescriptor;
import descriptors.SerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialKind;
import details.DetailsFragment;
import details.DetailsViewModel;
import details.RecordMenuListener;
import java.time.LocalTime;
import jvminternal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlincore.PickerRange;
import kotlin.Unit;
import kotlinx.serialization.descriptors.SerialDescriptor;
import listpaging.PagingAdapter;
import lists.ListFragment;
import navfragment.NavigationHolder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import navsupport.NavOptionsDefaults;
import serialcore.PolymorphicSerializer;
import serialinternal.GeneratedDescriptor;
import serialinternal.ObjectSerializer;
import serialinternal.StringDescriptorHolder;
import serialinternal.TripleSerializer;
import storage.ContentResolverWrapper;
import dagger.internal.Preconditions;

import java.io.Serializable;

// One of several small callbacks, selected by kind, acting on the target.
public final class DispatchFunction implements Function1 {
    /**
     * Chooses the branch in invoke. Values 0 to 11 are explicit, and any other value runs the
     * Triple descriptor branch.
     */
    public final int kind;
    /**
     * The object each branch acts on. Its required type differs per kind, for example
     * ItemEditFragment for 0 and a String key for 6.
     */
    public final Object target;

    public DispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) obj;
                Intrinsics.checkNotNullParameter(onBackPressedCallback, "$this$addCallback");
                StatsViewModel viewModel = ((ItemEditFragment) this.target).getViewModel();
                // In Edit mode the back press commits the typed name rather than leaving. In any
                // other mode it fires the navigate-up event.
                if (viewModel.viewMode.getValue() == PanelMode.Edit) {
                    viewModel.commitName();
                } else {
                    viewModel.navigateUpEvent.call();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CombinedLoadStates combinedLoadStates = (CombinedLoadStates) obj;
                Intrinsics.checkNotNullParameter(combinedLoadStates, "loadStates");
                // Acts only when refresh is NotLoading. It shows the empty state for zero
                // items, otherwise the list. listAdapter must already be set.
                if (combinedLoadStates.getRefresh() instanceof LoadState.NotLoading) {
                    ListFragment listFragment = (ListFragment) this.target;
                    PagingAdapter pagingAdapter = listFragment.listAdapter;
                    // listAdapter is a late-initialised field, so reading it unset throws
                    // UninitializedPropertyAccessException and the following throw null is never
                    // reached.
                    if (pagingAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                    if (pagingAdapter.getItemCount() == 0) {
                        listFragment.showEmpty();
                    } else {
                        listFragment.showList();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Unit unit = (Unit) obj;
                BackupFragment backupFragment = (BackupFragment) this.target;
                // The Unit argument is ignored; only the fragment's chosen backend travels to the
                // next screen.
                BackupBackend backupBackend = backupFragment.getBackupBackend();
                Intrinsics.checkNotNullParameter(backupBackend, "backupBackend");
                NavController navController = NavHostFragment.findNavController(backupFragment);
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavOptions navOptions = NavOptionsDefaults.defaultOptions;
                Bundle bundle = new Bundle();
                // Bundle needs a typed put, so the backend goes in as a Parcelable when its class
                // implements that, and otherwise as a Serializable. A class that is neither raises
                // UnsupportedOperationException before any navigation happens.
                if (Parcelable.class.isAssignableFrom(BackupBackend.class)) {
                    bundle.putParcelable("backupBackend", Parcelable.class.cast(backupBackend));
                } else {
                    if (!Serializable.class.isAssignableFrom(BackupBackend.class)) {
                        String message = BackupBackend.class.getName()
                                .concat(" must implement Parcelable or Serializable or must be an Enum.");
                        throw new UnsupportedOperationException(message);
                    }
                    bundle.putSerializable("backupBackend", Serializable.class.cast(backupBackend));
                }
                // Navigates with the default NavOptions and no navigator extras; the bundle
                // carries the backend under the key backupBackend.
                navController.navigate(R.id.action_backup_dialog_to_destination_dialog, bundle, navOptions, null);
                return Unit.INSTANCE;
            }
            case 3: {
                ScopeHolder scopeHolder = (ScopeHolder) obj;
                Intrinsics.checkNotNullParameter(scopeHolder, "factory");
                BackupFragment fragment = (SharedStorageBackupFragment) this.target;
                // Each of the three dependency lookups re-reads backupComponent and throws if the
                // fragment's component was never assigned.
                BackupComponent backupComponent = fragment.backupComponent;
                if (backupComponent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backupComponent");
                    throw null;
                }
                // The repository comes from a provider on the component, while the config and
                // stats helper come from direct accessor calls.
                SyncRepository syncRepository = (SyncRepository) ((RepositoryComponent) backupComponent).syncRepositoryProvider.get();
                BackupComponent backupComponent2 = fragment.backupComponent;
                if (backupComponent2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backupComponent");
                    throw null;
                }
                SyncConfig syncConfig = ((RepositoryComponent) backupComponent2).syncConfig();
                BackupComponent backupComponent3 = fragment.backupComponent;
                if (backupComponent3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backupComponent");
                    throw null;
                }
                StatsHelper statsHelper = ((RepositoryComponent) backupComponent3).statsHelper();
                // Preferences and the content resolver come from the application context held by
                // the scope's app component, not from the fragment.
                ScopedProvider scopedProvider = scopeHolder.scope;
                AppComponentImpl appComponentImpl = scopedProvider.component;
                Context context = appComponentImpl.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context);
                SharedPreferences appPreferences = DecoderSupportKt.getAppPreferences(context);
                PreferencesStore preferencesStore = new PreferencesStore(appPreferences);
                Context context2 = appComponentImpl.contextHolder.context;
                Preconditions.checkNotNullFromProvides(context2);
                ContentResolver contentResolver = context2.getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                ContentResolverWrapper contentResolverWrapper = new ContentResolverWrapper(contentResolver);
                SharedStorageViewModel sharedStorageViewModel = new SharedStorageViewModel(syncRepository, syncConfig, statsHelper, preferencesStore, contentResolverWrapper);
                // The view model's coroutine scope is assigned after construction, so it is not
                // yet set while the constructor runs.
                sharedStorageViewModel.viewModelScope = ViewModelKt.getViewModelScope(sharedStorageViewModel);
                // Unlike most branches, this returns the built view model, so this kind acts as a
                // factory.
                return sharedStorageViewModel;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                DetailsFragment detailsFragment = (DetailsFragment) this.target;
                // The popup anchors to the more button at Gravity.END, using the context from
                // getMenuContext.
                ImageButton imageButton = detailsFragment.binding.moreButton;
                Intrinsics.checkNotNullExpressionValue(imageButton, "moreBtn");
                DetailsViewModel detailsViewModel = detailsFragment.viewModel;
                // A loaded record is required: a null recordLiveData value throws before the menu
                // is built.
                Object value = detailsViewModel.recordLiveData.getValue();
                Intrinsics.checkNotNull(value);
                RecordData recordData = (RecordData) value;
                Context context = detailsFragment.getMenuContext();
                PopupMenu popupMenu = new PopupMenu(context, imageButton, Gravity.END);
                Menu menu = popupMenu.getMenu();
                // The order arguments place the entries as change date 0, unit 1, start 2, end 3
                // and delete 4, so the time items fall between unit and delete when they are
                // added.
                menu.add(0, R.id.time, 0, R.string.change_date);
                menu.add(0, R.id.unit, 1, recordData.unit.titleRes());
                menu.add(0, R.id.unitConversion, 4, R.string.delete);
                RecordData recordData2 = (RecordData) detailsViewModel.recordLiveData.getValue();
                // Start and end time entries appear only for records with a date-time range, so a
                // record without one gets three entries.
                if ((recordData2 != null ? recordData2.dateTimeRange : null) != null) {
                    menu.add(0, R.id.startTime, 2, R.string.change_start_time);
                    menu.add(0, R.id.endTime, 3, R.string.change_end_time);
                }
                popupMenu.show();
                // The listener is set after show; item clicks go to a RecordMenuListener for this
                // fragment.
                popupMenu.setOnMenuItemClickListener(new RecordMenuListener(detailsFragment));
                return Unit.INSTANCE;
            }
            case 5: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                Intrinsics.checkNotNullParameter(navBackStackEntry, "entry");
                NavigationHolder navigationHolder = (NavigationHolder) this.target;
                // Returns a new EntryAction for the holder and entry rather than acting directly.
                return new EntryAction(navigationHolder, 2, navBackStackEntry);
            }
            case 6: {
                PickerRange pickerRange = (PickerRange) obj;
                Intrinsics.checkNotNullParameter(pickerRange, "it");
                // This branch is a predicate. It returns true when the picker range's key equals
                // the target string; for example, key "goal" against target "goal" gives true.
                // areEqual also treats a null key and a null target as equal.
                return Boolean.valueOf(Intrinsics.areEqual(pickerRange.key, (String) this.target));
            }
            case 7: {
                LocalTime localTime = (LocalTime) obj;
                Intrinsics.checkNotNullParameter(localTime, "time");
                TimePickerPreference timePickerPreference = (TimePickerPreference) this.target;
                // Stores the time formatted with the preference's timeFormatter, then refreshes
                // the summary.
                timePickerPreference.setValueText(localTime.format(timePickerPreference.timeFormatter));
                timePickerPreference.refreshSummary();
                return Unit.INSTANCE;
            }
            case 8: {
                SerialDescriptorBuilder serialDescriptorBuilder = (SerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder, "$this$buildSerialDescriptor");
                // Describes a polymorphic value as two elements: a string type name, then a
                // contextual value descriptor whose serial name embeds the base class's simple
                // name. For a base class Shape that name is
                // kotlinx.serialization.Polymorphic<Shape>.
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "type", StringDescriptorHolder.descriptor);
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "value",
                        SerialUtils.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + ((ClassReference) ((PolymorphicSerializer) this.target).baseClass).getSimpleName() + ">", SerialKind.CONTEXTUAL.INSTANCE,
                        new SerialDescriptor[0]));
                return Unit.INSTANCE;
            }
            case 9: {
                int intValue = ((Integer) obj).intValue();
                ClassDescriptor classDescriptor = (ClassDescriptor) this.target;
                // Renders element i as its name and serial name. For example, index 0 named id
                // with a descriptor named kotlin.Int gives "id: kotlin.Int". An index outside the
                // arrays throws.
                return classDescriptor.elementNames[intValue] + ": " + classDescriptor.elementDescriptors[intValue].getSerialName();
            }
            case 10: {
                SerialDescriptorBuilder serialDescriptorBuilder2 = (SerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder2, "$this$buildSerialDescriptor");
                ((ObjectSerializer) this.target).getClass();
                // The builder receives no elements in this branch.
                return Unit.INSTANCE;
            }
            case 11: {
                int intValue2 = ((Integer) obj).intValue();
                GeneratedDescriptor generatedDescriptor = (GeneratedDescriptor) this.target;
                // Same rendering as kind 9, but here the element descriptor comes from
                // getElementDescriptor instead of an array.
                return generatedDescriptor.elementNames[intValue2] + ": " + generatedDescriptor.getElementDescriptor(intValue2).getSerialName();
            }
            default: {
                SerialDescriptorBuilder serialDescriptorBuilder3 = (SerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder3, "$this$buildClassSerialDescriptor");
                TripleSerializer tripleSerializer = (TripleSerializer) this.target;
                // Adds first, second and third in that order, so element indices 0, 1 and 2 match
                // the Triple's components.
                SerialDescriptorBuilder.element(serialDescriptorBuilder3, "first", tripleSerializer.firstSerializer.getDescriptor());
                SerialDescriptorBuilder.element(serialDescriptorBuilder3, "second", tripleSerializer.secondSerializer.getDescriptor());
                SerialDescriptorBuilder.element(serialDescriptorBuilder3, "third", tripleSerializer.thirdSerializer.getDescriptor());
                return Unit.INSTANCE;
            }
        }
    }
}
