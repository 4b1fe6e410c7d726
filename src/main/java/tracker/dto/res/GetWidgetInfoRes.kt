package tracker.dto.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The friend's widget feed: one item per friend the user shares a distance widget with. content is
 * the friend's last posted widget info (a JSON string on the wire, parsed by WidgetRemoteSource).
 */
@Serializable
data class GetWidgetInfoRes<T>(
    @SerialName("list")
    val items: List<Item<T>> = emptyList(),
) {
    val list: List<Item<T>> get() = items

    @Serializable
    data class Item<T>(
        @SerialName("content")
        val content: T,
        @SerialName("id")
        val id: Int = 0,
        @SerialName("user_id")
        val userId: Int = 0,
        @SerialName("target_id")
        val targetId: Int = 0,
        @SerialName("widget_id")
        val widgetId: Int = 1,
        @SerialName("target_nickname")
        val targetNickname: String = "",
        @SerialName("target_head_img")
        val targetAvatar: String = "",
        @SerialName("create_time")
        val createTime: Long = 0,
        @SerialName("update_time")
        val lastTime: Long = 0,
        @SerialName("self_follow_type")
        val selfFollowType: Int = 0,
        @SerialName("self_widget_type")
        val selfWidgetType: Int = 0,
        @SerialName("target_widget_type")
        val targetWidgetType: Int = 0,
    ) {
        val nickname: String get() = targetNickname
        val headImg: String get() = targetAvatar
        val updateTime: Long get() = lastTime

    }
}
