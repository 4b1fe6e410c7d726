/*
 * One-argument function offering get(receiver) and reset() alongside invoke.
 */
package util.deferred

import kotlin.Function

interface ResettableFunction<T, V> : Function<V>, (T) -> V {
    fun get(receiver: T): V

    fun reset()
}
