/*
 * Lets kotlinx.serialization store OffsetDateTime values as plain strings, formatting and parsing
 * with one ISO offset formatter so a written value reads back equal.
 */
package serializer

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an OffsetDateTime as its ISO-8601 text (e.g. "2024-05-01T10:15:30+02:00") and reads it back.
 */
object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    /**
     * A primitive string kind, so formats write a bare string rather than an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("serializer.OffsetDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        // The offset is written as given, not converted to UTC.
        encoder.encodeString(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }

    /**
     * Text with no offset, such as 2024-05-01T10:15:30, makes parse throw DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime =
        OffsetDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
