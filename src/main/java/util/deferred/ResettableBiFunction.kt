package util.deferred

import kotlin.Function as g_2

/**
 * A two-argument callable with reset(). Unlike ResettableFunction, it has no named getter.
 */
interface ResettableBiFunction<D, E, V> : g_2<V>, (D, E) -> V {
    fun reset()
}
