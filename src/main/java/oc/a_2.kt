/*
 * Functional interface with one method, b, taking no arguments and returning R.
 */
package oc

import kotlin.Function

fun interface a_2<R> : Function<R> {

    fun b(): R
}
