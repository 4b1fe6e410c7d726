/*
 * Implements the FriendApi calls as JSON-over-HTTP requests, all built the same way. The arguments
 * go into a string-keyed map, which is encoded with JsonConfig.default and posted to one fixed
 * ApiUrls endpoint. The response body is then decoded back into a BaseResDto of the expected type.
 * The only state is the injected ServiceContainer, whose httpClient() is fetched again for every
 * call, so the methods do not depend on one another or on call order. Only loadWidgetFeed reshapes
 * the reply, turning each item's string content into a parsed WidgetInfo.
 */
package app.widget.remote

import app.api.ApiUrls
import app.friend.FriendApi
import app.network.ServiceContainer
import app.tracker.TrackerKind
import dto.JsonConfig
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.tracker.req.SyncWidgetItemReq
import app.tracker.req.WidgetInfo
import tracker.dto.res.BaseResDto
import tracker.dto.res.CreateUserRes
import tracker.dto.res.FriendListRes
import tracker.dto.res.GetWidgetInfoRes
import tracker.dto.res.LoginUserRes

/**
 * Keeps no cache or session. Each method runs one synchronous execute() on the client and returns
 * the decoded envelope unchanged, so the caller must read code and msg itself.
 */
class WidgetRemoteSource(
    private val client: ServiceContainer
) : FriendApi {

    override suspend fun queryWidgetRelation(
        userId: Int,
        targetUserId: Int,
        widgetType: TrackerKind
    ): BaseResDto<Unit> {
        // The map keys become the JSON field names; for example, userId 7 and targetUserId 9 give
        // a body like {"user_id":7,"target_id":9,"widget_id":...}.
        val params = mapOf(
            "user_id" to userId,
            "target_id" to targetUserId,
            "widget_id" to widgetType.value
        )
        val request = Request.Builder().url(ApiUrls.QUERY_WIDGET_RELATION).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        // The whole body string is decoded as BaseResDto<Unit>, so only the envelope fields reach
        // the caller.
        return JsonConfig.default.decodeFromString<BaseResDto<Unit>>(response.body!!.string())
    }

    override suspend fun getUserInfo(userId: Int): BaseResDto<LoginUserRes> {
        val params = mapOf("user_id" to userId)
        val request = Request.Builder().url(ApiUrls.USER_INFO).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        return JsonConfig.default.decodeFromString<BaseResDto<LoginUserRes>>(response.body!!.string())
    }

    override suspend fun isFollowing(userId: Int, targetUserId: Int): BaseResDto<Unit> {
        val params = mapOf(
            "user_id" to userId,
            "target_id" to targetUserId
        )
        val request = Request.Builder().url(ApiUrls.IS_FOLLOWING).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        return JsonConfig.default.decodeFromString<BaseResDto<Unit>>(response.body!!.string())
    }

    /**
     * Sends only the aid string to ApiUrls.CREATE_USER and decodes the reply as CreateUserRes.
     */
    override suspend fun findWidgetByAid(aid: String): BaseResDto<CreateUserRes> {
        val params = mapOf("aid" to aid)
        val request = Request.Builder().url(ApiUrls.CREATE_USER).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        return JsonConfig.default.decodeFromString<BaseResDto<CreateUserRes>>(response.body!!.string())
    }

    /**
     * Posts the user id to ApiUrls.FRIEND_LIST and returns the reply decoded as FriendListRes, not
     * a bare number.
     */
    override suspend fun getWidgetCount(userId: Int): BaseResDto<FriendListRes> {
        val params = mapOf("user_id" to userId)
        val request = Request.Builder().url(ApiUrls.FRIEND_LIST).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        return JsonConfig.default.decodeFromString<BaseResDto<FriendListRes>>(response.body!!.string())
    }

    /**
     * Values are wrapped as JsonElement so one map can hold an Int and optional strings. With
     * userId 5, nickname "Ann" and avatarUrl null, the body becomes
     * {"user_id":5,"nickname":"Ann"}.
     */
    override suspend fun updateProfile(userId: Int, nickname: String?, avatarUrl: String?): BaseResDto<Unit> {
        // Fields left null are not sent
        val params = mapOf<String, JsonElement?>(
            "user_id" to JsonPrimitive(userId),
            "nickname" to nickname?.let { JsonPrimitive(it) },
            "head_img" to avatarUrl?.let { JsonPrimitive(it) }
        ).filterValues { it != null }
        val request = Request.Builder().url(ApiUrls.UPDATE_PROFILE).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        return JsonConfig.default.decodeFromString<BaseResDto<Unit>>(response.body!!.string())
    }

    override suspend fun saveWidgetList(userId: Int, widgetList: List<SyncWidgetItemReq>): BaseResDto<Unit> {
        // widgetList is first turned into a JSON array element, so it is nested in the body as an
        // array rather than as an escaped string.
        val params = mapOf<String, JsonElement>(
            "user_id" to JsonPrimitive(userId),
            "widget_list" to JsonConfig.default.encodeToJsonElement(
                ListSerializer(SyncWidgetItemReq.serializer()),
                widgetList
            )
        )
        val request = Request.Builder().url(ApiUrls.SAVE_WIDGET_LIST).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        return JsonConfig.default.decodeFromString<BaseResDto<Unit>>(response.body!!.string())
    }

    override suspend fun postComment(userId: Int, trackerInfo: WidgetInfo.TrackerInfo, widgetType: TrackerKind): BaseResDto<Unit> {
        // The tracker info is encoded with the WidgetInfo serializer and embedded under content as
        // a nested JSON object, not as a string.
        val params = mapOf<String, JsonElement>(
            "user_id" to JsonPrimitive(userId),
            "content" to JsonConfig.default.encodeToJsonElement(WidgetInfo.serializer(), trackerInfo),
            "widget_id" to JsonPrimitive(widgetType.value)
        )
        val request = Request.Builder().url(ApiUrls.POST_COMMENT).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        return JsonConfig.default.decodeFromString<BaseResDto<Unit>>(response.body!!.string())
    }

    override suspend fun getWidgetStatus(userId: Int, targetUserId: Int, widgetType: TrackerKind): BaseResDto<Unit> {
        val params = mapOf(
            "user_id" to userId,
            "target_id" to targetUserId,
            "widget_id" to widgetType.value
        )
        val request = Request.Builder().url(ApiUrls.WIDGET_STATUS).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        return JsonConfig.default.decodeFromString<BaseResDto<Unit>>(response.body!!.string())
    }

    override suspend fun loadWidgetFeed(
        userId: Int,
        targetUserId: Int,
        widgetType: TrackerKind
    ): BaseResDto<GetWidgetInfoRes<WidgetInfo?>> {
        val params = mapOf(
            "user_id" to userId,
            "target_id" to targetUserId,
            "widget_id" to widgetType.value
        )
        val request = Request.Builder().url(ApiUrls.WIDGET_FEED).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        // The first decode types content as String, because each item's content is a string
        // holding JSON that is parsed separately below.
        val result = JsonConfig.default.decodeFromString<BaseResDto<GetWidgetInfoRes<String>>>(response.body!!.string())
        // Each item's content arrives as a JSON string; blank or unparsable content becomes null
        val items = result.data?.items?.map { item ->
            val (rawContent, id, itemUserId, targetId, widgetId, nickname, headImg, createTime, updateTime) = item
            val content = rawContent.takeIf { it.isNotBlank() }?.let { raw ->
                runCatching {
                    JsonConfig.default.decodeFromString<WidgetInfo>(raw)
                }.getOrNull()
            }
            // The three follow and widget-type fields are read by name because they fall outside
            // the nine destructured components.
            GetWidgetInfoRes.Item(content, id, itemUserId, targetId, widgetId, nickname, headImg, createTime, updateTime,
                item.selfFollowType, item.selfWidgetType, item.targetWidgetType)
        } ?: emptyList()
        // msg and code are copied from the reply, while data is always a fresh GetWidgetInfoRes. A
        // reply with data or items missing therefore comes back with an empty items list rather
        // than null data.
        return BaseResDto(result.msg, result.code, GetWidgetInfoRes(items))
    }

    override suspend fun deleteUser(userId: Int): BaseResDto<Unit> {
        // The map is typed as JsonElement even for this single entry, matching the other
        // JsonElement-based bodies.
        val params = mapOf<String, JsonElement>("user_id" to JsonPrimitive(userId))
        val request = Request.Builder().url(ApiUrls.DELETE_USER).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        return JsonConfig.default.decodeFromString<BaseResDto<Unit>>(response.body!!.string())
    }

    override suspend fun redeemShareCode(userId: Int, shareCode: String): BaseResDto<Unit> {
        // The code is uppercased before sending, so "ab12x" and "AB12X" produce the same request
        // body.
        val params = mapOf<String, JsonElement>(
            "user_id" to JsonPrimitive(userId),
            "share_code" to JsonPrimitive(shareCode.uppercase())
        )
        val request = Request.Builder().url(ApiUrls.REDEEM_SHARE_CODE).post(JsonConfig.default.encodeToString(params).toRequestBody()).build()
        val response = client.httpClient().newCall(request).execute()
        return JsonConfig.default.decodeFromString<BaseResDto<Unit>>(response.body!!.string())
    }
}
