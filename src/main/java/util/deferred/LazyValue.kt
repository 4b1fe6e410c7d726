/*
 * Zero-argument function that also exposes its result through get().
 */
package util.deferred

import kotlin.Function

interface LazyValue<V> : Function<V>, () -> V {
    fun get(): V
}
