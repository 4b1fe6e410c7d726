/*
 * Indexes into items, which throws when out of range, then returns null.
 */
package app.theme

class ListIndexCheck(private val items: List<Any>) : (Any) -> Any? {
    override fun invoke(argument: Any): Any? {
        val i = argument as Int
        items[i]
        return null
    }
}
