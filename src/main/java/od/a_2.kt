/*
 * Interface with one method, a, that supplies a Gd.a_2 value.
 */
package od

interface a_2 {

    fun a(): Gd.a_2
}
