/*
 * Data record for an app widget row with a nullable myWidgetId, spare string and long columns, a
 * soft-delete flag and timestamps.
 */
package app.jalrerex

import database.IterableElement
import java.time.OffsetDateTime

data class AppWidget(
    val id: Int,
    val myWidgetId: Long? = null,
    val otherJsonString: String? = null,
    val temp1: String? = null,
    val temp2: String? = null,
    val temp3: String? = null,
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
) : IterableElement
{
    // Passes every field positionally in constructor order and swaps only myWidgetId, so a new or
    // reordered constructor parameter must be matched here.
    fun copyWithMyWidgetId(myWidgetId: Long?)
    = AppWidget(id, myWidgetId, otherJsonString, temp1, temp2, temp3, temp4, temp5, long1, long2, long3, long4, long5, deleted, createTime, updateTime, deleteTime)
}
