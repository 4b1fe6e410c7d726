/*
 * Maps a JSON object with snake_case keys such as expire_time, share_code and token onto camelCase
 * properties; every key is required, since no property has a default.
 */
package tracker.dto.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateUserRes(
    @SerialName("expire_time")
    val expireTime: Long,
    @SerialName("head_img")
    val headImg: String,
    @SerialName("mode")
    val mode: Int,
    @SerialName("nickname")
    val nickname: String,
    @SerialName("share_code")
    val shareCode: String,
    @SerialName("token")
    val token: String,
    @SerialName("user_id")
    val userId: Int
)
