package app.friend

import app.tracker.TrackerKind
import app.tracker.req.WidgetInfo
import tracker.dto.res.BaseResDto

interface FriendApi {
    suspend fun getFriend(id: Int)
    suspend fun updateUser(id: Int, name: String, value: String)
    suspend fun findUser(code: String)
    /**
     * This is the only call here that does not suspend; it returns its response directly, so the
     * caller waits on it.
     */
    fun addFriend(id: Int, friendId: Int, kind: TrackerKind): BaseResDto<*>
    suspend fun syncFriends(id: Int, ids: List<String>)
    suspend fun acceptFriend(id: Int, friendId: Int, kind: TrackerKind)
    suspend fun rejectFriend(id: Int, friendId: Int, kind: TrackerKind)
    suspend fun removeFriend(id: Int, friendId: Int)
    suspend fun updateLocation(id: Int, info: WidgetInfo.TrackerInfo, kind: TrackerKind)
    suspend fun updateNickname(id: Int, nickname: String)
    /**
     * UserDeleteFlow emits this response once for each id it receives.
     */
    suspend fun deleteUser(id: Int): BaseResDto<Unit>
    suspend fun getFriendList(id: Int)
}
