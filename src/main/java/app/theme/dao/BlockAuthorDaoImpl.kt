/*
 * Stores and reads blocked author ids in the block_author table through Room. Each write wraps its
 * work in a callable. The callable runs directly when the database already has a transaction open,
 * and otherwise goes to CoroutinesRoom.execute, so a call made inside another transaction joins
 * it. getAuthors turns a one-column query into a Flow that Room re-runs whenever block_author
 * changes.
 */
package app.theme.dao

import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import entity.BlockAuthorEntity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

public class BlockAuthorDaoImpl(
    __db: ThemeDatabase_Impl,
) : BlockAuthorDao {
    public val db: RoomDatabase

    public val blockAuthorAdapter:
            BlockAuthorInsertionAdapter

    init {
        this.db = __db
        this.blockAuthorAdapter =
            BlockAuthorInsertionAdapter(__db)
        BlockAuthorDeletionAdapter(__db)
        BlockAuthorUpdateAdapter(__db)
    }

    public override suspend fun save(entity: BlockAuthorEntity): Long = insert(entity)

    public override suspend fun insert(entity: BlockAuthorEntity): Long {
        val callable = BlockAuthorInsertCallable(this, entity)
        val database = db
        // Inside an open transaction the work runs in place, otherwise on the transaction dispatcher.
        return if (database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }

    public override suspend fun insert(vararg entities: BlockAuthorEntity) {
        val callable = BlockAuthorDeleteArrayCallable(this, entities)
        val database = db
        if (database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }

    public override fun getAuthors(): kotlinx.coroutines.flow.Flow<List<Long>> {
        val _sql: String = "SELECT author_id FROM block_author"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val tableNames = arrayOf("block_author")
        // The same _statement is reused on every re-run of the flow. Each run opens a fresh cursor
        // and closes it in finally, even if reading a row throws.
        val callable = java.util.concurrent.Callable<List<Long>> {
            val cursor = androidx.room.util.query(db, _statement, false, null)
            try {
                // The list is sized by the row count, and each element moves the cursor one row
                // before reading column 0. Three rows give three ids in cursor order, and an empty
                // table gives an empty list.
                List(cursor.count) { cursor.moveToNext(); cursor.getLong(0) }
            } finally {
                cursor.close()
            }
        }
        return CoroutinesRoom.createFlow(db, false, tableNames, callable)
    }

    public override suspend fun delete(vararg entities: BlockAuthorEntity): Int {
        throw NullPointerException()
    }
}
