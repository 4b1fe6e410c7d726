package tracker.dto.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the tracker server returns it and as the app keeps it ("v1_usp_faud"):
 * the same fields as CreateUserRes without the session ones.
 */
@Serializable
data class LoginUserRes(
    @SerialName("user_id")
    val userId: Int,
    @SerialName("head_img")
    val headImg: String,
    @SerialName("nickname")
    val nickname: String,
    @SerialName("share_code")
    val shareCode: String,
)
