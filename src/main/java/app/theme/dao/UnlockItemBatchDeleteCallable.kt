/*
 * Inserts every given unlock item through the DAO's insertAdapter inside one transaction. Any
 * failure rolls back all of them, and the callable returns nothing.
 */
package app.theme.dao

import entity.UnlockItemEntity
import java.util.concurrent.Callable

public class UnlockItemBatchDeleteCallable(
    public val dao: UnlockItemDaoImpl,
    public val entities: Array<out UnlockItemEntity>,
) : Callable<Unit> {
    public override fun call() {
        val db = this@UnlockItemBatchDeleteCallable.dao.db
        db.beginTransaction()
        try {
            this@UnlockItemBatchDeleteCallable.dao.insertAdapter.insert(
                this@UnlockItemBatchDeleteCallable.entities,
            )
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

}
