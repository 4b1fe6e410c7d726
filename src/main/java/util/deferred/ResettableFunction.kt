package util.deferred

import kotlin.Function as g_2

/**
 * Callable as (T) -> V. Implementers must also provide get(receiver) and reset().
 */
interface ResettableFunction<T, V> : g_2<V>, (T) -> V {
    fun get(receiver: T): V

    fun reset()
}
