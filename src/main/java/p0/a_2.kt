/*
 * Wraps an Int code compared and hashed by value alone; toString maps 1 to Touch, 2 to Keyboard,
 * anything else to Error.
 */
package p0

@nc.a_2
class a_2(@JvmField val a: Int) {

    override fun equals(other: Any?): Boolean = other is a_2 && a == other.a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = when (a) {
        1 -> "Touch"
        2 -> "Keyboard"
        else -> "Error"
    }
}
