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
        db.c()
        try {
            val result =
                    this@ThemeAuthorInsertCallable.dao.insertAdapter.h(
                           this@ThemeAuthorInsertCallable.entity ,
                )
            // Only a returned h result gets q(); f() runs in finally, so an exception still leaves
            // through it.
            db.q()
            return result
        } finally {
            db.f()
        }
    }

}
