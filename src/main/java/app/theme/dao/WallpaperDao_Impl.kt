/*
 * Implements wallpaper persistence on Room. Writes go through CoroutinesRoom.execute and wrap the
 * insertion adapter or the shared delete-by-theme statement in an explicit transaction. Reads
 * return a Flow that re-runs a WallpaperListQuery whenever theme_wallpaper changes. The insertion
 * adapter and the delete statement are created once in init and reused by every call, and
 * WallpaperListQuery reads the database field back through this instance.
 */
package app.theme.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import entity.WallpaperEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

class WallpaperDao_Impl(
    database: ThemeDatabase_Impl
) : ThemeWallpaperDao {
    val database: RoomDatabase
    val insertionAdapter: ThemeWallpaperInsertAdapter

    val deleteByThemeQuery: ThemeWallpaperDeleteByThemeStatement

    init {
        this.database = database
        insertionAdapter = ThemeWallpaperInsertAdapter(database)
        ThemeWallpaperDeleteAdapter(database)
        ThemeWallpaperUpdateAdapter(database)
        deleteByThemeQuery = ThemeWallpaperDeleteByThemeStatement(database)
    }

    override suspend fun insertOne(entry: WallpaperEntity) {
        throw NullPointerException()
    }

    override suspend fun insertAllTransaction(entries: Array<WallpaperEntity>) {
        throw NullPointerException()
    }

    /**
     * The true flag routes this to Room's transaction executor; the explicit begin/end pair still
     * wraps each element's insert, so a failure partway through leaves none of the array written.
     */
    override suspend fun insertTransaction(arrays: Array<WallpaperEntity>): Unit =
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    insertionAdapter.insert(arrays)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })

    /**
     * Delegates to the default body inherited from ThemeWallpaperDao.
     */
    override suspend fun upsertTransaction(arrays: Array<WallpaperEntity>): Unit = super.upsertTransaction(arrays)

    /**
     * Returns the number of rows executeUpdateDelete removed, for example 3 for a theme with three
     * wallpapers and 0 for an unknown theme.
     */
    override suspend fun deleteByThemeId(themeId: Long): Int {
        return CoroutinesRoom.execute(database, true, object : Callable<Int> {
            override fun call(): Int {
                val _stmp = deleteByThemeQuery.acquire()
                var _argIndex = 1
                _stmp.bindLong(_argIndex, themeId)
                try {
                    database.beginTransaction()
                    try {
                        val _reele = _stmp.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        return _reele
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    // The acquired statement is handed back whether the delete commits or throws,
                    // so the next call can reuse it.
                    deleteByThemeQuery.release(_stmp)
                }
            }
        })
    }

    override fun observeByTheme(themeId: Long): Flow<List<WallpaperEntity>> {
        val _sql: String = "SELECT * FROM theme_wallpaper where theme_id = ? ORDER BY `order` ASC"
        // The statement is not released here: the flow keeps re-running it, and WallpaperListQuery
        // releases it when it is finalized.
        return RoomSQLiteQuery.acquire(_sql, 1).let { statement ->
            statement.bindLong(1, themeId)
            return CoroutinesRoom.createFlow(
                database,
                false,
                arrayOf("theme_wallpaper"),
                WallpaperListQuery(
                    dao = this@WallpaperDao_Impl,
                    query = statement
                )
            )
        }
    }
}
