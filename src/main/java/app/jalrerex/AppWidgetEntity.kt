package app.jalrerex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

/**
 * A row of the `app_widget` table of the widget database (DDL in WidgetRepo_Impl): one widget
 * placed on the home screen, keyed by its app widget id, and the MyWidgetEntity it shows.
 */
@Entity(tableName = "app_widget")
data class AppWidgetEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "my_widget_id", defaultValue = "NULL")
    val myWidgetId: Long? = null,
    @ColumnInfo(name = "other_json_string")
    val otherJsonString: String? = null,
    @ColumnInfo(name = "_temp_1")
    val temp1: String? = null,
    @ColumnInfo(name = "_temp_2")
    val temp2: String? = null,
    @ColumnInfo(name = "_temp_3")
    val temp3: String? = null,
    @ColumnInfo(name = "_temp_4")
    val temp4: String? = null,
    @ColumnInfo(name = "_temp_5")
    val temp5: String? = null,
    @ColumnInfo(name = "_long_1")
    val long1: Long? = null,
    @ColumnInfo(name = "_long_2")
    val long2: Long? = null,
    @ColumnInfo(name = "_long_3")
    val long3: Long? = null,
    @ColumnInfo(name = "_long_4")
    val long4: Long? = null,
    @ColumnInfo(name = "_long_5")
    val long5: Long? = null,
    @ColumnInfo(name = "is_deleted")
    var isDeleted: Boolean = false,
    @ColumnInfo(name = "create_time")
    var createTime: OffsetDateTime? = null,
    @ColumnInfo(name = "update_time")
    var updateTime: OffsetDateTime? = null,
    @ColumnInfo(name = "deleted_time")
    var deletedTime: OffsetDateTime? = null,
) {
    /** A new row for a placed widget that shows nothing yet. */
    constructor(appWidgetId: Int) : this(id = appWidgetId, myWidgetId = null)

    /** The home-screen widget id, which is the row id. */
    val appWidgetId: Int get() = id

    // Named apart on the JVM: isDeleted's setter is already setDeleted.
    @get:JvmName("getDeletedFlag")
    @set:JvmName("setDeletedFlag")
    var deleted: Boolean
        get() = isDeleted
        set(value) {
            isDeleted = value
        }

    var deleteTime: OffsetDateTime?
        get() = deletedTime
        set(value) {
            deletedTime = value
        }

    /** The same row pointed at another MyWidgetEntity, as copy(myWidgetId = myWidgetId). */
    fun copyWithMyWidgetId(myWidgetId: Long?) = copy(myWidgetId = myWidgetId)
}
