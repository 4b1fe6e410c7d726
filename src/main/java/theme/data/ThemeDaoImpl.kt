/*
 * Implements ThemeDao by hand: observeThemes wraps ThemeQuery in an observable flow, and
 * loadAuthors and loadScreenshots fill LongSparseArray maps that the caller has seeded with the
 * ids it needs. ThemeQuery calls both loaders between its two cursor passes and reads the filled
 * values back. A map with more than 999 keys goes through recursiveFetchLongSparseArray, which
 * calls back into the same method with smaller maps through the chunk loader classes.
 */
package theme.data

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.room.util.appendPlaceholders
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import kotlinx.coroutines.flow.Flow

class ThemeDaoImpl(val db: ThemeDatabase_Impl) : ThemeDao {
    override fun observeThemes(): Flow<List<ThemeDataForMyWidget>> {
        val tempbody_observeThemes =
            "\n    SELECT t.* FROM theme t ORDER BY t.create_time DESC\n    ";
        val thisonly_sqlquery = RoomSQLiteQuery.acquire(tempbody_observeThemes, 0);
        // These tables are watched for changes: the theme query reads only theme, but the relation
        // loads read the other two, so edits to screenshots or authors must also re-emit.
        val charttodo_only_count = arrayOf<String>("theme_screenshot", "theme_author", "theme");
        val callable = ThemeQuery(
            dao = this,
            statement = thisonly_sqlquery
        )
        // The flow reruns ThemeQuery inside a transaction each time any watched table changes.
        return CoroutinesRoom.createFlow(db, true, charttodo_only_count, callable);
    }

    /**
     * Replaces each key's null placeholder with the theme_author row whose id equals that key.
     * Keys with no matching row stay null, and an empty map returns without querying.
     */
    fun loadAuthors(map: LongSparseArray<AuthorEntity?>) {
        if (map.size() == 0) {
            return
        }
        // check if the size is too big, we need to fetch them in chunks
        if (map.size() > 999) {
            // 999 matches SQLite's default limit on bound parameters; false tells the helper the
            // values are single entities, not lists.
            recursiveFetchLongSparseArray(map, false, AuthorChunkLoader(this))
            return
        }
        val thisonly_chart18_only_stringBuilder = StringBuilder()
        thisonly_chart18_only_stringBuilder.append("SELECT `id`,`name`,`avatar_uri` FROM `theme_author` WHERE `id` IN (")
        val onlycharttodo_onlyint = map.size()
        // Appends one placeholder per key, separated by commas; three keys give `IN (?,?,?)`,
        // bound below at indexes 1 to 3, because SQLite bind indexes start at 1.
        appendPlaceholders(thisonly_chart18_only_stringBuilder, onlycharttodo_onlyint)
        thisonly_chart18_only_stringBuilder.append(")")
        val onlycharttodo_onlystring = thisonly_chart18_only_stringBuilder.toString()
        val thisonly_sqlquery = RoomSQLiteQuery.acquire(onlycharttodo_onlystring, onlycharttodo_onlyint)
        var only_index = 1
        val itemonly_mapISize: Int = map.size()
        for (i in 0 until itemonly_mapISize) {
            thisonly_sqlquery.bindLong(only_index, map.keyAt(i))
            only_index++
        }
        // The finally block closes the cursor on every path, including the early return below.
        val OnlyDBQuery: Cursor = androidx.room.util.query(db, thisonly_sqlquery, false)
        try {
            // items.
            val onlyitem_id = 0
            // items, relation field
            val thisonly_sqllongSparseArray_index = androidx.room.util.getColumnIndex(OnlyDBQuery, "id")
            // getColumnIndex gives -1 when the column is absent, and the map is then left
            // untouched.
            if (thisonly_sqllongSparseArray_index == -1) {
                return
            }
            while (OnlyDBQuery.moveToNext()) {
                val thisonly_sqllongSparseArray_indexint = thisonly_sqllongSparseArray_index
                val _item_key: Long = OnlyDBQuery.getLong(thisonly_sqllongSparseArray_indexint)
                if (map.containsKey(_item_key)) {
                    // Columns are read by position in the SELECT order: id, name, avatar_uri.
                    val item_onlytmp_id: Long = OnlyDBQuery.getLong(onlyitem_id)
                    val item_onlytmp_name: String = OnlyDBQuery.getString(1)
                    val item_onlytmp_avatar_uri: String = OnlyDBQuery.getString(2)
                    val risbodypriority = AuthorEntity(
                        name = item_onlytmp_name,
                        avatar_uri = item_onlytmp_avatar_uri,
                        id = item_onlytmp_id,
                    )
                    map.put(_item_key, risbodypriority)
                }
            }
            return
        } finally {
            OnlyDBQuery.close()
        }
    }

    /**
     * Appends each theme_screenshot row to the list already stored under its theme_id; rows whose
     * key has no list are skipped. With no ORDER BY, each list follows the order the database
     * returns, not the order column.
     */
    fun loadScreenshots(map: LongSparseArray<ArrayList<ScreenshotEntity>>) {
        if (map.size() == 0) {
            return
        }
        // check if the size is too big, we need to fetch them in chunks
        if (map.size() > 999) {
            // true marks the values as lists, and the chunks come back through
            // ScreenshotChunkLoader.
            recursiveFetchLongSparseArray(map, true, ScreenshotChunkLoader(this))
            return
        }
        val thisonly_chart18_only_stringBuilder = StringBuilder()
        thisonly_chart18_only_stringBuilder.append("SELECT `id`,`name`,`path`,`blur_path`,`theme_id`,`order` FROM `theme_screenshot` WHERE `theme_id` IN (")
        val onlycharttodo_onlyint = map.size()
        appendPlaceholders(thisonly_chart18_only_stringBuilder, onlycharttodo_onlyint)
        thisonly_chart18_only_stringBuilder.append(")")
        val onlycharttodo_onlystring = thisonly_chart18_only_stringBuilder.toString()
        val thisonly_sqlquery = RoomSQLiteQuery.acquire(onlycharttodo_onlystring, onlycharttodo_onlyint)
        var only_index = 1
        val itemonly_mapISize: Int = map.size()
        for (i in 0 until itemonly_mapISize) {
            thisonly_sqlquery.bindLong(only_index, map.keyAt(i))
            only_index++
        }
        val OnlyDBQuery: Cursor = androidx.room.util.query(db, thisonly_sqlquery, false)
        try {
            // items.
            val onlyitem_id = 0
            // items, relation field
            val thisonly_sqllongSparseArray_index = androidx.room.util.getColumnIndex(OnlyDBQuery, "theme_id")
            if (thisonly_sqllongSparseArray_index == -1) {
                return
            }
            while (OnlyDBQuery.moveToNext()) {
                val thisonly_sqllongSparseArray_indexint = thisonly_sqllongSparseArray_index
                val _item_key: Long = OnlyDBQuery.getLong(thisonly_sqllongSparseArray_indexint)
                // map.get returns null for an absent key, which is how rows without a list are
                // skipped.
                val _item_container = map.get(_item_key)
                if (_item_container != null) {
                    val item_onlytmp_id: Long = OnlyDBQuery.getLong(onlyitem_id)
                    val item_onlytmp_name: String = OnlyDBQuery.getString(1)
                    val item_onlytmp_path: String = OnlyDBQuery.getString(2)
                    val item_onlytmp_blurPath: String = OnlyDBQuery.getString(3)
                    // theme_id is read twice: once through its resolved index as the lookup key,
                    // and once here by its SELECT position.
                    val item_onlytmp_themeId: Long = OnlyDBQuery.getLong(4)
                    val onlytmp_order: Int = OnlyDBQuery.getInt(5)
                    run {
                        val risIndexBasedNull = ScreenshotEntity(
                            id = item_onlytmp_id,
                            name = item_onlytmp_name,
                            path = item_onlytmp_path,
                            blurPath = item_onlytmp_blurPath,
                            themeId = item_onlytmp_themeId,
                            order = onlytmp_order,
                        );
                        // The list is changed in place, so the list ThemeQuery put into the map
                        // receives the screenshots.
                        _item_container.add(risIndexBasedNull);
                    }
                }
            }
            return
        } finally {
            OnlyDBQuery.close()
        }
    }
}
