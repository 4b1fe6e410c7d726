/*
 * Serializable generic user record whose id, nickname, avatar and typed data payload are all
 * optional and default to null when missing.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.widget.dto.UserData")
data class UserData<T>(
    @SerialName("id") val id: Int? = null,
    @SerialName("nickname") val nickname: String? = null,
    @SerialName("avatar") val avatar: String? = null,
    @SerialName("data") val data: T? = null
)
