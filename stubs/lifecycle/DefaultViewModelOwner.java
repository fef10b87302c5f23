package lifecycle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

/**
 * Stand-in: lifecycle's HasDefaultViewModelProviderFactory under the name ViewModelFactoryLambda
 * tests its owner against. The app's fragments don't carry this name, so the lambdas take the
 * receiver fragment's own factory; in every kind the screens use, the owner is that fragment.
 */
public interface DefaultViewModelOwner extends HasDefaultViewModelProviderFactory {
}
