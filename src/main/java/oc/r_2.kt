/*
 * Functional interface whose single method n takes four arguments and returns R.
 */
package oc

import kotlin.Function

fun interface r_2<P0, P1, P2, P3, R> : Function<R> {

    fun n(p0: P0, p1: P1, p2: P2, p3: P3): R
}
