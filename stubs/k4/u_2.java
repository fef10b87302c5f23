package k4;

import kotlinx.coroutines.CoroutineScope;

/**
 * Stands for kotlinx.coroutines.CoroutineScope.
 */
public interface u_2 extends CoroutineScope {
}
