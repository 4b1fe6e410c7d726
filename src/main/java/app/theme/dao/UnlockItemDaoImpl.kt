package app.theme.dao

import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import entity.UnlockItemEntity
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import o3.p_2
import o3.r_2

public class UnlockItemDaoImpl(
    __db: ThemeDatabase_Impl,
) : UnlockItemDao {
    public val db: p_2

    public val insertAdapter:
            UnlockItemInsertionAdapter
    public val deleteAdapter:
            UnlockItemByThemeDeleteAdapter

    init {
        this.db = __db
        this.insertAdapter =
            UnlockItemInsertionAdapter(__db)
        UnlockItemDeleteAdapter(__db)
        UnlockItemUpdateAdapter(__db)
        this.deleteAdapter =
            UnlockItemByThemeDeleteAdapter(__db)
    }

    public override fun getUnlockItems(themeId: Long): Cc.n0_2<List<UnlockItemEntity>> {
        val _sql: String = "SELECT * FROM unlock_item where theme_id = ?"
        // The 1 matches the single ? placeholder, bound just below at index 1.
        val _statement: r_2 = r_2.a_2.a(1, _sql)
        var _argIndex: Int = 1
        _statement.O(_argIndex, themeId)
        // Only unlock_item is named, the one table the query reads.
        val tableNames = arrayOf("unlock_item")
        val callable = UnlockItemQueryCallable(this, _statement)
        val block = o3.b_2(false, db, tableNames, callable, null)
        return Cc.n0_2<List<UnlockItemEntity>>(block)
    }

    /**
     * Returns the Int from w(), read before q() and f() run.
     */
    public override suspend fun deleteByTheme(themeId: Long): Int {
        val callable = Callable {
            // The statement goes back through d() in the outer finally, even when c(), w() or f()
            // throws.
            val statement = deleteAdapter.a()
            statement.O(1, themeId)
            try {
                db.c()
                try {
                    // q() follows w() only on success; f() runs either way.
                    val result = statement.w()
                    db.q()
                    result
                } finally {
                    db.f()
                }
            } finally {
                deleteAdapter.d(statement)
            }
        }
        val database = db
        // Inside an open transaction the work runs in place, otherwise on the transaction dispatcher.
        return if (database.n() && database.k()) {
            callable.call()
        } else {
            val transactionElement = coroutineContext[o3.v_2.a]
            withContext(b9.f0_2.c(database)) { callable.call() }
        }
    }

    /**
     * save just forwards to insert(entity).
     */
    public override suspend fun save(entity: UnlockItemEntity): Long = insert(entity)

    public override suspend fun insert(entity: UnlockItemEntity): Long {
        val callable = UnlockItemInsertCallable(this, entity)
        val database = db
        // Runs in place only when both n() and k() are true; otherwise on b9.f0_2.c(database).
        return if (database.n() && database.k()) {
            callable.call()
        } else {
            val transactionElement = coroutineContext[o3.v_2.a]
            withContext(b9.f0_2.c(database)) { callable.call() }
        }
    }

    public override suspend fun insert(vararg entities: UnlockItemEntity) {
        val callable = UnlockItemBatchDeleteCallable(this, entities)
        val database = db
        if (database.n() && database.k()) {
            callable.call()
        } else {
            val transactionElement = coroutineContext[o3.v_2.a]
            withContext(b9.f0_2.c(database)) { callable.call() }
        }
    }

    public override suspend fun delete(vararg entities: UnlockItemEntity): Int {
        throw NullPointerException()
    }
}
