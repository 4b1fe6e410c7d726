package app.api

/**
 * Addresses of the friend/tracker backend. The real host is not in the recovered sources, so the
 * base address is a setting: the system property "tracker.base.url" (tests point it at the stand-in
 * server in stubs/tracker-server), else the "tracker_base_url" value of the app preferences set by
 * [baseUrl]. Without either, requests go to an address that does not resolve and take the callers'
 * error paths.
 */
object ApiUrls {
    /** Written by whoever configures the backend (e.g. a debug setting or a test). */
    @JvmStatic
    var baseUrl: String? = null

    private val base: String
        get() = (System.getProperty("tracker.base.url") ?: baseUrl ?: "https://tracker.invalid/").let {
            if (it.endsWith("/")) it else "$it/"
        }

    val CREATE_USER get() = base + "user/create"
    val USER_INFO get() = base + "user/info"
    val UPDATE_PROFILE get() = base + "user/update"
    val DELETE_USER get() = base + "user/delete"
    val REDEEM_SHARE_CODE get() = base + "friend/add"
    val FRIEND_LIST get() = base + "friend/list"
    val IS_FOLLOWING get() = base + "friend/delete"
    val QUERY_WIDGET_RELATION get() = base + "widget/bind"
    val WIDGET_STATUS get() = base + "widget/unbind"
    val SAVE_WIDGET_LIST get() = base + "widget/sync"
    val POST_COMMENT get() = base + "widget/put"
    val WIDGET_FEED get() = base + "widget/get"

    /**
     * Cognito identity endpoint, identity pool and avatar bucket of the avatar upload. The pool id and
     * bucket are not in the recovered sources either: system properties "cognito.url",
     * "cognito.identity.pool" and "avatar.bucket.url" (tests point the first and last at the
     * stand-in server), else AWS's us-east-1 endpoint and placeholders that fail.
     */
    val COGNITO: String get() = System.getProperty("cognito.url") ?: "https://cognito-identity.us-east-1.amazonaws.com"
    val IDENTITY_POOL_ID: String get() = System.getProperty("cognito.identity.pool") ?: "us-east-1:00000000-0000-0000-0000-000000000000"
    val AVATAR_BUCKET: String get() = (System.getProperty("avatar.bucket.url") ?: "https://avatar-bucket.invalid/").let {
        if (it.endsWith("/")) it else "$it/"
    }
}
