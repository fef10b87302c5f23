/*
 * One Function0 class whose invoke branches on kind, with value usually a Lazy of a
 * ViewModelStoreOwner. Even kinds 0 to 14 return the owner's ViewModelStore. Kind 3 returns value
 * unchanged. The remaining odd kinds, and any kind outside 0 to 14, return the owner's default
 * creation extras, or the empty extras when the owner offers none. Every call goes through the
 * Lazy, so the owner is created on first use and reused afterwards.
 */
package ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Lambdas reading the view model store or the default creation extras of a lazily
 * resolved owner; {@code kind} selects the body.
 */
public final class ViewModelStoreLambda extends Lambda implements Function0 {
    /**
     * Kinds 0 to 14 have their own case; 15 and any other value take the creation-extras branch.
     */
    public final int kind;
    /**
     * For every kind except 3 this is a Lazy owner; kind 3 returns it as given.
     */
    public final Object value;

    public ViewModelStoreLambda(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A null owner from the Lazy passes the cast but throws NullPointerException on
                // getViewModelStore.
                return ((ViewModelStoreOwner) ((Lazy) value).getValue()).getViewModelStore();
            case 1:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) value).getValue();
                    HasDefaultViewModelProviderFactory defaultOwner;
                    // An owner that is not a HasDefaultViewModelProviderFactory gets CreationExtrasEmpty, so
                    // this kind never returns null extras because of the owner's type.
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        defaultOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        defaultOwner = null;
                    }
                    // The owner's own extras are returned exactly as it supplies them; this lambda
                    // adds nothing to them.
                    return defaultOwner != null ? defaultOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 2:
                return ((ViewModelStoreOwner) ((Lazy) value).getValue()).getViewModelStore();
            case 3:
                // No Lazy is resolved; the captured object is returned as it was given.
                return value;
            case 4:
                return ((ViewModelStoreOwner) ((Lazy) value).getValue()).getViewModelStore();
            case 5:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) value).getValue();
                    HasDefaultViewModelProviderFactory defaultOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        defaultOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        defaultOwner = null;
                    }
                    // Same extras rule as kind 1.
                    return defaultOwner != null ? defaultOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 6:
                return ((ViewModelStoreOwner) ((Lazy) value).getValue()).getViewModelStore();
            case 7:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) value).getValue();
                    HasDefaultViewModelProviderFactory defaultOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        defaultOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        defaultOwner = null;
                    }
                    return defaultOwner != null ? defaultOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 8:
                return ((ViewModelStoreOwner) ((Lazy) value).getValue()).getViewModelStore();
            case 9:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) value).getValue();
                    HasDefaultViewModelProviderFactory defaultOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        defaultOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        defaultOwner = null;
                    }
                    return defaultOwner != null ? defaultOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 10:
                return ((ViewModelStoreOwner) ((Lazy) value).getValue()).getViewModelStore();
            case 11:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) value).getValue();
                    HasDefaultViewModelProviderFactory defaultOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        defaultOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        defaultOwner = null;
                    }
                    return defaultOwner != null ? defaultOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 12:
                return ((ViewModelStoreOwner) ((Lazy) value).getValue()).getViewModelStore();
            case 13:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) value).getValue();
                    HasDefaultViewModelProviderFactory defaultOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        defaultOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        defaultOwner = null;
                    }
                    return defaultOwner != null ? defaultOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 14:
                return ((ViewModelStoreOwner) ((Lazy) value).getValue()).getViewModelStore();
            default:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) value).getValue();
                    HasDefaultViewModelProviderFactory defaultOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        defaultOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        defaultOwner = null;
                    }
                    // Also reached by any kind above 14 or below 0.
                    return defaultOwner != null ? defaultOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
        }
    }
}
