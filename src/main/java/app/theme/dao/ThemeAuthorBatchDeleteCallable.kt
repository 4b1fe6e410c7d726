/*
 * Inserts every given theme author through the DAO's insertAdapter inside one transaction, so if
 * any insert throws, none of the rows are kept; the callable returns nothing.
 */
package app.theme.dao

import entity.ThemeAuthorEntity
import java.util.concurrent.Callable

public class ThemeAuthorBatchDeleteCallable(
    public val dao: ThemeAuthorDaoImpl,
    public val entities: Array<out ThemeAuthorEntity>,
) : Callable<Unit> {
    public override fun call() {
        val db = this@ThemeAuthorBatchDeleteCallable.dao.db
        db.beginTransaction()
        try {
            this@ThemeAuthorBatchDeleteCallable.dao.insertAdapter.insert(
                this@ThemeAuthorBatchDeleteCallable.entities,
            )
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

}
