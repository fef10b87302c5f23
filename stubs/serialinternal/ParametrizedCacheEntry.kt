@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package serialinternal

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.KTypeWrapper

/**
 * Stands for kotlinx.serialization.internal.ParametrizedCacheEntry (private there): one class's
 * serializers, cached by argument types. Its map is open here, as the app's caches read it.
 */
class ParametrizedCacheEntry<T> {
    @JvmField
    val serializers: ConcurrentHashMap<List<KTypeWrapper>, Result<KSerializer<T>?>> = ConcurrentHashMap()
}
