/*
 * Deletes the given themes through __deleteAdapterOfThemeEntity in one transaction and returns how
 * many rows were removed.
 */
package app.theme.dao

import entity.ThemeEntity
import java.util.concurrent.Callable

public class ThemeDeleteCallable(
    public val dao: ThemeDaoImpl,
    public val entities: Array<out ThemeEntity>,
) : Callable<Int> {
    public
            override fun call(): Int {
        val db = this@ThemeDeleteCallable.dao.__db
        db.beginTransaction()
        try {
            // An entity whose id matches no row adds 0. Deleting ids 1, 2 and 99 when only 1 and 2
            // exist returns 2.
            val result =
                    this@ThemeDeleteCallable.dao.__deleteAdapterOfThemeEntity.handleMultiple(
                           this@ThemeDeleteCallable.entities ,
                )
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

}
