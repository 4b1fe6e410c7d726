/*
 * Builds the theme list for the observeThemes flow, attaching screenshots and an author to each
 * theme. Within one transaction it reads the cursor twice. The first pass seeds id-keyed maps,
 * ThemeDaoImpl fills each map with one batched query, and the second pass builds entities from the
 * rows and the filled maps. Any missing required value throws and fails the whole call.
 */
package theme.data

import androidx.collection.LongSparseArray
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import base.DateTimeConverter

class ThemeQuery(private val dao: ThemeDaoImpl, private val statement: RoomSQLiteQuery) :
    Callable<List<ThemeDataForMyWidget>> {
    override fun call(): List<ThemeDataForMyWidget> {
        // setTransactionSuccessful is reached only when every row converts; otherwise
        // endTransaction closes the transaction without marking it successful.
        dao.db.beginTransaction();
        try {
            val cursor = androidx.room.util.query(dao.db, statement, true);
            try {
                // Fails at once if any expected column is missing from the result.
                val id = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                val uniqueKey = androidx.room.util.getColumnIndexOrThrow(cursor, "unique_key")
                val category = androidx.room.util.getColumnIndexOrThrow(cursor, "category")
                val name = androidx.room.util.getColumnIndexOrThrow(cursor, "name")
                val authorId = androidx.room.util.getColumnIndexOrThrow(cursor, "author_id")
                val createTime = androidx.room.util.getColumnIndexOrThrow(cursor, "create_time")
                val TmpThemeScreenshots = LongSparseArray<ArrayList<ScreenshotEntity>>()
                val TmpThemeAuthor = LongSparseArray<AuthorEntity?>()
                while (cursor.moveToNext()) {
                    val cursorlong = cursor.getLong(id)
                    // Rows (id 1, author 7) and (id 2, author 7) give {1: [], 2: []} and {7:
                    // null}. containsKey keeps an existing list when an id repeats.
                    if (!TmpThemeScreenshots.containsKey(cursorlong)) {
                        TmpThemeScreenshots.put(cursorlong, ArrayList<ScreenshotEntity>())
                    }
                    TmpThemeAuthor.put(cursor.getLong(authorId), null)
                }
                // Rewinds to before the first row so the second loop starts again at row one.
                cursor.moveToPosition(-1)
                // The loaders must run before the second pass, which reads their results out of
                // these maps.
                dao.loadScreenshots(TmpThemeScreenshots)
                dao.loadAuthors(TmpThemeAuthor)
                val list = ArrayList<ThemeDataForMyWidget>(cursor.count)
                while (cursor.moveToNext()) {
                    val iId = cursor.getLong(id)
                    val iUnique_key = cursor.getString(uniqueKey)
                    val iCategory = cursor.getString(category)
                    val iName = cursor.getString(name)
                    val iAuthor_id = cursor.getLong(authorId)
                    val iCreate_timeString = if (cursor.isNull(createTime)) {
                        null
                    } else {
                        cursor.getString(createTime)
                    }
                    // If the converter returns null, the whole call throws, not just this theme.
                    val iCreate_time = DateTimeConverter.toOffsetDateTime(iCreate_timeString)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
                    val iTheme = ThemeEntity(
                        id = iId,
                        unique_key = iUnique_key,
                        category = iCategory,
                        name = iName,
                        author_id = iAuthor_id,
                        create_time = iCreate_time
                    )
                    // The first pass put a list under every theme id, so this lookup finds one.
                    val iScreenshots =
                        TmpThemeScreenshots.get(cursor.getLong(id)) ?: throw IllegalStateException(
                            "Required value was null."
                        )
                    // The value is still null when no theme_author row has this author_id.
                    val iAuthor =
                        TmpThemeAuthor.get(cursor.getLong(authorId)) ?: throw IllegalStateException(
                            "Relationship item 'author' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'author_id' and entityColumn named 'id'."
                        )
                    list.add(
                        ThemeDataForMyWidget(
                            theme = iTheme,
                            screenshots = iScreenshots,
                            author = iAuthor
                        )
                    )
                }
                dao.db.setTransactionSuccessful()
                return list
            } finally {
                cursor.close()
            }
        } finally {
            dao.db.endTransaction()
        }
    }

    /**
     * The statement is released only when this object is collected, so it remains usable for every
     * re-run of the flow.
     */
    protected fun finalize() {
        statement.release();
    }
}
