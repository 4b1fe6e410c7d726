/*
 * Runs a Room query and maps every row into a MyWidgetEntity by fixed column position rather than
 * by name. Positions 0 to 21 follow the column order used by the insert statement, so the query
 * must select exactly those columns in that order. The cursor is closed and the query released in
 * a finally block, so each instance serves one call.
 */
package app.weather2

import androidx.room.RoomSQLiteQuery
import app.theme.data.StyleParser
import app.jalrerex.MyWidgetEntity
import converter.WeatherTypeConverter
import datetime.DateTimeConverter
import java.util.concurrent.Callable

class QueryWidgetListCallable(
    private val dao: WidgetDaoImpl,
    private val query: RoomSQLiteQuery,
) : Callable<ArrayList<MyWidgetEntity>> {

    override fun call(): ArrayList<MyWidgetEntity> {
        val cursor = androidx.room.util.query(dao.database, query, false)
        try {
            // The list is sized from the row count; zero rows yield an empty list.
            val result = ArrayList<MyWidgetEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Each position is fixed: position 2 must hold type and 18 must hold is_deleted. A
                // query that selects columns in another order would map values into the wrong
                // fields.
                val id = cursor.getLong(0)
                val name = if (cursor.isNull(1)) null else cursor.getString(1)
                val type = WeatherTypeConverter.toWidgetType(cursor.getString(2))
                val style = cursor.getString(3)
                val size = StyleParser.parseStyle(cursor.getString(4))
                val interactTime = DateTimeConverter.toOffsetDateTime(if (cursor.isNull(5)) null else cursor.getString(5))
                val extraData = if (cursor.isNull(6)) null else cursor.getString(6)
                val otherJsonString = if (cursor.isNull(7)) null else cursor.getString(7)
                val tempText1 = if (cursor.isNull(8)) null else cursor.getString(8)
                val tempText2 = if (cursor.isNull(9)) null else cursor.getString(9)
                val tempText3 = if (cursor.isNull(10)) null else cursor.getString(10)
                val tempText4 = if (cursor.isNull(11)) null else cursor.getString(11)
                val tempText5 = if (cursor.isNull(12)) null else cursor.getString(12)
                val tempLong1 = if (cursor.isNull(13)) null else cursor.getLong(13)
                val tempLong2 = if (cursor.isNull(14)) null else cursor.getLong(14)
                val tempLong3 = if (cursor.isNull(15)) null else cursor.getLong(15)
                val tempLong4 = if (cursor.isNull(16)) null else cursor.getLong(16)
                val tempLong5 = if (cursor.isNull(17)) null else cursor.getLong(17)
                // Column 18 holds is_deleted; a stored 0 gives false, and 1 or any other non-zero
                // value gives true.
                val deleted = cursor.getInt(18) != 0
                // A NULL timestamp column reaches the converter as null rather than as text.
                val createTime = DateTimeConverter.toOffsetDateTime(if (cursor.isNull(19)) null else cursor.getString(19))
                val updateTime = DateTimeConverter.toOffsetDateTime(if (cursor.isNull(20)) null else cursor.getString(20))
                val deleteTime = DateTimeConverter.toOffsetDateTime(if (cursor.isNull(21)) null else cursor.getString(21))
                result.add(
                    MyWidgetEntity(
                        id = id,
                        name = name,
                        type = type,
                        style = style,
                        size = size,
                        interactTime = interactTime,
                        extraData = extraData,
                        otherJsonString = otherJsonString,
                        temp1 = tempText1,
                        temp2 = tempText2,
                        temp3 = tempText3,
                        temp4 = tempText4,
                        temp5 = tempText5,
                        long1 = tempLong1,
                        long2 = tempLong2,
                        long3 = tempLong3,
                        long4 = tempLong4,
                        long5 = tempLong5,
                        isDeleted = deleted,
                        createTime = createTime,
                        updateTime = updateTime,
                        deletedTime = deleteTime,
                    )
                )
            }
            return result
        } finally {
            // Runs even if a converter throws, so the cursor is closed on every path; after
            // release the query returns to Room's pool.
            cursor.close()
            query.release()
        }
    }
}
