package app.jalrerex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import java.time.OffsetDateTime

/**
 * A row of the `my_widget` table of the widget database (WidgetRepo, DDL in WidgetRepo_Impl):
 * one widget the user made. The DAO code reads and writes the columns by the names below; the
 * app names three of the spare text columns by their use (_temp_1 the weather or distance unit,
 * _temp_2 the distance friend id, _temp_3 the theme widget id), in that order after extraData.
 */
@Entity(tableName = "my_widget")
data class MyWidgetEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @ColumnInfo(name = "name", defaultValue = "NULL")
    val name: String? = null,
    @ColumnInfo(name = "type")
    val type: WidgetType,
    @ColumnInfo(name = "style")
    val style: String,
    @ColumnInfo(name = "size")
    val size: WidgetSize,
    @ColumnInfo(name = "interact_time")
    val interactTime: OffsetDateTime? = null,
    @ColumnInfo(name = "extra_data", defaultValue = "NULL")
    val extraData: String? = null,
    @ColumnInfo(name = "_temp_1")
    val temp1: String? = null,
    @ColumnInfo(name = "_temp_2")
    val temp2: String? = null,
    @ColumnInfo(name = "_temp_3")
    val temp3: String? = null,
    @ColumnInfo(name = "other_json_string")
    val otherJsonString: String? = null,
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
    /** The editors' spelling: the size as widgetSize and the creation time as createdAt. */
    constructor(
        id: Long = 0,
        name: String? = null,
        type: WidgetType,
        style: String,
        widgetSize: WidgetSize,
        createdAt: OffsetDateTime?,
    ) : this(id = id, name = name, type = type, style = style, size = widgetSize, createTime = createdAt)

    val unitForWeatherOrDistance: String? get() = temp1

    val distanceFriendId: String? get() = temp2

    val themeWidgetId: String? get() = temp3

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
}
