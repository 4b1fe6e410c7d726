package oc

import kotlin.Function as d_2

/**
 * A fun interface, so a no-argument lambda converts to it.
 */
fun interface a_2<R> : d_2<R> {

    fun b(): R
}
