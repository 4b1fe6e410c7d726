/*
 * Inserts one theme in its own transaction through __insertAdapterOfThemeEntity and returns the
 * row id. An exception skips setTransactionSuccessful, so endTransaction discards the insert.
 */
package app.theme.dao

import entity.ThemeEntity
import java.util.concurrent.Callable

public class ThemeInsertCallable(
    public val dao: ThemeDaoImpl,
    public val entity: ThemeEntity,
) : Callable<Long> {
    public
            override fun call(): Long {
        val db = this@ThemeInsertCallable.dao.__db
        db.beginTransaction()
        try {
            val result =
                    this@ThemeInsertCallable.dao.__insertAdapterOfThemeEntity.insertAndReturnId(
                           this@ThemeInsertCallable.entity ,
                )
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

}
