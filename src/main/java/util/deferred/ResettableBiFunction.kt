/*
 * Two-argument function that also offers a reset() operation.
 */
package util.deferred

import kotlin.Function

interface ResettableBiFunction<D, E, V> : Function<V>, (D, E) -> V {
    fun reset()
}
