/*
 * Inserts one block-author entity in its own transaction and returns the row id the insertion
 * adapter reports, committing only after the insert has succeeded.
 */
package app.theme.dao

import entity.BlockAuthorEntity
import java.util.concurrent.Callable

@Suppress("rhs_result") class

BlockAuthorInsertCallable(
    val dao: BlockAuthorDaoImpl, val author: BlockAuthorEntity
) : Callable<Long> {
    override fun call(): Long {
        dao.db.beginTransaction()
        try {
            val _result: Long = dao.blockAuthorAdapter.insertAndReturnId(author)
            dao.db.setTransactionSuccessful()
            return _result
        } finally {
            dao.db.endTransaction()
        }
    }
}
