/*
 * Functional interface whose single method q takes two arguments and returns R.
 */
package oc

import kotlin.Function

fun interface p_2<P0, P1, R> : Function<R> {

    fun q(p0: P0, p1: P1): R
}
