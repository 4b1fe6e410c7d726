/*
 * Request body that carries only the identity pool id, serialized under the key IdentityPoolId.
 */
package aws.cognito.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.aws.cognito.data.GetIdentityIdReq")
data class GetIdentityIdReq(
    @SerialName("IdentityPoolId")
    val identityPoolId: String
)
