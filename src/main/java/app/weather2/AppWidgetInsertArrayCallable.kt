package app.weather2

import app.jalrerex.AppWidgetEntity
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class AppWidgetInsertArrayCallable(
    val dao: AppWidgetDaoImpl,
    val entities: Array<AppWidgetEntity>,
) : Callable<Unit> {
    /**
     * q() runs only if the adapter returns without throwing; f() follows c() on every path.
     */
    override fun call() {
        dao.database.c()
        try {
            dao.insertionAdapter.g(entities)
            dao.database.q()
        } finally {
            dao.database.f()
        }
    }
}
