/*
 * Packs many small deferred actions into one Function0. The constructor captures an integer kind
 * and one payload, and each invoke runs the single switch branch chosen by kind, casting the
 * payload to the type that branch expects. The branches cover lifecycle wiring, building Kotlin
 * flows and LiveData for view models, enqueuing and resetting WorkManager work inside database
 * transactions, creating a navigation controller from a host fragment and its saved state, and
 * building serialization descriptors. Nothing is cached between calls, so every invoke repeats its
 * work; for instance, kind 10 makes a new NavHostController each time. Some branches return Unit,
 * others return the object they build, and kind 6 returns null.
 */
package app.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import navimpl.NavBackStackEntry;
import navimpl.NavBackStackEntryState;
import androidx.navigation.NavDeepLink;
import navimpl.NavHostController;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import navimpl.NavHostFragment;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import workimpl.WorkContinuationImpl;
import workimpl.WorkDatabase;
import workimpl.WorkManagerImpl;
import workimpl.WorkSpecDao_Impl;

import com.jalvoto.skillapp.ui.skilldetail.SkillDetailFragment;

import app.data.skill.SkillDao;
import app.data.skill.SkillQueryTask;
import app.data.dao.RecordsDao;
import app.data.skill.SkillQueries;

import detail.DeleteSkillJob;
import app.sync2.SkillRecordsViewModel;

import domain.HistoryCriteria;
import domain.SelectedEntry;
import app.model.Backup;
import app.model.Skill;
import domain.StatCategory;

import flows.CategoryFlows;
import flows.CombinedFlow;
import flows.FlowLambda;
import flows.SummaryReference;

import app.history.HistoryViewModel;

import app.sync2.SkillRecordsViewModel;

import i0.FlowLiveDataConversions;
import i0.n0_2;
import i0.q0_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import collections.ArrayDeque;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.Flow;

import kotlinx.serialization.descriptors.SerialDescriptor;

import lambdas.BuilderLambda;

import mapped.MappedFlow;

import n4.FlowKt;
import n4.StateFlowImpl;

import o4.ChannelFlowTransformLatest;

import operators.HistoryLambda;

import app.restore.RestoreBackupJob;
import app.restore.RestoreBackupViewModel;

import stats.SummaryRepository;
import stats.TransformFlow;

import app.chart.ProductivitySummary;
import app.chart.SummaryFactory;

import trends.TrendsViewModel;

import usecase.GetHistory;

import x4.Y_2;
import x4.b0_2;

public final class ActionTask implements Function0 {
    /**
     * Chooses the switch branch in invoke. Kinds 0 to 19 have their own branch, and any other
     * value, negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Single input for the chosen branch. A payload of the wrong type makes the cast in invoke
     * throw ClassCastException.
     */
    public final Object payload;

    public ActionTask(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    // Runs the deferred action selected by kind on the captured payload.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object input = this.payload;
        switch (this.kind) {
            case 0: {
                // Adds a RestoreObserver built from the owner itself to that owner's own lifecycle
                // and returns at once; the observer runs only when that lifecycle dispatches
                // events.
                SavedStateOwner owner = (SavedStateOwner) input;
                owner.getLifecycle().addObserver(new RestoreObserver(owner));
                return unit;
            }
            case 1: {
                StatCategory[] statCategories = StatCategory.values();
                int capacity = MapsKt.mapCapacity(statCategories.length);
                // The map capacity never drops below 16, so with only a few categories the map
                // starts at capacity 16 whatever mapCapacity returns.
                int mapCapacity = capacity < 16 ? 16 : capacity;
                Map flowsByCategory = new LinkedHashMap<>(mapCapacity);
                // Keys go in enum declaration order, which the LinkedHashMap keeps for iteration.
                // Each category gets its own flow combining the owner's source with that category,
                // and transformLatest drops the work for an older value when a newer one arrives.
                for (StatCategory category : statCategories) {
                    CategoryFlows owner = (CategoryFlows) input;
                    MappedFlow source = owner.source;
                    flowsByCategory.put(category, FlowKt.transformLatest(new CombinedFlow(source, owner, category), new FlowLambda(3, null, 0)));
                }
                return flowsByCategory;
            }
            case 2: {
                WorkContinuationImpl continuation = (WorkContinuationImpl) input;
                String tag = W0.b_2.a_3;
                // A continuation has a cycle when one of its own ids is among its prerequisites.
                HashSet visited = new HashSet<>();
                visited.addAll(continuation.g);
                HashSet prerequisites = WorkContinuationImpl.i0(continuation);
                Iterator iterator = visited.iterator();
                boolean hasCycles;
                // The loop stops at the first id found in the prerequisite set; reaching the end
                // without a match means no cycle.
                while (true) {
                    if (!iterator.hasNext()) {
                        visited.removeAll(continuation.g);
                        hasCycles = false;
                        break;
                    }
                    if (prerequisites.contains((String) iterator.next())) {
                        hasCycles = true;
                        break;
                    }
                }
                // A cycle throws before any database work, so nothing is written for that
                // continuation.
                if (hasCycles) {
                    throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ")");
                }
                WorkManagerImpl workManager = continuation.c;
                WorkDatabase database = workManager.o;
                // Both calls run in one transaction. If either throws, endTransaction runs without
                // setTransactionSuccessful, so the transaction is rolled back, and the exception
                // also skips scheduling.
                database.beginTransaction();
                boolean needsScheduling;
                try {
                    W0.g_2.b(database, workManager.n, continuation);
                    needsScheduling = W0.b_2.a(continuation);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs only after the transaction has committed, and only when W0.b_2.a
                // returned true.
                if (needsScheduling) {
                    N0.Schedulers.schedule(workManager.n, workManager.o, workManager.q);
                }
                return unit;
            }
            case 3: {
                WorkManagerImpl workManager = (WorkManagerImpl) input;
                int sdkInt = Build.VERSION.SDK_INT;
                String tag = Q0.d_2.h;
                Context context = workManager.m;
                // On API 34 and above, an extra cancelAll runs on the object from Q0.a_2.b before
                // the per-job loop.
                if (sdkInt >= 34) {
                    Q0.a_2.b(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList pendingJobs = Q0.d_2.f(context, jobScheduler);
                // A null or empty job list skips the loop; otherwise each listed job is cancelled
                // by its id through Q0.d_2.b.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (JobInfo info : (ArrayList<JobInfo>) pendingJobs) {
                        Q0.d_2.b(jobScheduler, info.getId());
                    }
                }
                WorkDatabase database = workManager.o;
                WorkSpecDao_Impl workSpecDao = database.workSpecDao();
                RoomDatabase roomDatabase = workSpecDao.a_3;
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement resetStatement = workSpecDao.m;
                // The shared statement is acquired once and released in the outer finally even
                // when the update or the transaction fails, so Room gets it back for reuse.
                SupportSQLiteStatement statement = resetStatement.acquire();
                try {
                    // The update commits only if executeUpdateDelete returns normally; otherwise
                    // endTransaction rolls it back.
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    resetStatement.release(statement);
                }
                // Unlike kind 2, this branch always reschedules, using the same database the
                // update just ran on.
                N0.Schedulers.schedule(workManager.n, database, workManager.q);
                return unit;
            }
            case 4:
                // Returns the picker's current maximum boxed as an Integer.
                return ((NumberPicker) input).getMaxValue();
            case 5: {
                HistoryViewModel viewModel = (HistoryViewModel) input;
                GetHistory getHistory = viewModel.getHistory;
                // An unset getHistory throws the Kotlin uninitialized-property exception, so the
                // throw null after it is never reached.
                if (getHistory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getHistory");
                    throw null;
                }
                HistoryCriteria criteria = viewModel.getCriteria();
                Intrinsics.checkNotNullParameter(criteria, "criteria");
                // History is observed for the criteria read at this moment, so a later change to
                // the view model's criteria does not reach this flow. transformLatest cancels the
                // handling of an older history list when a newer one is emitted.
                ChannelFlowTransformLatest history = FlowKt.transformLatest(((RecordsDao) getHistory.repository).observeHistory(criteria), new HistoryLambda(0, null, getHistory));
                return new MappedFlow(history, 3, viewModel);
            }
            case 6:
                ((FragmentActivity) input).reportFullyDrawn();
                // Returns null rather than Unit, unlike kinds 0 and 7.
                return null;
            case 7:
                ((i0.CoroutineLiveData) input).n = null;
                return unit;
            case 8:
                return FlowLiveDataConversions.f((q0_2) input);
            case 9: {
                q0.NavBackStackEntryImpl entryImpl = ((NavBackStackEntry) input).j;
                // The handle may be read only once entryImpl.i is true and while the lifecycle
                // state is not DESTROYED. Each failing check throws IllegalStateException with its
                // own message.
                if (!entryImpl.i) {
                    throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                }
                if (entryImpl.j.d == Lifecycle.State.DESTROYED) {
                    throw new IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                }
                // The factory comes from the lazy in entryImpl.m, so it is created on first use.
                // The result is field b of the q0.c_2 instance that g2.b_2.e returns for that
                // class.
                n0_2 factory = (n0_2) entryImpl.m.getValue();
                KClass modelClass = Reflection.getOrCreateKotlinClass(q0.c_2.class);
                return ((q0.c_2) g2.b_2.e(entryImpl.a, factory).a(modelClass)).b;
            }
            case 10: {
                NavHostFragment fragment = (NavHostFragment) input;
                Context context = fragment.getContext();
                // getContext is null until the fragment is attached, so this branch must run after
                // attach.
                if (context == null) {
                    throw new IllegalStateException("NavController cannot be created before the fragment is attached");
                }
                NavHostController navController = new NavHostController(context);
                q0.NavControllerImpl impl = navController.b;
                // Rebinding to the same fragment is skipped. Otherwise the shared lifecycle
                // observer is first removed from the previous owner, so it is not left on the old
                // lifecycle.
                if (!fragment.equals(impl.m)) {
                    LifecycleOwner previousOwner = impl.m;
                    D0.a_2 lifecycleObserver = impl.q_2;
                    if (previousOwner != null) {
                        Lifecycle lifecycle = previousOwner.getLifecycle();
                        if (lifecycle != null) {
                            lifecycle.removeObserver(lifecycleObserver);
                        }
                    }
                    impl.m = fragment;
                    fragment.getLifecycle().addObserver(lifecycleObserver);
                }
                ViewModelStore viewModelStore = fragment.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "<get-viewModelStore>(...)");
                // A different store is accepted only while impl.f is empty; once impl.f holds
                // entries, changing the store throws.
                if (!Intrinsics.areEqual(impl.n, j4.b_2.h(viewModelStore))) {
                    if (!impl.f.isEmpty()) {
                        throw new IllegalStateException("ViewModelStore should be set before setGraph call");
                    }
                    impl.n = j4.b_2.h(viewModelStore);
                }
                NavigatorProvider navigatorProvider = impl.r;
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                navigatorProvider.addNavigator(new DialogFragmentNavigator(requireContext, childFragmentManager));
                Context requireContext2 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "getChildFragmentManager(...)");
                int id = fragment.getId();
                // Ids 0 and -1 mean the fragment has no usable id, so the fixed
                // nav_host_fragment_container id is used as the container; any other id is used as
                // is.
                int containerId = id != 0 && id != -1 ? id : com.jalvoto.skillapp.R.id.nav_host_fragment_container;
                navigatorProvider.addNavigator(new FragmentNavigator(requireContext2, childFragmentManager2, containerId));
                // consumeRestoredState hands the bundle back once and removes it from the
                // registry. It is therefore read here, before the provider for the same key is
                // registered below.
                Bundle restoredState = fragment.getSavedStateRegistry()
                        .consumeRestoredState("android-support-nav:fragment:navControllerState");
                if (restoredState != null) {
                    // The class loader is set before any nested bundle or parcelable is read from
                    // the restored state.
                    restoredState.setClassLoader(context.getClassLoader());
                    Bundle navigatorState;
                    // A key that is present but maps to null ends in an exception through
                    // noSavedStateForKey; an absent key just leaves the navigator state null.
                    if (restoredState.containsKey("android-support-nav:controller:navigatorState")) {
                        navigatorState = restoredState.getBundle("android-support-nav:controller:navigatorState");
                        if (navigatorState == null) {
                            a.ViewPropertyAnimatorListenerAdapter.noSavedStateForKey("android-support-nav:controller:navigatorState");
                            throw null;
                        }
                    } else {
                        navigatorState = null;
                    }
                    impl.d = navigatorState;
                    // The saved back stack becomes an array of bundles, or null when its key is
                    // absent.
                    impl.e = restoredState.containsKey("android-support-nav:controller:backStack")
                            ? (Bundle[]) V0.f_2.G("android-support-nav:controller:backStack", restoredState)
                            .toArray(new Bundle[0]) : null;
                    LinkedHashMap backStackStates = impl.l;
                    // Old back stack states are cleared before restoring, so entries from earlier
                    // state do not mix with restored ones.
                    backStackStates.clear();
                    // Destination ids and back stack ids are parallel lists matched by index, and
                    // an empty string id is stored as null. For destIds [5, 7] with ids ["a", ""],
                    // the map gets 5 to "a" and 7 to null. A shorter id list makes get throw
                    // IndexOutOfBoundsException.
                    if (restoredState.containsKey("android-support-nav:controller:backStackDestIds")
                            && restoredState.containsKey("android-support-nav:controller:backStackIds")) {
                        int[] destIds = restoredState.getIntArray("android-support-nav:controller:backStackDestIds");
                        if (destIds == null) {
                            a.ViewPropertyAnimatorListenerAdapter.noSavedStateForKey("android-support-nav:controller:backStackDestIds");
                            throw null;
                        }
                        List backStackIds = restoredState.getStringArrayList("android-support-nav:controller:backStackIds");
                        if (backStackIds == null) {
                            a.ViewPropertyAnimatorListenerAdapter.noSavedStateForKey("android-support-nav:controller:backStackIds");
                            throw null;
                        }
                        int index = 0;
                        for (int destId : destIds) {
                            int nextIndex = index + 1;
                            impl.k.put(Integer.valueOf(destId),
                                    !Intrinsics.areEqual(backStackIds.get(index), "") ? (String) backStackIds.get(index) : null);
                            index = nextIndex;
                        }
                    }
                    // Each listed state id has its own key with that id appended. Ids whose key is
                    // missing are skipped; for the others, the saved bundles become a deque of
                    // NavBackStackEntryState in saved order.
                    if (restoredState.containsKey("android-support-nav:controller:backStackStates")) {
                        Iterable stateIds = restoredState.getStringArrayList("android-support-nav:controller:backStackStates");
                        if (stateIds == null) {
                            a.ViewPropertyAnimatorListenerAdapter.noSavedStateForKey("android-support-nav:controller:backStackStates");
                            throw null;
                        }
                        for (String stateId : (Iterable<String>) stateIds) {
                            String key = "android-support-nav:controller:backStackStates:" + stateId;
                            Intrinsics.checkNotNullParameter(key, "key");
                            if (restoredState.containsKey(key)) {
                                List states = V0.f_2.G("android-support-nav:controller:backStackStates:" + stateId, restoredState);
                                int size = states.size();
                                ArrayDeque deque = new ArrayDeque(0);
                                Object[] elements;
                                // An empty list shares the static empty array ArrayDeque.f instead
                                // of allocating a new one.
                                if (size == 0) {
                                    elements = ArrayDeque.f;
                                } else {
                                    if (size <= 0) {
                                        String message = E0.b_2.h("Illegal Capacity: ", size);
                                        throw new IllegalArgumentException(message);
                                    }
                                    elements = new Object[size];
                                }
                                deque.d = elements;
                                for (Bundle state : (List<Bundle>) states) {
                                    deque.addLast(new NavBackStackEntryState(state));
                                }
                                backStackStates.put(stateId, deque);
                            }
                        }
                    }
                    // Reading the flag with default false and then default true tells an absent
                    // key from a stored false. An absent key gives false, then true, so handled is
                    // null; a stored value gives the same result both times. In every case the
                    // field ends as the stored value, or false when the key is absent.
                    boolean deepLinkHandled = restoredState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                    Boolean handled;
                    if (!deepLinkHandled && restoredState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        handled = null;
                    } else {
                        handled = deepLinkHandled;
                    }
                    navController.e = handled != null ? handled.booleanValue() : false;
                }
                // The provider registered under this key supplies the controller state at the next
                // save, matching the consume above.
                fragment.getSavedStateRegistry()
                        .registerProvider("android-support-nav:fragment:navControllerState", new androidx.activity.d_2(2, navController));
                // A graph id restored from saved state replaces fragment.e before the provider for
                // the same key is registered.
                BaseBundle graphState = fragment.getSavedStateRegistry().consumeRestoredState("android-support-nav:fragment:graphId");
                if (graphState != null) {
                    fragment.e = graphState.getInt("android-support-nav:fragment:graphId");
                }
                fragment.getSavedStateRegistry()
                        .registerProvider("android-support-nav:fragment:graphId", new androidx.activity.d_2(3, fragment));
                int graphId = fragment.e;
                Lazy navInflater = navController.h_2;
                // A non-zero id in fragment.e wins. Only when it is 0 are the fragment arguments
                // checked, and their start destination arguments are passed only on that path.
                // With no id anywhere, no graph is set and the controller is returned without one.
                if (graphId != 0) {
                    impl.q(((NavInflater) navInflater.getValue()).inflate(graphId), null);
                } else {
                    Bundle arguments = fragment.getArguments();
                    int argumentGraphId;
                    if (arguments != null) {
                        argumentGraphId = arguments.getInt("android-support-nav:fragment:graphId");
                    } else {
                        argumentGraphId = 0;
                    }
                    Bundle startDestinationArgs = arguments != null
                            ? arguments.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                    if (argumentGraphId != 0) {
                        impl.q(((NavInflater) navInflater.getValue()).inflate(argumentGraphId), startDestinationArgs);
                    }
                }
                return navController;
            }
            case 11: {
                String uriPattern = (String) input;
                // Rejects a null pattern, then builds a deep link with no action and no MIME type.
                Intrinsics.checkNotNullParameter(uriPattern, "uriPattern");
                return new NavDeepLink(uriPattern, null, null);
            }
            case 12: {
                RestoreBackupViewModel viewModel = (RestoreBackupViewModel) input;
                Backup entry = (Backup) viewModel.itemsState.getValue();
                // Nothing is launched when itemsState holds no backup. Otherwise the job runs on
                // the view model's scope, beyond the end of this call.
                if (entry != null) {
                    RestoreBackupJob job = new RestoreBackupJob(viewModel, entry, null);
                    k4.CoroutineBuilders.launch(viewModel.scope, null, null, job, 3);
                }
                return unit;
            }
            case 13: {
                SkillDetailFragment fragment = (SkillDetailFragment) input;
                SkillRecordsViewModel viewModel = fragment.getDetailViewModel();
                Skill skill = (Skill) viewModel.loadedSkill.getValue();
                // Deletion starts only if a skill is loaded, but navigating up happens in every
                // case and does not wait for the delete job.
                if (skill != null) {
                    DeleteSkillJob job = new DeleteSkillJob(viewModel, skill, null);
                    k4.CoroutineBuilders.launch(viewModel.scope, null, null, job, 3);
                }
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
                return unit;
            }
            case 14: {
                SkillRecordsViewModel viewModel = (SkillRecordsViewModel) input;
                Flow skillFlow = viewModel.skillFlow;
                // The flow held by weekCount is read once, at this call. It is combined with
                // skillFlow, and each pair is mapped through SummaryFactory.from into LiveData.
                Flow statsFlow = (Flow) viewModel.weekCount.getValue();
                SummaryFactory factory = ProductivitySummary.SUMMARY_FACTORY;
                SummaryReference reference = new SummaryReference(3, factory, SummaryFactory.class, "from",
                        "from(Lcom/jalvoto/skillapp/domain/model/Trackable;J)Lcom/jalvoto/skillapp/model/ProductivitySummary;",
                        4, 1);
                return FlowLiveDataConversions.asLiveData(new CombinedFlow(skillFlow, statsFlow, reference, 2));
            }
            case 15: {
                v4.c_2 polymorphicKind = v4.c_2.b;
                SerialDescriptor[] descriptors = new SerialDescriptor[0];
                t4.c_2 serializer = (t4.c_2) input;
                // Builds a descriptor named kotlinx.serialization.Polymorphic with no type
                // parameters, filled by the builder lambda given the serializer, and wraps it with
                // the serializer's base class.
                v4.g_2 descriptor = i4.SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic", polymorphicKind, descriptors, new BuilderLambda(8, serializer));
                KClass baseClass = serializer.a;
                Intrinsics.checkNotNullParameter(baseClass, "context");
                return new v4.b_2(descriptor, baseClass);
            }
            case 16:
                // Uses only the first element; an empty list throws IndexOutOfBoundsException.
                return ((f4.c_2) ((ArrayList) input).get(0)).c();
            case 17: {
                SkillDao dao = ((SkillQueries) input).dao;
                TreeMap queryPool = RoomSQLiteQuery.queryPool;
                // Rows are ordered by order ascending and, for equal order, by id descending. The
                // query takes no bind arguments, hence 0.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `skills`.`id` AS `id`, `skills`.`name` AS `name`, `skills`.`unit` AS `unit`, `skills`.`totalTime` AS `totalTime`, `skills`.`initialTime` AS `initialTime`, `skills`.`lastWeekTime` AS `lastWeekTime`, `skills`.`creationDate` AS `creationDate`, `skills`.`groupId` AS `groupId`, `skills`.`goalType` AS `goalType`, `skills`.`goalTime` AS `goalTime`, `skills`.`order` AS `order` FROM skills ORDER BY `order` ASC, id DESC",
                        0);
                String[] tables = {"skills"};
                SkillQueryTask callable = new SkillQueryTask(dao, query, 0);
                // The flow watches the skills table, so it runs the callable again and emits after
                // each change to that table. The false means the query does not run inside a
                // transaction.
                kotlinx.coroutines.flow.Flow skills = i4.CoroutinesRoom.createFlow(dao.__db, false, tables, callable);
                return new TransformFlow(skills, 4);
            }
            case 18: {
                TrendsViewModel viewModel = (TrendsViewModel) input;
                SummaryRepository summaries = viewModel.summaries;
                n4.g_2 source = (n4.g_2) viewModel.source.getValue();
                SummaryFactory factory = ProductivitySummary.SUMMARY_FACTORY;
                SummaryReference reference = new SummaryReference(3, factory, SummaryFactory.class, "from",
                        "from(Lcom/jalvoto/skillapp/domain/model/Trackable;J)Lcom/jalvoto/skillapp/model/ProductivitySummary;",
                        4, 2);
                // Same pairing as kind 14, but it combines the summary repository with the flow
                // held by source at this call.
                return FlowLiveDataConversions.asLiveData(new CombinedFlow(summaries, source, reference, 2));
            }
            case 19: {
                v4.g_2 descriptor = (v4.g_2) input;
                return b0_2.e(descriptor, descriptor.i);
            }
            // Any kind outside 0 to 19 lands here and builds an object descriptor named
            // kotlin.Unit with no type parameters.
            default: {
                v4.i_2 objectKind = v4.i_2.e;
                SerialDescriptor[] descriptors = new SerialDescriptor[0];
                Y_2 serializer = (Y_2) input;
                return i4.SerialDescriptorsKt.buildSerialDescriptor("kotlin.Unit", objectKind, descriptors, new BuilderLambda(10, serializer));
            }
        }
    }
}
