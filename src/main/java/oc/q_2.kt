/*
 * Functional interface whose single method g takes three arguments and returns R.
 */
package oc

import kotlin.Function

fun interface q_2<P0, P1, P2, R> : Function<R> {

    fun g(p0: P0, p1: P1, p2: P2): R
}
