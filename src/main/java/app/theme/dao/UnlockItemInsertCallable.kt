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
        db.c()
        try {
            val result =
                    this@UnlockItemInsertCallable.dao.insertAdapter.h(
                           this@UnlockItemInsertCallable.entity ,
                )
            // Reached only if h returns; an exception skips q() but f() still runs, and the Long
            // from h is returned.
            db.q()
            return result
        } finally {
            db.f()
        }
    }

}
