/*
 * Room-backed access to screenshot rows. The constructor stores the database, the insertion
 * adapter and a shared delete-by-theme statement. deleteByThemeId and insert each run through
 * CoroutinesRoom.execute inside a transaction. Batch inserts go to ThemeScreenshotInsertTask,
 * which reads the public database and insertAdapter fields.
 */
package app.theme.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import entity.ThemeScreenshotEntity
import java.util.concurrent.Callable

public class ThemeScreenshotDaoImpl(
    __db: ThemeDatabase_Impl,
) : ThemeScreenshotDao {
    public val database: RoomDatabase

    /**
     * Public so that ThemeScreenshotInsertTask can use it inside its own transaction.
     */
    public val insertAdapter: EntityInsertionAdapter<ThemeScreenshotEntity>

    private val __theThemeScreenshotDeleteByThemeStatement: SharedSQLiteStatement

    init {
        this.database = __db
        this.insertAdapter = ThemeScreenshotInsertAdapter(__db)
        ThemeScreenshotDeleteAdapter(__db)
        ThemeScreenshotUpdateAdapter(__db)
        this.__theThemeScreenshotDeleteByThemeStatement = ThemeScreenshotDeleteByThemeStatement(__db)
    }

    public override suspend fun insertOne(entity: ThemeScreenshotEntity): Unit = throw NullPointerException()

    public override suspend fun insertAll(vararg entities: ThemeScreenshotEntity): Unit = throw NullPointerException()

    public override suspend fun upsert(vararg entities: ThemeScreenshotEntity) {
        return super.upsert(*entities)
    }

    /**
     * Returns the count of deleted rows, 0 when the theme has none; the acquired statement is
     * released in the outer finally even if the delete throws.
     */
    public override suspend fun deleteByThemeId(themeId: Long): Int {
        return CoroutinesRoom.execute(database, true, object : Callable<Int> {
            override fun call(): Int {
                val _stmt: SupportSQLiteStatement = __theThemeScreenshotDeleteByThemeStatement.acquire()
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, themeId)
                try {
                    database.beginTransaction()
                    try {
                        val _result: Int = _stmt.executeUpdateDelete()
                        // Marking success here is what makes endTransaction commit instead of
                        // rolling back.
                        database.setTransactionSuccessful()
                        return _result
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    __theThemeScreenshotDeleteByThemeStatement.release(_stmt)
                }
            }
        })
    }

    /**
     * One transaction covers the whole vararg batch, so one failed insert undoes all the others.
     */
    public override suspend fun insert(vararg entities: ThemeScreenshotEntity) {
        CoroutinesRoom.execute(database, true, ThemeScreenshotInsertTask(this, entities))
    }
}
