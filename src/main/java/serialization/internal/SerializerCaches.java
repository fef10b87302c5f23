/*
 * Holds four process-wide serializer caches, created once in the static initializer.
 */
package serialization.internal;

import app.core2.CardBinding;
import core.MapCache;
import app.core2.PreferencesRepository;
import app.core2.StatsHelper;

import stats.IndexedFunction;

import caching.CachePlatform;
import caching.ParametrizedSerializerCache;
import caching.SerializerCache;

public abstract class SerializerCaches {
    public static final ParametrizedSerializerCache contextualCache;
    public static final SerializerCache nonNullCache;
    public static final SerializerCache nullableCache;
    public static final ParametrizedSerializerCache parametrizedCache;

    // Every cache takes its implementation from the platform flag
    static {
        IndexedFunction nonNullFactory = new IndexedFunction(17);
        // The flag is read once: when true each cache is built from the first class of its pair,
        // otherwise from the second, so all four sit on the same side.
        boolean useClassValue = CachePlatform.useClassValue;
        nonNullCache = useClassValue ? new PreferencesRepository(nonNullFactory) : new MapCache(nonNullFactory);
        IndexedFunction nullableFactory = new IndexedFunction(18);
        nullableCache = useClassValue ? new PreferencesRepository(nullableFactory) : new MapCache(nullableFactory);
        // The parametrized cache uses SerializerLookup kind 0, which returns the plain serializer.
        // The contextual cache uses kind 1, which wraps a found serializer as nullable.
        SerializerLookup lookup = new SerializerLookup(0);
        parametrizedCache = useClassValue ? new StatsHelper(lookup) : new CardBinding(lookup);
        SerializerLookup lookup2 = new SerializerLookup(1);
        contextualCache = useClassValue ? new StatsHelper(lookup2) : new CardBinding(lookup2);
    }
}
