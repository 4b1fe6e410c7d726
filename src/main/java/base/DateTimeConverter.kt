package base

import java.time.OffsetDateTime

/** Room converter of the theme database: OffsetDateTime is stored as ISO-8601 text. */
object DateTimeConverter {
    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? = value?.let { OffsetDateTime.parse(it) }

    @JvmStatic
    fun toDatabaseValue(date: OffsetDateTime?): String? = date?.toString()
}
