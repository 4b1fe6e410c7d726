package oc

import kotlin.Function as d_2

/**
 * A fun interface, so a two-argument lambda converts to it.
 */
fun interface p_2<P0, P1, R> : d_2<R> {

    fun q(p0: P0, p1: P1): R
}
