/*
 * Models temporary credentials read from JSON and derives a UTC expiry time and an expired flag
 * from the Expiration seconds.
 */
package aws.cognito.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.aws.cognito.data.Credentials")
data class Credentials(
    @SerialName("AccessKeyId")
    val accessKeyId: String,
    // Seconds since the epoch
    @SerialName("Expiration")
    val expiration: Double,
    @SerialName("SecretKey")
    val secretKey: String,
    @SerialName("SessionToken")
    val sessionToken: String
) {
    val expirationDateTime: OffsetDateTime by lazy {
        // toLong drops fractional seconds, so an Expiration of 1700000000.9 gives 1700000000.
        OffsetDateTime.ofInstant(Instant.ofEpochSecond(expiration.toLong()), ZoneOffset.UTC)
    }

    /**
     * Evaluated once on first read, and later reads return that same result even after the expiry
     * time passes.
     */
    val isExpired: Boolean by lazy { expirationDateTime.isBefore(OffsetDateTime.now()) }
}
