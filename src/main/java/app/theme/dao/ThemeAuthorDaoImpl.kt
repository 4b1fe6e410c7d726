/*
 * Writes theme authors through Room. Each insert builds a callable that opens its own transaction.
 * The callable runs in place when a transaction is already open and through CoroutinesRoom.execute
 * otherwise.
 */
package app.theme.dao

import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import entity.ThemeAuthorEntity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

public class ThemeAuthorDaoImpl(
    __db: ThemeDatabase_Impl,
) : ThemeAuthorDao {
    public val db: RoomDatabase

    public val insertAdapter:
            ThemeAuthorInsertAdapter

    init {
        this.db = __db
        this.insertAdapter =
            ThemeAuthorInsertAdapter(__db)
        ThemeAuthorDeleteAdapter(__db)
        ThemeAuthorUpdateAdapter(__db)
    }

    /**
     * save simply delegates to insert, so it returns the same row id.
     */
    public override suspend fun save(entity: ThemeAuthorEntity): Long = insert(entity)

    public override suspend fun insert(entity: ThemeAuthorEntity): Long {
        val callable = ThemeAuthorInsertCallable(this, entity)
        val database = db
        // Inside an open transaction the work runs in place, otherwise on the transaction dispatcher.
        return if (database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }

    /**
     * Unlike the single-row insert, this returns no ids. One callable writes the whole array in
     * one transaction, rather than one transaction per entity.
     */
    public override suspend fun insert(vararg entities: ThemeAuthorEntity) {
        val callable = ThemeAuthorBatchDeleteCallable(this, entities)
        val database = db
        if (database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }

    public override suspend fun delete(vararg entities: ThemeAuthorEntity): Int {
        throw NullPointerException()
    }

}
