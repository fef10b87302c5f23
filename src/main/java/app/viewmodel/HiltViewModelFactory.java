/*
 * Routes view model creation between two factories: classes found in viewModelMap go to a
 * ViewModelFactory of id 0 built from the given CardBinding, and all other classes go to the
 * delegate factory. The KClass overload goes through FactoryDefaults. creationCallbackKey is the
 * extras key from which that id-0 factory reads an assisted creation callback.
 */
package app.viewmodel;

import app.core2.CardBinding;

import inject.ClassMap;

import keys.CreationKey;

import kotlin.reflect.KClass;

import factory.FactoryDefaults;

import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModel;

import viewmodel.MutableCreationExtras;

public final class HiltViewModelFactory implements Factory {

    public static final CreationKey creationCallbackKey = new CreationKey(5);
    public final Factory delegate;
    public final ViewModelFactory multiFactory;
    public final ClassMap viewModelMap;

    public HiltViewModelFactory(ClassMap classMap, Factory delegateFactory, CardBinding viewModelComponent) {
        this.viewModelMap = classMap;
        this.delegate = delegateFactory;
        this.multiFactory = new ViewModelFactory(0, viewModelComponent);
    }

    @Override
    public ViewModel create(Class cls) {
        if (this.viewModelMap.containsKey(cls)) {
            // Mapped classes need creation extras, so the no-extras entry point refuses them
            // instead of passing them to the delegate.
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.delegate.create(cls);
    }

    @Override
    public ViewModel create(KClass kClass, MutableCreationExtras mutableCreationExtras) {
        return FactoryDefaults.create(this, kClass, mutableCreationExtras);
    }

    @Override
    public ViewModel create(Class cls, MutableCreationExtras mutableCreationExtras) {
        return this.viewModelMap.containsKey(cls) ? this.multiFactory.create(cls, mutableCreationExtras) : this.delegate.create(cls, mutableCreationExtras);
    }
}
