package app.theme

import app.model.list.Cell

// Stable list key for a cell, built from the hash codes of the themes it holds.
internal object CellKeyProvider : (Int, Cell) -> Any {
    override fun invoke(index: Int, cell: Cell): Any {

        // Theme cells join hash codes with "_", and a null slot counts as 0. For example, hashes
        // 17 and null give "17_0".
        return when (cell) {
            is Cell.Title->{
                cell.tabType
            }
            is Cell.Themes2 -> "${cell.theme1?.hashCode() ?: 0}_${cell.theme2?.hashCode() ?: 0}"
            is Cell.Themes3 -> "${cell.theme1?.hashCode() ?: 0}_${cell.theme2?.hashCode() ?: 0}_${cell.theme3?.hashCode() ?: 0}"
            is Cell.Themes4 -> "${cell.theme1?.hashCode() ?: 0}_${cell.theme2?.hashCode() ?: 0}_${cell.theme3?.hashCode() ?: 0}_${cell.theme4?.hashCode() ?: 0}"

        }
    }
}
