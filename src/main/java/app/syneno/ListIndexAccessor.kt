package app.syneno

internal class ListIndexAccessor(private val items: List<*>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A non-Number argument throws ClassCastException; an out-of-range index throws
        // IndexOutOfBoundsException.
        val idx = (p1 as Number).toInt()
        // Reads the item at the index; the result is always null.
        items[idx]
        return null
    }
}
