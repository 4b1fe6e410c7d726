/*
 * Data record storing a city's weather data as an extraData string with an isMocked flag. It also
 * has spare columns, a soft-delete flag and timestamps.
 */
package app.jalrerex

import database.IterableElement
import java.time.OffsetDateTime

data class WeatherInfoEntity constructor(
    val id: Long,
    val cityId: Long,
    val extraData: String,
    val isMocked: Boolean,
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
    val deleteTime: OffsetDateTime? = null,
) : IterableElement {
    /**
     * Replaces extraData and, when given, isMocked; every other field is passed positionally, so
     * the argument order must track the constructor.
     */
    fun copyWithExtraData(extraData: String, isMocked: Boolean = this.isMocked) =
        WeatherInfoEntity(id, cityId, extraData, isMocked, otherJsonString, temp1, temp2, temp3, temp4, temp5, long1, long2, long3, long4, long5, deleted, createTime, updateTime, deleteTime)
}
