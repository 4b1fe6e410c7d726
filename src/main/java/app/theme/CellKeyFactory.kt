/*
 * Builds each item key from the cell's hashCode, an underscore and the index.
 */
package app.theme

import app.model.list.Cell

class CellKeyFactory(
    private val items: List<Cell>
) : (Int) -> String {
    override fun invoke(p1: Int): String {
        return "${items[p1].hashCode()}_$p1"
    }
}
