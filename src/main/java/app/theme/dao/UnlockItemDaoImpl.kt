/*
 * Reads and writes the unlock items of themes through Room. getUnlockItems binds a theme id into a
 * query and hands it to UnlockItemQueryCallable, which yields a Flow that re-runs whenever
 * unlock_item changes. Writes, including the bulk deleteByTheme, run as callables in their own
 * transaction. They run directly when a transaction is already open and through
 * CoroutinesRoom.execute otherwise.
 */
package app.theme.dao

import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import entity.UnlockItemEntity
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

public class UnlockItemDaoImpl(
    __db: ThemeDatabase_Impl,
) : UnlockItemDao {
    public val db: RoomDatabase

    public val insertAdapter:
            UnlockItemInsertionAdapter
    /**
     * Kept for the life of the DAO because deleteByTheme acquires and releases this one shared
     * statement on every call.
     */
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

    public override fun getUnlockItems(themeId: Long): kotlinx.coroutines.flow.Flow<List<UnlockItemEntity>> {
        val _sql: String = "SELECT * FROM unlock_item where theme_id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // The single placeholder is index 1, so a themeId of 5 yields only rows with theme_id 5.
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, themeId)
        val tableNames = arrayOf("unlock_item")
        val callable = UnlockItemQueryCallable(this, _statement)
        return CoroutinesRoom.createFlow(db, false, tableNames, callable)
    }

    public override suspend fun deleteByTheme(themeId: Long): Int {
        val callable = Callable {
            // The statement is acquired and bound before the transaction begins. The outer finally
            // releases it even when the delete or the transaction fails, so the shared statement
            // always goes back for reuse.
            val statement = deleteAdapter.acquire()
            statement.bindLong(1, themeId)
            try {
                db.beginTransaction()
                try {
                    // The result is the number of rows deleted, which is 0 when the theme has no
                    // items.
                    val result = statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                    result
                } finally {
                    db.endTransaction()
                }
            } finally {
                deleteAdapter.release(statement)
            }
        }
        val database = db
        // Inside an open transaction the work runs in place, otherwise on the transaction dispatcher.
        return if (database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }

    public override suspend fun save(entity: UnlockItemEntity): Long = insert(entity)

    public override suspend fun insert(entity: UnlockItemEntity): Long {
        val callable = UnlockItemInsertCallable(this, entity)
        val database = db
        return if (database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }

    /**
     * Writes the whole array in one transaction and returns no ids, unlike the single insert.
     */
    public override suspend fun insert(vararg entities: UnlockItemEntity) {
        val callable = UnlockItemBatchDeleteCallable(this, entities)
        val database = db
        if (database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }

    public override suspend fun delete(vararg entities: UnlockItemEntity): Int {
        throw NullPointerException()
    }
}
