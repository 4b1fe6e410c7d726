package datetime

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Room converter of the widget database's time columns (create_time, update_time, interact_time,
 * deleted_time): an OffsetDateTime is stored as ISO-8601 text with its offset; null stays null.
 */
object DateTimeConverter {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? = value?.let { formatter.parse(it, OffsetDateTime::from) }

    @JvmStatic
    fun fromOffsetDateTime(date: OffsetDateTime?): String? = date?.format(formatter)

    @JvmStatic
    fun toDatabaseValue(date: OffsetDateTime?): String? = fromOffsetDateTime(date)
}
