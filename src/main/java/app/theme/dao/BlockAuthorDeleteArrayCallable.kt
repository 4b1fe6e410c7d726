/*
 * Inserts an array of block-author entities through the DAO's insertion adapter inside one
 * transaction; if any insert throws, success is never marked and endTransaction rolls the whole
 * batch back.
 */
package app.theme.dao

import entity.BlockAuthorEntity
import java.util.concurrent.Callable

@Suppress("rhs_result") class

BlockAuthorDeleteArrayCallable(
    val dao: BlockAuthorDaoImpl, val authors: Array<out BlockAuthorEntity>
) : Callable<Unit> {
    override fun call() {
        dao.db.beginTransaction()
        try {
            dao.blockAuthorAdapter.insert(authors)
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
        }
    }
}
