package oc

import kotlin.Function as d_2

/**
 * A fun interface, so a one-argument lambda converts to it.
 */
fun interface l<P0, R> : d_2<R> {

    fun a(p0: P0): R
}
