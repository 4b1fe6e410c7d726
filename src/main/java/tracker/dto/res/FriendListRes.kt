/*
 * Decodes a JSON object with a share_code and a list whose elements are decoded by the nested
 * Friend class.
 */
package tracker.dto.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FriendListRes(
    @SerialName("list")
    val list: List<Friend>,
    @SerialName("share_code")
    val shareCode: String
) {
    @Serializable
    data class Friend(
        @SerialName("target_head_img")
        val targetHeadImg: String,
        @SerialName("target_id")
        val targetId: Int,
        @SerialName("target_nickname")
        val targetNickname: String,
        @SerialName("user_id")
        val userId: Int
    )
}
