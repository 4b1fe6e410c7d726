/*
 * Functional interface whose single method p takes six arguments and returns R.
 */
package oc

import kotlin.Function

fun interface t_2<P0, P1, P2, P3, P4, P5, R> : Function<R> {

    fun p(
        p0: P0,
        p1: P1,
        p2: P2,
        p3: P3,
        p4: P4,
        p5: P5
    ): R
}
