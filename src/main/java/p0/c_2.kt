/*
 * Stores an a_2 built from the constructor Int in b; a() returns the code held in b.value.
 */
package p0

import O3.A_2

import Q.t0_2
import Q.u1_2

import app.functional.l

class c_2(i: Int) : b_2 {

    @JvmField
    val b: t0_2 = A_2.n(a_2(i), u1_2.a)

    @JvmField
    var a: l<a_2, Boolean>? = null

    override fun a(): Int = (b.value as a_2).a
}
