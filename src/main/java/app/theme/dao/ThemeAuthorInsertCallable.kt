/*
 * Inserts one theme author in its own transaction and returns the row id from insertAdapter.
 */
package app.theme.dao

import entity.ThemeAuthorEntity
import java.util.concurrent.Callable

public class ThemeAuthorInsertCallable(
    public val dao: ThemeAuthorDaoImpl,
    public val entity: ThemeAuthorEntity,
) : Callable<Long> {
    public
            override fun call(): Long {
        val db = this@ThemeAuthorInsertCallable.dao.db
        db.beginTransaction()
        try {
            val result =
                    this@ThemeAuthorInsertCallable.dao.insertAdapter.insertAndReturnId(
                           this@ThemeAuthorInsertCallable.entity ,
                )
            // If insertAndReturnId throws, this line is skipped, endTransaction rolls the insert
            // back, and the exception reaches the caller.
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

}
