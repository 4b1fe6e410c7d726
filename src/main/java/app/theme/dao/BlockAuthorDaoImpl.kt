package app.theme.dao

import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import entity.BlockAuthorEntity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import o3.p_2
import o3.r_2

/**
 * Every write runs through one Callable, either in place or inside withContext(b9.f0_2.c(db)).
 */
public class BlockAuthorDaoImpl(
    __db: ThemeDatabase_Impl,
) : BlockAuthorDao {
    public val db: p_2

    public val insertAdapter:
            BlockAuthorInsertionAdapter

    init {
        this.db = __db
        this.insertAdapter =
            BlockAuthorInsertionAdapter(__db)
        BlockAuthorDeletionAdapter(__db)
        BlockAuthorUpdateAdapter(__db)
    }

    /**
     * save is the same as insert(entity) and returns its Long result.
     */
    public override suspend fun save(entity: BlockAuthorEntity): Long = insert(entity)

    public override suspend fun insert(entity: BlockAuthorEntity): Long {
        val callable = BlockAuthorInsertCallable(this, entity)
        val database = db
        // Inside an open transaction the work runs in place, otherwise on the transaction dispatcher.
        return if (database.n() && database.k()) {
            callable.call()
        } else {
            val transactionElement = coroutineContext[o3.v_2.a]
            withContext(b9.f0_2.c(database)) { callable.call() }
        }
    }

    public override suspend fun insert(vararg entities: BlockAuthorEntity) {
        val callable = BlockAuthorBatchInsertCallable(this, entities)
        val database = db
        // Same dispatch as the single insert: both n() and k() must be true to run on the caller's
        // coroutine.
        if (database.n() && database.k()) {
            callable.call()
        } else {
            val transactionElement = coroutineContext[o3.v_2.a]
            withContext(b9.f0_2.c(database)) { callable.call() }
        }
    }

    public override fun getAuthors(): Cc.n0_2<List<Long>> {
        val _sql: String = "SELECT author_id FROM block_author"
        // The 0 matches the SQL, which has no ? placeholders.
        val _statement: r_2 = r_2.a_2.a(0, _sql)
        val tableNames = arrayOf("block_author")
        val callable = BlockAuthorQueryCallable(this, _statement)
        // Only block_author is listed, since the query reads no other table.
        val block = o3.b_2(false, db, tableNames, callable, null)
        return Cc.n0_2<List<Long>>(block)
    }

    public override suspend fun delete(vararg entities: BlockAuthorEntity): Int {
        throw NullPointerException()
    }
}
