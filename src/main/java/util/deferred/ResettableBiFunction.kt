package util.deferred

import util.deferred.g_2

/**
 * A two-argument callable with reset(). Unlike ResettableFunction, it has no named getter.
 */
interface ResettableBiFunction<D, E, V> : g_2<V>, (D, E) -> V {
    fun reset()
}
