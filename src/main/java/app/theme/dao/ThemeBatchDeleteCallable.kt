/*
 * Inserts every given theme through the DAO's __insertAdapterOfThemeEntity inside one transaction.
 * Any failure rolls back all of them, and the callable returns nothing.
 */
package app.theme.dao

import entity.ThemeEntity
import java.util.concurrent.Callable

public class ThemeBatchDeleteCallable(
    public val dao: ThemeDaoImpl,
    public val entities: Array<out ThemeEntity>,
) : Callable<Unit> {
    public override fun call() {
        val db = this@ThemeBatchDeleteCallable.dao.__db
        db.beginTransaction()
        try {
            this@ThemeBatchDeleteCallable.dao.__insertAdapterOfThemeEntity.insert(
                this@ThemeBatchDeleteCallable.entities,
            )
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

}
