/*
 * Functional interface whose single method a maps one P0 argument to R.
 */
package oc

import kotlin.Function

fun interface l<P0, R> : Function<R> {

    fun a(p0: P0): R
}
