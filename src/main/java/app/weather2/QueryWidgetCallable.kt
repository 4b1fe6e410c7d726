/*
 * Runs a prepared Room query and maps at most its first row into a MyWidgetEntity, or returns null
 * when no row comes back. Column positions are looked up by name before any row is read. Text
 * columns go through WeatherTypeConverter, StyleParser and DateTimeConverter, and nullable columns
 * are checked for NULL first. The cursor is closed and the query released in a finally block, so
 * one instance serves a single call.
 */
package app.weather2

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.theme.data.StyleParser
import app.jalrerex.MyWidgetEntity
import converter.WeatherTypeConverter
import datetime.DateTimeConverter
import java.util.concurrent.Callable

class QueryWidgetCallable(
    private val dao: WidgetDaoImpl,
    private val query: RoomSQLiteQuery,
) : Callable<MyWidgetEntity?> {

    override fun call(): MyWidgetEntity? {
        val cursor = androidx.room.util.query(dao.database, query, false)
        try {
            // Each index comes from the column name, so the SELECT may list columns in any order,
            // but a missing column makes the lookup throw before any row is read.
            val iId = getColumnIndexOrThrow(cursor, "id")
            val iName = getColumnIndexOrThrow(cursor, "name")
            val iType = getColumnIndexOrThrow(cursor, "type")
            val iStyle = getColumnIndexOrThrow(cursor, "style")
            val iSize = getColumnIndexOrThrow(cursor, "size")
            val iInteractTime = getColumnIndexOrThrow(cursor, "interact_time")
            val iExtraData = getColumnIndexOrThrow(cursor, "extra_data")
            val iOther = getColumnIndexOrThrow(cursor, "other_json_string")
            val iTmpText1 = getColumnIndexOrThrow(cursor, "_temp_1")
            val iTmpText2 = getColumnIndexOrThrow(cursor, "_temp_2")
            val iTmpText3 = getColumnIndexOrThrow(cursor, "_temp_3")
            val iTmpText4 = getColumnIndexOrThrow(cursor, "_temp_4")
            val iTmpText5 = getColumnIndexOrThrow(cursor, "_temp_5")
            val iTmpLong1 = getColumnIndexOrThrow(cursor, "_long_1")
            val iTmpLong2 = getColumnIndexOrThrow(cursor, "_long_2")
            val iTmpLong3 = getColumnIndexOrThrow(cursor, "_long_3")
            val iTmpLong4 = getColumnIndexOrThrow(cursor, "_long_4")
            val iTmpLong5 = getColumnIndexOrThrow(cursor, "_long_5")
            val iDeleted = getColumnIndexOrThrow(cursor, "is_deleted")
            val iCreateTime = getColumnIndexOrThrow(cursor, "create_time")
            val iUpdateTime = getColumnIndexOrThrow(cursor, "update_time")
            val iDeleteTime = getColumnIndexOrThrow(cursor, "deleted_time")
            val result: MyWidgetEntity?
            if (cursor.moveToFirst()) {
                // Only the first row is mapped and any further rows are ignored. A nullable column
                // becomes null when it holds SQL NULL. is_deleted maps 0 to false and any other
                // value, such as 1 or 2, to true.
                result = MyWidgetEntity(
                    id = cursor.getLong(iId),
                    name = if (cursor.isNull(iName)) null else cursor.getString(iName),
                    type = WeatherTypeConverter.toWidgetType(cursor.getString(iType)),
                    style = cursor.getString(iStyle),
                    size = StyleParser.parseStyle(cursor.getString(iSize)),
                    interactTime = DateTimeConverter.toOffsetDateTime(if (cursor.isNull(iInteractTime)) null else cursor.getString(iInteractTime)),
                    extraData = if (cursor.isNull(iExtraData)) null else cursor.getString(iExtraData),
                    otherJsonString = if (cursor.isNull(iOther)) null else cursor.getString(iOther),
                    temp1 = if (cursor.isNull(iTmpText1)) null else cursor.getString(iTmpText1),
                    temp2 = if (cursor.isNull(iTmpText2)) null else cursor.getString(iTmpText2),
                    temp3 = if (cursor.isNull(iTmpText3)) null else cursor.getString(iTmpText3),
                    temp4 = if (cursor.isNull(iTmpText4)) null else cursor.getString(iTmpText4),
                    temp5 = if (cursor.isNull(iTmpText5)) null else cursor.getString(iTmpText5),
                    long1 = if (cursor.isNull(iTmpLong1)) null else cursor.getLong(iTmpLong1),
                    long2 = if (cursor.isNull(iTmpLong2)) null else cursor.getLong(iTmpLong2),
                    long3 = if (cursor.isNull(iTmpLong3)) null else cursor.getLong(iTmpLong3),
                    long4 = if (cursor.isNull(iTmpLong4)) null else cursor.getLong(iTmpLong4),
                    long5 = if (cursor.isNull(iTmpLong5)) null else cursor.getLong(iTmpLong5),
                    isDeleted = cursor.getInt(iDeleted) != 0,
                    createTime = DateTimeConverter.toOffsetDateTime(if (cursor.isNull(iCreateTime)) null else cursor.getString(iCreateTime)),
                    updateTime = DateTimeConverter.toOffsetDateTime(if (cursor.isNull(iUpdateTime)) null else cursor.getString(iUpdateTime)),
                    deletedTime = DateTimeConverter.toOffsetDateTime(if (cursor.isNull(iDeleteTime)) null else cursor.getString(iDeleteTime)),
                )
            } else {
                // An empty result is not an error; callers get null.
                result = null
            }
            return result
        } finally {
            // Runs on every path, including a throw from a converter, and closes the cursor before
            // releasing the query. After release the RoomSQLiteQuery goes back to Room's shared
            // pool and must not be used again.
            cursor.close()
            query.release()
        }
    }
}
