/*
 * Inserts one unlock item in its own transaction through insertAdapter and returns the row id. If
 * the insert throws, endTransaction runs without success and the write is discarded.
 */
package app.theme.dao

import entity.UnlockItemEntity
import java.util.concurrent.Callable

public class UnlockItemInsertCallable(
    public val dao: UnlockItemDaoImpl,
    public val entity: UnlockItemEntity,
) : Callable<Long> {
    public
            override fun call(): Long {
        val db = this@UnlockItemInsertCallable.dao.db
        db.beginTransaction()
        try {
            val result =
                    this@UnlockItemInsertCallable.dao.insertAdapter.insertAndReturnId(
                           this@UnlockItemInsertCallable.entity ,
                )
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

}
