package app.theme.dao

import entity.ThemeEntity
import java.util.concurrent.Callable

public class ThemeDeleteCallable(
    public val dao: ThemeDaoImpl,
    public val entities: Array<out ThemeEntity>,
) : Callable<Int> {
    public
            override fun call(): Int {
        val db = this@ThemeDeleteCallable.dao.database
        db.c()
        try {
            // The Int from deleteAdapter.f is returned after q() and f() have both run.
            val result =
                    this@ThemeDeleteCallable.dao.deleteAdapter.f(
                           this@ThemeDeleteCallable.entities ,
                )
            db.q()
            return result
        } finally {
            db.f()
        }
    }

}
