/*
 * Wraps a list as a function taking an index; an index outside the list throws.
 */
package app.syneno

class ListGetAction(
    private val list: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
