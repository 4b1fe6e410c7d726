/*
 * Runs a Room query and maps every row into a MyWidgetEntity, returning the entities as an
 * ArrayList in cursor order. Column positions are resolved by name once, before the loop, and
 * reused for each row. The mapping uses the same NULL checks and converters as the single-row
 * query. The cursor is closed at the end of each call, but the query is released only when this
 * object is finalized, so call can run again with the same bound query.
 */
package app.weather2

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.theme.data.StyleParser
import app.jalrerex.MyWidgetEntity
import converter.WeatherTypeConverter
import datetime.DateTimeConverter
import java.util.concurrent.Callable

class QueryWidgetListByIndexCallable(
    private val dao: WidgetDaoImpl,
    private val query: RoomSQLiteQuery,
) : Callable<ArrayList<MyWidgetEntity>> {

    override fun call(): ArrayList<MyWidgetEntity> {
        val cursor = androidx.room.util.query(dao.database, query, false)
        try {
            // statement is only another name for the cursor; it is the same object that the
            // finally block closes.
            val statement = cursor
            // Looking columns up by name makes the mapping independent of column order in the
            // SELECT; if any of these 22 names is missing, the lookup throws before the loop
            // starts.
            val iId = getColumnIndexOrThrow(statement, "id")
            val iName = getColumnIndexOrThrow(statement, "name")
            val iType = getColumnIndexOrThrow(statement, "type")
            val iStyle = getColumnIndexOrThrow(statement, "style")
            val iSize = getColumnIndexOrThrow(statement, "size")
            val iInteractTime = getColumnIndexOrThrow(statement, "interact_time")
            val iExtraData = getColumnIndexOrThrow(statement, "extra_data")
            val iOther = getColumnIndexOrThrow(statement, "other_json_string")
            val iTmpText1 = getColumnIndexOrThrow(statement, "_temp_1")
            val iTmpText2 = getColumnIndexOrThrow(statement, "_temp_2")
            val iTmpText3 = getColumnIndexOrThrow(statement, "_temp_3")
            val iTmpText4 = getColumnIndexOrThrow(statement, "_temp_4")
            val iTmpText5 = getColumnIndexOrThrow(statement, "_temp_5")
            val iTmpLong1 = getColumnIndexOrThrow(statement, "_long_1")
            val iTmpLong2 = getColumnIndexOrThrow(statement, "_long_2")
            val iTmpLong3 = getColumnIndexOrThrow(statement, "_long_3")
            val iTmpLong4 = getColumnIndexOrThrow(statement, "_long_4")
            val iTmpLong5 = getColumnIndexOrThrow(statement, "_long_5")
            val iDeleted = getColumnIndexOrThrow(statement, "is_deleted")
            val iCreateTime = getColumnIndexOrThrow(statement, "create_time")
            val iUpdateTime = getColumnIndexOrThrow(statement, "update_time")
            val iDeleteTime = getColumnIndexOrThrow(statement, "deleted_time")
            // Capacity is the row count, so the list does not grow while filling; an empty result
            // gives an empty list, not null.
            val result = ArrayList<MyWidgetEntity>(statement.count)
            // moveToNext starts before the first row, so the first call lands on row one and the
            // loop ends after the last row.
            while (statement.moveToNext()) {
                // Each row becomes a new entity; is_deleted of 0 becomes false and any other
                // integer becomes true.
                result.add(
                    MyWidgetEntity(
                        id = statement.getLong(iId),
                        name = if (statement.isNull(iName)) null else statement.getString(iName),
                        type = WeatherTypeConverter.toWidgetType(statement.getString(iType)),
                        style = statement.getString(iStyle),
                        size = StyleParser.parseStyle(statement.getString(iSize)),
                        interactTime = DateTimeConverter.toOffsetDateTime(if (statement.isNull(iInteractTime)) null else statement.getString(iInteractTime)),
                        extraData = if (statement.isNull(iExtraData)) null else statement.getString(iExtraData),
                        otherJsonString = if (statement.isNull(iOther)) null else statement.getString(iOther),
                        temp1 = if (statement.isNull(iTmpText1)) null else statement.getString(iTmpText1),
                        temp2 = if (statement.isNull(iTmpText2)) null else statement.getString(iTmpText2),
                        temp3 = if (statement.isNull(iTmpText3)) null else statement.getString(iTmpText3),
                        temp4 = if (statement.isNull(iTmpText4)) null else statement.getString(iTmpText4),
                        temp5 = if (statement.isNull(iTmpText5)) null else statement.getString(iTmpText5),
                        long1 = if (statement.isNull(iTmpLong1)) null else statement.getLong(iTmpLong1),
                        long2 = if (statement.isNull(iTmpLong2)) null else statement.getLong(iTmpLong2),
                        long3 = if (statement.isNull(iTmpLong3)) null else statement.getLong(iTmpLong3),
                        long4 = if (statement.isNull(iTmpLong4)) null else statement.getLong(iTmpLong4),
                        long5 = if (statement.isNull(iTmpLong5)) null else statement.getLong(iTmpLong5),
                        isDeleted = statement.getInt(iDeleted) != 0,
                        createTime = DateTimeConverter.toOffsetDateTime(if (statement.isNull(iCreateTime)) null else statement.getString(iCreateTime)),
                        updateTime = DateTimeConverter.toOffsetDateTime(if (statement.isNull(iUpdateTime)) null else statement.getString(iUpdateTime)),
                        deletedTime = DateTimeConverter.toOffsetDateTime(if (statement.isNull(iDeleteTime)) null else statement.getString(iDeleteTime)),
                    )
                )
            }
            return result
        } finally {
            // Only the cursor is closed here; the query stays usable for the next call.
            cursor.close()
        }
    }

    /**
     * Releasing the query here rather than in call ties its return to Room's pool to the garbage
     * collection of this callable.
     */
    protected fun finalize() {
        query.release()
    }
}
