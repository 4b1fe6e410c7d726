package util.deferred

import kotlin.Function as g_2

/**
 * Callable as a no-argument function as well as through get().
 */
interface LazyValue<V> : g_2<V>, () -> V {
    fun get(): V
}
