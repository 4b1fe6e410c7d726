package util.deferred

import kotlin.Function as g_2

/**
 * Joins a resettable one-argument function with g_2 of the same value type.
 */
interface ResettableMapping<T, V> : ResettableFunction<T, V>, g_2<V>
