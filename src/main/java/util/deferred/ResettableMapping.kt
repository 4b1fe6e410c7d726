package util.deferred

import kotlin.Function

/**
 * Joins a resettable one-argument function with Function of the same value type.
 */
interface ResettableMapping<T, V> : ResettableFunction<T, V>, Function<V>
