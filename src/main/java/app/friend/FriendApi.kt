package app.friend

import app.tracker.TrackerKind
import app.tracker.req.SyncWidgetItemReq
import app.tracker.req.WidgetInfo
import tracker.dto.res.BaseResDto
import tracker.dto.res.CreateUserRes
import tracker.dto.res.FriendListRes
import tracker.dto.res.GetWidgetInfoRes
import tracker.dto.res.LoginUserRes

/**
 * The friend/tracker backend as WidgetRemoteSource (its one implementation, bound to this type in
 * Koin) answers it. The names the repository's flows use stand beside the implementation's names.
 */
interface FriendApi {
    /** Binds the user's distance widget to a friend. */
    suspend fun queryWidgetRelation(userId: Int, targetUserId: Int, widgetType: TrackerKind): BaseResDto<Unit>
    suspend fun getUserInfo(userId: Int): BaseResDto<LoginUserRes>
    /** Removes a friend. */
    suspend fun isFollowing(userId: Int, targetUserId: Int): BaseResDto<Unit>
    /** Creates (or finds) the user of this device id. */
    suspend fun findWidgetByAid(aid: String): BaseResDto<CreateUserRes>
    suspend fun getWidgetCount(userId: Int): BaseResDto<FriendListRes>
    suspend fun updateProfile(userId: Int, nickname: String?, avatarUrl: String?): BaseResDto<Unit>
    suspend fun saveWidgetList(userId: Int, widgetList: List<SyncWidgetItemReq>): BaseResDto<Unit>
    /** Posts the user's own location for the friends' widgets. */
    suspend fun postComment(userId: Int, trackerInfo: WidgetInfo.TrackerInfo, widgetType: TrackerKind): BaseResDto<Unit>
    /** Unbinds the user's distance widget from a friend. */
    suspend fun getWidgetStatus(userId: Int, targetUserId: Int, widgetType: TrackerKind): BaseResDto<Unit>
    suspend fun loadWidgetFeed(userId: Int, targetUserId: Int, widgetType: TrackerKind): BaseResDto<GetWidgetInfoRes<WidgetInfo?>>
    /**
     * UserDeleteFlow emits this response once for each id it receives.
     */
    suspend fun deleteUser(userId: Int): BaseResDto<Unit>
    /** Adds the friend whose share code this is. */
    suspend fun redeemShareCode(userId: Int, shareCode: String): BaseResDto<Unit>

    // The names the repository and its flows call.
    suspend fun bindWidgetInfo(userId: Int, widgetId: Int, kind: TrackerKind) = queryWidgetRelation(userId, widgetId, kind)
    suspend fun putWidgetInfo(userId: Int, info: WidgetInfo.TrackerInfo, kind: TrackerKind) = postComment(userId, info, kind)
    suspend fun createUser(aid: String) = findWidgetByAid(aid)
    suspend fun loginUser(userId: Int) = getUserInfo(userId)
    suspend fun updateUser(userId: Int, nickname: String?, avatar: String?) = updateProfile(userId, nickname, avatar)
    suspend fun addFriend(userId: Int, shareCode: String) = redeemShareCode(userId, shareCode)
    suspend fun deleteFriend(userId: Int, friendId: Int) = isFollowing(userId, friendId)
    suspend fun getFriends(userId: Int) = getWidgetCount(userId)
    suspend fun getWidgetInfo(userId: Int, widgetId: Int, kind: TrackerKind) = loadWidgetFeed(userId, widgetId, kind)
    suspend fun syncWidgetInfo(userId: Int, widgets: List<SyncWidgetItemReq>) = saveWidgetList(userId, widgets)
    suspend fun unbindWidget(userId: Int, widgetId: Int, kind: TrackerKind) = getWidgetStatus(userId, widgetId, kind)
}
