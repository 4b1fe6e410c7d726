/*
 * Response that holds a single identity id, read from the JSON key IdentityId.
 */
package aws.cognito.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.aws.cognito.data.GetIdentityIdRes")
data class GetIdentityIdRes(
    @SerialName("IdentityId")
    val identityId: String
)
