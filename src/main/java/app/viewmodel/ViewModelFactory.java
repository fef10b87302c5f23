/*
 * Creates view models in three modes picked by $r8$classId, with data holding each mode's input.
 * Id 0 resolves a class through a per-call map of providers built from a CardBinding, or through
 * an assisted creation callback, and attaches a main-thread guard to the result. Id 1 builds a
 * ComponentViewModelFactory from the activity's application component. Id 2, and any other id,
 * searches an initializer array for the requested class. The no-extras create always throws,
 * whatever the id.
 */
package app.viewmodel;

import androidx.activity.ComponentActivity;

import app.core2.CardBinding;
import app.core2.Components;

import app.serialization.AppComponentImpl;
import app.serialization.ScopedProvider;
import app.serialization.ServiceComponentImpl;
import app.serialization.ViewModelDataHolder;

import component.ComponentEntryPoint;
import component.ComponentViewModelFactory;

import context.Contexts;

import coroutine.CloseableRegistry;

import factory.FactoryDefaults;

import inject.MapBuilder;
import inject.Provider;

import keys.CreationKey;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;

import params.FactoryParams;

import viewmodel.MutableCreationExtras;
import viewmodel.ViewModelInitializer;

import java.io.Closeable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class ViewModelFactory implements Factory {
    public final int $r8$classId;
    /**
     * This is a CardBinding for id 0, a ComponentActivity for id 1 and a ViewModelInitializer
     * array otherwise; each branch casts it to that type.
     */
    public final Object data;

    public ViewModelFactory(int classId, Object modeData) {
        this.$r8$classId = classId;
        this.data = modeData;
    }

    @Override
    public ViewModel create(Class cls) {
        switch (this.$r8$classId) {
            // The no-extras path cannot pass creation extras, so every id refuses it.
            case 2:
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
            default:
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
    }

    @Override
    public ViewModel create(KClass kClass, MutableCreationExtras mutableCreationExtras) {
        return FactoryDefaults.create(this, kClass, mutableCreationExtras);
    }

    @Override
    public ViewModel create(Class modelClass, MutableCreationExtras mutableCreationExtras) {
        switch (this.$r8$classId) {
            case 0:
                MainThreadGuard mainThreadDiagnostics = new MainThreadGuard();
                CardBinding binding = (CardBinding) this.data;
                // The SavedStateHandle comes from the extras, so each created view model gets its
                // own handle inside a new holder.
                SavedStateHandle savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(mutableCreationExtras);
                ViewModelDataHolder holder = new ViewModelDataHolder((AppComponentImpl) binding.source, (ServiceComponentImpl) binding.extra, savedStateHandle);
                ViewModelDataHolder vmEntryPoint = (ViewModelDataHolder) Components.get(holder, ViewModelEntryPoint.class);
                // This map is rebuilt on every call and maps class names to their providers; it is
                // looked up below by modelClass.getName(), so a class missing here yields a null
                // provider.
                MapBuilder hiltViewModelMap = new MapBuilder(7);
                ScopedProvider addSkillProvider = vmEntryPoint.addSkillProvider;
                Map map = hiltViewModelMap.map;
                map.put("j3.e", addSkillProvider);
                map.put("m3.b", vmEntryPoint.entryProvider);
                map.put("r3.k", vmEntryPoint.restoreProvider);
                map.put("t3.m", vmEntryPoint.skillRecordsProvider);
                map.put("u3.c", vmEntryPoint.skillGroupProvider);
                map.put("v3.o", vmEntryPoint.skillsProvider);
                map.put("B3.g", vmEntryPoint.statisticsProvider);
                Map builtMap = hiltViewModelMap.map;
                Provider provider = (Provider) (builtMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(builtMap))
                        .get(modelClass.getName());
                CreationKey key = HiltViewModelFactory.creationCallbackKey;
                // A callback is present only if the caller put one in the extras under
                // creationCallbackKey.
                Function1 creationCallback = (Function1) mutableCreationExtras.map.get(key);
                ViewModelDataHolder assistedEntryPoint = (ViewModelDataHolder) Components.get(holder, ViewModelEntryPoint.class);
                // The assisted map holds a single class name, and its provider's get() runs on
                // every call, whatever class is asked for.
                Object cls = Collections.singletonMap("l3.e", assistedEntryPoint.backupUiProvider.get()).get(modelClass.getName());
                ViewModel viewModel;
                // Exactly one source must match: a plain provider with no callback, or an assisted
                // entry with a callback; any other mix throws. With no assisted entry and no
                // callback, the provider's get() supplies the view model.
                if (cls == null) {
                    if (creationCallback != null) {
                        throw new IllegalStateException("Found creation callback but class " + modelClass.getName() + " does not have an assisted factory specified in @HiltViewModel.");
                    }
                    if (provider == null) {
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    }
                    viewModel = (ViewModel) provider.get();
                } else {
                    if (provider != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    }
                    if (creationCallback == null) {
                        throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    }
                    // The callback receives the assisted factory object and returns the view
                    // model.
                    viewModel = (ViewModel) creationCallback.invoke(cls);
                }
                // Runs the guard when the view model is cleared, or at once if it already was.
                Closeable closeable = mainThreadDiagnostics::checkMainThread;
                // A null registry leaves the guard unattached; otherwise the add happens under the
                // registry's lock.
                CloseableRegistry registry = viewModel.registry;
                if (registry != null) {
                    if (registry.cleared) {
                        CloseableRegistry.close(closeable);
                    } else {
                        synchronized (registry.lock) {
                            registry.closeables.add(closeable);
                        }
                    }
                }
                return viewModel;
            case 1:
                FactoryParams creationParams = new FactoryParams(6, false);
                creationParams.extras = mutableCreationExtras;
                // The application component comes from the activity's application context, and the
                // extras travel with the new factory in creationParams.
                AppComponentImpl appComponent = ((AppComponentImpl) Components.get(Contexts.fromContext(((ComponentActivity) this.data).getApplicationContext()), ComponentEntryPoint.class)).appComponent;
                ServiceComponentImpl retainedComponentBuilderEntryPoint = new ServiceComponentImpl(appComponent);
                return new ComponentViewModelFactory(retainedComponentBuilderEntryPoint, creationParams);
            default:
                ViewModel createdViewModel = null;
                KClass modelKClass = Reflection.getOrCreateKotlinClass(modelClass);
                ViewModelInitializer[] initializerArray = (ViewModelInitializer[]) this.data;
                // Searches a copy of the array in order and stops at the first initializer whose
                // modelClass equals the requested class; with initializers for A and B, a request
                // for B skips index 0 and matches at index 1.
                ViewModelInitializer[] initializers = Arrays.copyOf(initializerArray, initializerArray.length);
                Intrinsics.checkNotNullParameter(initializers, "initializers");
                int length = initializers.length;
                ViewModelInitializer initializer;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        initializer = null;
                        break;
                    }
                    initializer = initializers[index];
                    if (initializer.modelClass.equals(modelKClass)) {
                        break;
                    }
                    index++;
                }
                if (initializer != null) {
                    createdViewModel = (ViewModel) initializer.initializer.invoke(mutableCreationExtras);
                }
                // A missing initializer and an initializer that returns null both end in the
                // IllegalArgumentException below.
                if (createdViewModel != null) {
                    return createdViewModel;
                }
                throw new IllegalArgumentException("No initializer set for given class " + modelKClass.getSimpleName());
        }
    }

    /**
     * Builds the id-2 factory over the given initializers, which must not be null.
     */
    public ViewModelFactory(ViewModelInitializer[] initializers) {
        this.$r8$classId = 2;
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.data = initializers;
    }
}
