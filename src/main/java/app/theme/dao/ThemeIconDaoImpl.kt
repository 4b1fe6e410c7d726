/*
 * Room-backed access to theme icon rows. deleteByThemeId, updateIcon and insert each hand a
 * Callable to CoroutinesRoom.execute, which runs it off the caller's thread inside its own
 * transaction. observeIcons returns a Flow that runs the query again whenever the theme_icon table
 * changes. The constructor stores the database, the insertion adapter and two shared SQL
 * statements; a statement must be acquired before each use and released afterwards, and both
 * methods that use one release it in a finally block. ThemeIconInsertTask and ThemeIconQuery do
 * the batch insert and the row mapping, reading the public database and insertAdapter fields.
 */
package app.theme.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import entity.ThemeIconEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

public class ThemeIconDaoImpl(
    __db: ThemeDatabase_Impl,
) : ThemeIconDao {
    public val database: RoomDatabase

    /**
     * Public so that ThemeIconInsertTask can insert through it while its own transaction is open.
     */
    public val insertAdapter: EntityInsertionAdapter<ThemeIconEntity>

    /**
     * Compiled delete by theme id, shared across calls; acquire hands out the statement and
     * release returns it for the next caller.
     */
    private val __theThemeIconDeleteByThemeStatement: SharedSQLiteStatement

    private val __theThemeIconUpdatePackageStatement: SharedSQLiteStatement

    init {
        this.database = __db
        this.insertAdapter = ThemeIconInsertAdapter(__db)
        ThemeIconDeleter(__db)
        ThemeIconUpdater(__db)
        this.__theThemeIconDeleteByThemeStatement = ThemeIconDeleteByThemeStatement(__db)
        this.__theThemeIconUpdatePackageStatement = ThemeIconUpdatePackageStatement(__db)
    }

    public override suspend fun insertOne(entity: ThemeIconEntity): Unit = throw NullPointerException()

    public override suspend fun insertAll(vararg entities: ThemeIconEntity): Unit = throw NullPointerException()

    public override suspend fun upsert(vararg entities: ThemeIconEntity) {
        return super.upsert(*entities)
    }

    /**
     * Returns the number of rows removed, for example 0 when the theme has no icons; passing true
     * runs the Callable as a Room transaction.
     */
    public override suspend fun deleteByThemeId(themeId: Long): Int {
        return CoroutinesRoom.execute(database, true, object : Callable<Int> {
            override fun call(): Int {
                val _stmt: SupportSQLiteStatement = __theThemeIconDeleteByThemeStatement.acquire()
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, themeId)
                try {
                    database.beginTransaction()
                    try {
                        val _result: Int = _stmt.executeUpdateDelete()
                        // endTransaction commits only after setTransactionSuccessful has been
                        // called; without it the delete would be rolled back.
                        database.setTransactionSuccessful()
                        return _result
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    // The outer finally returns the shared statement even when the delete throws,
                    // so later calls can acquire it again.
                    __theThemeIconDeleteByThemeStatement.release(_stmt)
                }
            }
        })
    }

    public override fun observeIcons(themeId: Long): Flow<List<ThemeIconEntity>> {
        val _sql: String = "SELECT * FROM theme_icon where theme_id = ? order by `order` ASC"
        // The query is taken from Room's pool with one bind slot and stays bound to themeId for
        // the whole life of the Flow; ThemeIconQuery releases it later.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, themeId)
        // false means the read is not wrapped in a transaction, and naming theme_icon makes the
        // Flow emit a fresh list after any write to that table.
        return CoroutinesRoom.createFlow(database, false, arrayOf("theme_icon"), ThemeIconQuery(this, _statement))
    }

    public override suspend fun updateIcon(
        themeId: Long,
        name: String,
        customPackage: String,
    ) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = __theThemeIconUpdatePackageStatement.acquire()
                var _argIndex: Int = 1
                // Binding order follows the UPDATE text: custom_package goes first, then name and
                // theme_id for the WHERE clause, so every icon with that name in the theme is
                // changed.
                _stmt.bindString(_argIndex, customPackage)
                _argIndex = 2
                _stmt.bindString(_argIndex, name)
                _argIndex = 3
                _stmt.bindLong(_argIndex, themeId)
                try {
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    __theThemeIconUpdatePackageStatement.release(_stmt)
                }
            }
        })
    }

    /**
     * The whole vararg batch shares one transaction, so a failure on any entity rolls back all of
     * them.
     */
    public override suspend fun insert(vararg entities: ThemeIconEntity) {
        CoroutinesRoom.execute(database, true, ThemeIconInsertTask(this, entities))
    }
}
