/*
 * Request body that sends an identity id together with its Logins map.
 */
package aws.cognito.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.aws.cognito.data.GetCredentialsReq")
data class GetCredentialsReq(
    @SerialName("IdentityId")
    val identityId: String,
    @SerialName("Logins")
    val logins: Map<String, String> = mapOf()
)
