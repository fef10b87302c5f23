/*
 * One Function0 class whose invoke branches on kind, using receiver and argument as its two
 * captured values. Most kinds produce a ViewModelProvider.Factory: they resolve the Lazy owner in
 * argument and prefer that owner's default factory. If the owner has none, they use the default
 * factory of the fragment in receiver, so each fragment pairs with its own kind. The rest read
 * creation extras from a supplier, detach a listener from a tracker, or run a transaction on the
 * work database and then reschedule work. Mismatched kind and captured types fail with
 * ClassCastException inside invoke.
 */
package ui;

import constraints.TrackerHolder;
import constraints.TrackerListener;

import extras.ExtrasSupplier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.Unit;

import lifecycle.DefaultViewModelOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import room.BaseDatabase;

import tasks.SwitchRunnable;

import tracker.Tracker;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.work.impl.Schedulers;
import work.WorkManagerImpl;

import androidx.work.impl.WorkDatabase;

import com.jalvoto.skillapp.ui.addskill.AddSkillFragment;
import com.jalvoto.skillapp.ui.backup.shared_storage.SharedStorageBackupFragment;
import com.jalvoto.skillapp.ui.history.HistoryFragment;
import com.jalvoto.skillapp.ui.restore.RestoreBackupFragment;
import com.jalvoto.skillapp.ui.skilldetail.SkillDetailFragment;
import com.jalvoto.skillapp.ui.skillgroup.SkillGroupFragment;
import com.jalvoto.skillapp.ui.skills.SkillsFragment;
import com.jalvoto.skillapp.ui.statistics.StatisticsFragment;

import java.util.List;
import java.util.UUID;

/**
 * Two-value lambdas, mostly view model factory producers; {@code kind} selects the body.
 */
public final class ViewModelFactoryLambda extends Lambda implements Function0 {
    /**
     * Kinds 0 to 9 have their own case; 10 and any other value go to the SkillsFragment factory
     * branch.
     */
    public final int kind;
    /**
     * For factory kinds this is the fragment that supplies the fallback factory; for kinds 1, 3
     * and 4 it is the supplier, the tracker holder or the work manager.
     */
    public final Object receiver;
    /**
     * For factory kinds a Lazy of the owner, for kind 3 the listener and for kind 4 the UUID; kind
     * 1 reads only receiver.
     */
    public final Object argument;

    public ViewModelFactoryLambda(Object receiver, int kind, Object argument) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // getValue creates the owner on the first call, and later calls reuse it.
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    DefaultViewModelOwner defaultOwner;
                    // An owner that is not a DefaultViewModelOwner is handled like one whose
                    // factory is null: both fall back to the fragment.
                    if (owner instanceof DefaultViewModelOwner) {
                        defaultOwner = (DefaultViewModelOwner) owner;
                    } else {
                        defaultOwner = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (defaultOwner != null) {
                        factory = defaultOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    // Fallback: the StatisticsFragment's own default factory.
                    factory = ((StatisticsFragment) this.receiver).getDefaultViewModelProviderFactory();
                    return factory;
                }
            case 1:
                // Returns whatever the supplier gives on each call; nothing is cached here.
                return (CreationExtras) ((ExtrasSupplier) this.receiver).get();
            case 2:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    DefaultViewModelOwner defaultOwner;
                    if (owner instanceof DefaultViewModelOwner) {
                        defaultOwner = (DefaultViewModelOwner) owner;
                    } else {
                        defaultOwner = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (defaultOwner != null) {
                        factory = defaultOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    // Same owner-first rule as kind 0, with SharedStorageBackupFragment as the
                    // fallback.
                    factory = ((SharedStorageBackupFragment) this.receiver)
                            .getDefaultViewModelProviderFactory();
                    return factory;
                }
            case 3:
                {
                    Tracker tracker = ((TrackerHolder) this.receiver).tracker;
                    TrackerListener listener = (TrackerListener) this.argument;
                    // Removal and the emptiness check run under the tracker's lock, so no other
                    // code that takes the same lock can change the listeners between them.
                    synchronized (tracker.lock) {
                        // Tracking stops only when this listener was present and was the last one;
                        // removing an absent or already removed listener leaves tracking running.
                        if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                            tracker.stopTracking();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    WorkManagerImpl workManager = (WorkManagerImpl) this.receiver;
                    BaseDatabase database = workManager.workDatabase;
                    Intrinsics.checkNotNullExpressionValue(database, "workManagerImpl.workDatabase");
                    // The SwitchRunnable built with the UUID runs inside runInTransaction, and
                    // scheduling starts only after that call returns.
                    database.runInTransaction(new SwitchRunnable(workManager, 4, (UUID) this.argument));
                    WorkDatabase workDatabase = workManager.workDatabase;
                    List schedulers = workManager.schedulers;
                    // Scheduling uses the work manager's configuration, its database and its
                    // scheduler list.
                    Schedulers.schedule(workManager.configuration, workDatabase, schedulers);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    DefaultViewModelOwner defaultOwner;
                    if (owner instanceof DefaultViewModelOwner) {
                        defaultOwner = (DefaultViewModelOwner) owner;
                    } else {
                        defaultOwner = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (defaultOwner != null) {
                        factory = defaultOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    // Same owner-first rule, with AddSkillFragment as the fallback.
                    factory = ((AddSkillFragment) this.receiver).getDefaultViewModelProviderFactory();
                    return factory;
                }
            case 6:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    DefaultViewModelOwner defaultOwner;
                    if (owner instanceof DefaultViewModelOwner) {
                        defaultOwner = (DefaultViewModelOwner) owner;
                    } else {
                        defaultOwner = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (defaultOwner != null) {
                        factory = defaultOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    // Same owner-first rule, with HistoryFragment as the fallback.
                    factory = ((HistoryFragment) this.receiver).getDefaultViewModelProviderFactory();
                    return factory;
                }
            case 7:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    DefaultViewModelOwner defaultOwner;
                    if (owner instanceof DefaultViewModelOwner) {
                        defaultOwner = (DefaultViewModelOwner) owner;
                    } else {
                        defaultOwner = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (defaultOwner != null) {
                        factory = defaultOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    // Same owner-first rule, with RestoreBackupFragment as the fallback.
                    factory = ((RestoreBackupFragment) this.receiver)
                            .getDefaultViewModelProviderFactory();
                    return factory;
                }
            case 8:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    DefaultViewModelOwner defaultOwner;
                    if (owner instanceof DefaultViewModelOwner) {
                        defaultOwner = (DefaultViewModelOwner) owner;
                    } else {
                        defaultOwner = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (defaultOwner != null) {
                        factory = defaultOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    // Same owner-first rule, with SkillDetailFragment as the fallback.
                    factory = ((SkillDetailFragment) this.receiver)
                            .getDefaultViewModelProviderFactory();
                    return factory;
                }
            case 9:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    DefaultViewModelOwner defaultOwner;
                    if (owner instanceof DefaultViewModelOwner) {
                        defaultOwner = (DefaultViewModelOwner) owner;
                    } else {
                        defaultOwner = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (defaultOwner != null) {
                        factory = defaultOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    // Same owner-first rule, with SkillGroupFragment as the fallback.
                    factory = ((SkillGroupFragment) this.receiver).getDefaultViewModelProviderFactory();
                    return factory;
                }
            default:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    DefaultViewModelOwner defaultOwner;
                    if (owner instanceof DefaultViewModelOwner) {
                        defaultOwner = (DefaultViewModelOwner) owner;
                    } else {
                        defaultOwner = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (defaultOwner != null) {
                        factory = defaultOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    // Any kind outside 0 to 9 also lands here, so receiver must then be a
                    // SkillsFragment.
                    factory = ((SkillsFragment) this.receiver).getDefaultViewModelProviderFactory();
                    return factory;
                }
        }
    }
}
