/*
 * Response that holds a nested Credentials object and an identity id, read from the JSON keys
 * Credentials and IdentityId.
 */
package aws.cognito.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.aws.cognito.data.GetCredentialsRes")
data class GetCredentialsRes(
    @SerialName("Credentials")
    val credentials: Credentials,
    @SerialName("IdentityId")
    val identityId: String
)
