/*
 * Functional interface whose method r takes four Any? values and an Int?, returning Any?.
 */
package oc

import kotlin.Function

fun interface s_2<P0, P1, P2, P3, P4, R> : Function<R> {

    fun r(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Int?): Any?
}
