/*
 * Data record for a widget's name, type, style, size and extra data. It also carries several named
 * and spare nullable columns, a soft-delete flag and timestamps. The create and update times are
 * exposed through IterableElement.
 */
package app.jalrerex

import database.IterableElement
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import java.time.OffsetDateTime

data class MyWidget(
    val id: Long = 0,
    val name: String?,
    val type: WidgetType,
    val style: String,
    val size: WidgetSize,
    val interactTime: OffsetDateTime? = null,
    val extraData: String?,
    val otherJsonString: String? = null,
    val unitForWeatherOrDistance: String? = null,
    val distanceFriendId: String? = null,
    val themeWidgetId: String? = null,
    val temp4: String? = null,
    val temp5: String? = null,
    val long1: Long? = null,
    val long2: Long? = null,
    val long3: Long? = null,
    val long4: Long? = null,
    val long5: Long? = null,
    var deleted: Boolean = false,
    override var createTime: OffsetDateTime? = null,
    override var updateTime: OffsetDateTime? = null,
    var deleteTime: OffsetDateTime? = null,
) : IterableElement {
    /**
     * Rebuilds the record with an optional new id and interactTime and passes all other fields
     * positionally. Any change to constructor order must be mirrored here, or values land in the
     * wrong fields.
     */
    fun copyWithTime(id: Long = this.id, interactTime: OffsetDateTime? = this.interactTime) =
        MyWidget(id, name, type, style, size, interactTime, extraData, otherJsonString, unitForWeatherOrDistance, distanceFriendId, themeWidgetId, temp4, temp5, long1, long2, long3, long4, long5, deleted, createTime, updateTime, deleteTime)
}
