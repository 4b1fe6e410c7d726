/*
 * Reads the first column of each row a bound query returns as a Long; the same query is run on
 * every call and is returned to Room's pool only when this object is finalized.
 */
package app.theme.dao

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

class UnlockItemIdsQuery(val dao: BlockAuthorDaoImpl, val query: RoomSQLiteQuery) :
    Callable<MutableList<Long>> {
    override fun call(): MutableList<Long> {
        // The cursor is closed in finally even if reading fails; a query with no rows yields an
        // empty list.
        val cursor = androidx.room.util.query(dao.db, query, false, null)
        try {
            val items = mutableListOf<Long>()
            while (cursor.moveToNext()) {
                items.add(cursor.getLong(0))
            }
            return items
        } finally {
            cursor.close()
        }
    }

    @Suppress("rhs_result")
    protected fun finalize() {
        query.release()
    }
}
