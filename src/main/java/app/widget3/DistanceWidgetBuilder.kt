/*
 * Builds the RemoteViews for a distance widget that shows the user and one friend, choosing one of
 * four looks from the distance data attached to the widget. The build method first reads the
 * friend and own data, the location permission, the update threshold from remote config and the
 * straight-line distance. It turns those into flags that pick a layout by priority: loading, no
 * friend, main (under 100 m), then the fallback. It then fills in the shared parts (click intents,
 * map bitmap, default visibilities) and lets one branch per look set texts, avatars, backgrounds
 * and visibilities. A branch must overwrite the earlier defaults to take effect.
 */
package app.widget3

import android.Manifest
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import app.widget2.FaceDirection
import app.widget2.loadAvatarIntoRemoteViews
import base.CoreApplication
import store.BillingItem
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.receiver.callback.RemoteActionReceiver
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.coroutines.cancellation.CancellationException
import app.language.getLanguageName
import app.language.toLocale
import logging.AppLogger
import dto.MyWidgetDto
import dto.WidgetExtraData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.storage.UspPrefs
import app.vivo.ErrorLogger
import app.activity.coroutines.WidgetRoutes
import app.tracker.DistanceUnit
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

/**
 * Holds the Context for resources, permission checks and image loading, and resolves its
 * collaborators through Koin.
 */
class DistanceWidgetBuilder(val context: Context) : WidgetBuilder, KoinComponent {

    /**
     * Recomputed on each read, so it returns the pixels in one dp for the current display metrics,
     * for example 3.0 on a density-3 screen; it is passed to the avatar loader as a scale.
     */
    val dpToPx: Float get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1f,
        context.resources.displayMetrics,
    )
    /**
     * Resolved from Koin on first access under a lock; the build method reads the
     * "update_time_threshold" value from its source.
     */
    val config: BillingItem by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BillingItem>() }
    /**
     * Lazily resolved stored user data; its nickname and headImg take priority over the mine
     * data's nickname and avatar.
     */
    private val session: UspPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UspPrefs>() }

    /**
     * Uses the app's language name only when the CoreApplication lists it as supported and
     * otherwise falls back to English; it only sets the month names and format of the update time.
     */
    fun getAppLocale(context: Context): Locale {
        val resolvedType = context.getLanguageName()
        return if ((context.applicationContext as CoreApplication).supportedLanguages().contains(resolvedType))
            resolvedType.toLocale() else Locale.ENGLISH
    }

    /**
     * Suspends only while the map bitmap loads. It returns a bare void layout when the extra data
     * is not distance data, and otherwise a fully bound view for the look chosen by the flags
     * below.
     */
    override suspend fun build(widget: MyWidgetDto, appWidgetId: Int?): RemoteViews {
        // With isOneImage it sets the day or night empty-icon drawable as the view background.
        // Otherwise it sets a size-specific distance icon as the image, and isNormalStyle picks
        // the normal or night variant.
        fun setBackgroundIcon(
            views: RemoteViews, viewId: Int, isNormalStyle: Boolean,
            isOneImage: Boolean, widgetSize: WidgetSize,
        ) {
            if (isOneImage) {
                val emptyStyleBg = if (isNormalStyle)
                    R.drawable.empty_icon_skin_day else R.drawable.empty_icon_skin_night
                // A background is set by method name through setInt, because RemoteViews can only
                // call such setters on the remote view by name.
                views.setInt(viewId, "setBackgroundResource", emptyStyleBg)
            } else {
                val iconResId = if (isNormalStyle) {
                    when (widgetSize) {
                        WidgetSize.SMALL -> R.drawable.distance1_normal
                        WidgetSize.MEDIUM -> R.drawable.distance2_normal
                        WidgetSize.LARGE -> R.drawable.distance3_normal
                    }
                } else when (widgetSize) {
                    WidgetSize.SMALL -> R.drawable.distance1_night
                    WidgetSize.MEDIUM -> R.drawable.distance2_night
                    WidgetSize.LARGE -> R.drawable.distance3_night
                }
                views.setImageViewResource(viewId, iconResId)
            }
        }

        // Returns the given dp size scaled for the screen, and it is used as the decode size of
        // the map placeholder. It compares the widget's pixel area with a padded screen area,
        // takes a damped square-root upscale and clamps it to a range that depends on the short
        // side of the screen.
        fun computeScaleFactor(dimen: Int, widget: MyWidgetDto): Float {
            val dimenDp = dimen.toFloat()
            val size = widget.size
            val displayMetrics = context.resources.displayMetrics

            // 原图的实际像素面积（ARGB_8888 格式，每个像素占 4 字节）
            val originalPixelArea = size.width * size.height * 4
            // The screen area is padded by 1.5 and counted at 4 bytes per pixel like the widget
            // area, so on a 1080x2400 screen it is 1080*2400*1.5*4 = 15,552,000.
            val screenPixelArea = displayMetrics.widthPixels * displayMetrics.heightPixels *
                    1.5 * 4
            // The integer area is promoted to Double by the division, so the ratio is fractional.
            // For a 300x300 size on that screen it is 360,000/15,552,000 ≈ 0.0231.
            val compressRatio = (originalPixelArea / screenPixelArea).toFloat()

            // 2. 根据屏幕短边确定缩放上限
            val shortSide =
                min(displayMetrics.widthPixels, displayMetrics.heightPixels)
            // On that 1080x2400 screen the short side is 1080, which falls in the over-720 band
            // and caps the scale at 3.
            val maxScale =
                when {
                    shortSide > 1200 -> 4.0f
                    shortSide > 720 -> 3.0f
                    else -> 2.0f
                }

            // 3. 计算最终的缩放系数
            // 取平方根让放大效果更温和。
            // 如果图片只有手机面积的 1/4，我们不直接放 4 倍，而是放 2 倍。
            val baseScale = sqrt(1f / compressRatio) * 0.9f
            // Continuing the example, sqrt(1/0.0231)*0.9 ≈ 5.9 is clamped to 3. A zero width or
            // height gives a ratio of 0, so 1/0 is infinite and the scale lands on the cap.
            val finalScale = baseScale.coerceIn(1f, maxScale)

            // In the example this gives 300*3 = 900, which the caller rounds to an Int for the
            // image request size.
            return dimenDp * finalScale
        }

        val extraData = widget.extraData
        val density = context.resources.displayMetrics.density
        // Any other extra-data type skips all binding and returns the empty void layout for the
        // widget size, with no texts or click intents.
        if (extraData !is WidgetExtraData.DistanceExtraData) {
            AppLogger.error("extraData is not DistanceExtraData")
            return RemoteViews(
                context.packageName,
                if (widget.size == WidgetSize.SMALL) R.layout.widget_distance_portable_void1_layout
                else if (widget.size == WidgetSize.MEDIUM) R.layout.widget_distance_portable_void_layout
                else R.layout.widget_distance_portable_void2_layout
            )
        }

        // 以下是DistanceExtraData类型
        val dpData = extraData.friend
        val dpData2 = extraData.mine
        val mockSecondUserInfo = dpData.data
        // updateTime is read as epoch seconds. With no friend data the time is "now", so the
        // staleness check below is false in that case.
        val lastUpdateTime =
            if (mockSecondUserInfo == null) Instant.now() else Instant.ofEpochSecond(mockSecondUserInfo.updateTime)
        AppLogger.debug("lastUpdateTime: $lastUpdateTime")
        // A missing key falls back to 1800 seconds.
        val conditionSeconds =
            config.source.getLong(
                "update_time_threshold",
                1800L
            ) // 默认阈值：1800 秒（半小时）
        // The data counts as stale when the friend's update is more than the threshold before now,
        // for example an update 31 minutes ago against the 1800-second default.
        val isNotUpdate =
            lastUpdateTime.isBefore(Instant.now().minusSeconds(conditionSeconds))
        AppLogger.debug("isNotUpdate: $isNotUpdate")
        // Only coarse location is checked, so a user who granted only approximate location still
        // passes.
        val isHavePermission =
            context.checkSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        val popupFromBottom = mockSecondUserInfo?.isHidden
        // The friend counts as having selected the user only with data present, isHidden not true
        // (null passes) and a positive selectedCount.
        val isFriendSelectYou =
            dpData.data != null && popupFromBottom != true && dpData.data.selectedCount > 0
        val isOnline = mockSecondUserInfo?.isOnline
        // A value of -1 means no distance; it stays when either side lacks coordinates, and it
        // both blocks the main style and yields the "--" placeholder.
        var distanceMeterBetweenFriend = -1f

        // 计算距离
        if (dpData2.data?.coordinates != null && mockSecondUserInfo?.location != null) {
            // Location.distanceBetween writes the distance in meters into index 0 and bearings
            // into the later slots, which is why only first() is read.
            val distance = FloatArray(3)
            Location.distanceBetween(
                dpData2.data.coordinates!!.lat.toDouble(),
                dpData2.data.coordinates!!.long.toDouble(),
                mockSecondUserInfo.location!!.lat.toDouble(),
                mockSecondUserInfo.location!!.long.toDouble(),
                distance
            )
            distanceMeterBetweenFriend = distance.first()
        }

        AppLogger.info("distanceMeterBetweenFriend: $distanceMeterBetweenFriend")
        // This applies only when friend data exists with a zero bindCount, so missing friend data
        // never selects the no-friend look.
        val shouldShowNoFriendStyle =
            mockSecondUserInfo != null && mockSecondUserInfo.bindCount == 0 // 强制使用无好友样式
        // It is true when any one of three things holds: no permission, stale data, or the friend
        // has not selected the user. It only controls visibilities inside the fallback look.
        val shouldShowNoPermissionStyle =
            !isHavePermission || isNotUpdate || !isFriendSelectYou // 强制使用没权限样式
        val shouldShowLoadingStyle = extraData.loadingData // 强制使用加载样式
        // The main look needs a measured distance in [0, 100) meters plus fresh data, permission,
        // a bound friend and selection. For example, 99.9 m qualifies, while 100 m or more drops
        // to the fallback look.
        val shouldShowMainStyle =
            distanceMeterBetweenFriend < 100 && distanceMeterBetweenFriend >= 0 && !isNotUpdate && isHavePermission && !shouldShowNoFriendStyle && isFriendSelectYou
        // This is the distance label; it is only written into the view in the fallback look.
        val dataDistance =
            if (distanceMeterBetweenFriend < 0f) {
                // Without a distance the placeholder is "--KM" for metric and "--MI" for every
                // other unit.
                val distanceUnit = if (extraData.unit == DistanceUnit.M) "KM" else "MI"
                "--$distanceUnit"
            } else {
                when (extraData.unit) {
                    // Above 1000 m the value is divided to one decimal with half-even rounding, so
                    // 2345.6 gives "2.3KM". Otherwise it is truncated meters, so 850.9 gives
                    // "850M".
                    DistanceUnit.M ->
                        if (distanceMeterBetweenFriend > 1000) "${
                            BigDecimal(distanceMeterBetweenFriend.toString())
                                .divide(1000.toBigDecimal(), 1, RoundingMode.HALF_EVEN)
                                .toString()
                        }KM" else "${distanceMeterBetweenFriend.toInt()}M"

                    else -> {
                        // About 3280.8 feet is a kilometer, and the two outputs are truncated, not
                        // rounded: 5000 m × 0.000621371192 ≈ 3.11 gives "3MI", and 1000 m × 3.2808
                        // = 3280.8 gives "3280FT".
                        if (distanceMeterBetweenFriend > 3280.8) "${
                            BigDecimal(distanceMeterBetweenFriend.toString())
                                .multiply(0.000621371192.toBigDecimal())
                                .toInt()
                        }MI"
                        else "${
                            BigDecimal(distanceMeterBetweenFriend.toString())
                                .multiply(3.28080.toBigDecimal())
                                .toInt()
                        }FT"
                    }
                }
            }
        AppLogger.debug("isNotUpdate: $isNotUpdate, isHavePermission: $isHavePermission, isFriendSelectYou: $isFriendSelectYou, distanceMeter: $distanceMeterBetweenFriend, shouldShowNoFriendStyle: $shouldShowNoFriendStyle")
        // Stored user data wins over the mine entry from the widget data, for both nickname and
        // avatar.
        val dataNickNameYou = session.loadUspData()?.nickname ?: dpData2.nickname
        val dataHeadImgYou = session.loadUspData()?.headImg ?: dpData2.avatar
        val dataNickNameFriend = dpData.nickname ?: "Friend"
        val dataHeadImgFriend = dpData.avatar
        // The mine timestamp is read as epoch seconds and multiplied by 1000 for the formatter,
        // giving a result that starts with a space. A null or zero timestamp gives two spaces
        // instead of a date.
        val dataTime = if ((dpData2.data?.timestamp ?: 0) != 0) {
            SimpleDateFormat(" MMM dd, yyyy, HH:mm", getAppLocale(context)).format((dpData2.data?.timestamp ?: 0).toLong() * 1000)
        } else "  "
        // 没距离时的提示文字
        val permissionTip =
            when {
                // The hint text checks in priority order: a missing permission wins over a friend
                // who has not selected the user, and both win over the generic unavailable text.
                !isHavePermission -> context.getString(R.string.distance_no_permission)
                !isFriendSelectYou -> context.getString(R.string.distance_friend_not_selected)
                else -> context.getString(R.string.distance_unavailable)
            }
        // The layout triple is chosen by priority: loading, then no friend, then main, with
        // everything else using the same void layouts as loading. The same priority drives the
        // binding branches below.
        val widgetData =
            when {
                shouldShowLoadingStyle -> // 显示下载中样式
                    Triple(
                        R.layout.widget_distance_portable_void1_layout,
                        R.layout.widget_distance_portable_void_layout,
                        R.layout.widget_distance_portable_void2_layout
                    )

                shouldShowNoFriendStyle -> // 显示没好友样式
                    Triple(
                        R.layout.widget_distance_portable_no_friend1_layout,
                        R.layout.widget_distance_portable_no_friend_layout,
                        R.layout.widget_distance_portable_no_friend2_layout
                    )

                shouldShowMainStyle -> // 显示正常样式
                    Triple(
                        R.layout.widget_distance_portable1_layout,
                        R.layout.widget_distance_portable_layout,
                        R.layout.widget_distance_portable2_layout
                    )

                else -> // 其余情况使用下载中样式的布局
                    Triple(
                        R.layout.widget_distance_portable_void1_layout,
                        R.layout.widget_distance_portable_void_layout,
                        R.layout.widget_distance_portable_void2_layout
                    )
            }
        val widgetSize = widget.size
        // The triple is ordered small, medium, large to match WidgetSize.
        val layoutId =
            when (widgetSize) {
                WidgetSize.SMALL -> widgetData.first
                WidgetSize.MEDIUM -> widgetData.second
                WidgetSize.LARGE -> widgetData.third
            }
        // Every later set call queues an action on this one RemoteViews. Later calls for the same
        // view and property are applied after earlier ones, which lets the branches override the
        // defaults.
        val mSensorListener = RemoteViews(context.packageName, layoutId)
        // 点击
        val deeplinkStr = WidgetRoutes.toDeepLink(
            WidgetRoutes.buildWidgetDetailRoute(
                WidgetType.Distance,
                widget.size,
                widget.style,
                widget.id,
                appWidgetId,
                hashMapOf("requestDistanceGPS" to "true")
            )
        )
        // A null appWidgetId is sent as -1, and the deep link asks the detail route to request
        // GPS.
        val intent = Intent(context, LoadingActivity::class.java).apply {
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId ?: -1
            )
            putExtra("extra_my_widget_id", widget.id)
            putExtra("extra_launch_type", "Distance")
            putExtra("extra_deeplink_route", deeplinkStr)
        }
        // The appWidgetId is the request code, so each widget keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with this build's extras.
        var clickIntent: PendingIntent? = PendingIntent.getActivity(
            context,
            appWidgetId ?: -1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The map picture always opens LoadingActivity, even when clickIntent is switched to the
        // receiver below.
        mSensorListener.setOnClickPendingIntent(R.id.widget_iv_function_picture, clickIntent)
        // Only with a widget id and both user ids does the refresh button's intent go to the
        // receiver, which is also told whether the no-friend look is shown. Otherwise the activity
        // intent stays and the missing ids are logged.
        if (appWidgetId != null && extraData.mine.id != null && extraData.friend.id != null
        ) {
            clickIntent = RemoteActionReceiver.createPendingIntent(
                context,
                appWidgetId,
                widget.id,
                shouldShowNoFriendStyle,
                deeplinkStr
            )
        } else {
            AppLogger.error("distanceWidgetBuilder checkFailed: appWidgetId: $appWidgetId, mineId: ${extraData.mine.id}, friendId: ${extraData.friend.id}")
        }

        // 地图按钮
        mSensorListener.setImageViewResource(
            R.id.widget_iv_function_del, R.drawable.icon_update_map
        )
        // The placeholder image is picked by widget size and then decoded at the scaled size below
        // with rounded corners.
        val mapPlaceholderId =
            when (widget.size) {
                WidgetSize.SMALL -> R.drawable.bg_distance_map_small
                WidgetSize.MEDIUM -> R.drawable.bg_distance_map_medium
                WidgetSize.LARGE -> R.drawable.bg_distance_map_large
            }
        val iconPadding = getIconPaddingPx(widget.size).toFloat()
        // The corner radius reuses the icon padding in pixels for all four corners.
        val request = ImageRequest.Builder(context)
            .data(mapPlaceholderId)
            .transformations(RoundedCornersTransformation(iconPadding, iconPadding, iconPadding, iconPadding))
            .size(
                computeScaleFactor(widget.size.width, widget).roundToInt(),
                computeScaleFactor(widget.size.height, widget).roundToInt(),
            )
            .build()
        // If loading fails or yields no drawable, the map view keeps whatever the layout defines.
        try {
            val bitmap = context.imageLoader.execute(request).drawable?.toBitmap()
            // 设置地图
            mSensorListener.setImageViewBitmap(R.id.widget_iv_function_picture, bitmap)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the calling coroutine is not swallowed
            // by the catch-all below.
            throw e
        } catch (e: Throwable) {
            // Any other failure is reported and the build goes on without the map.
            ErrorLogger.report(e)
        }

        // 隐藏提示按钮
        mSensorListener.setViewVisibility(R.id.widget_tv_function_no_permission, View.GONE)

        // 显示提示文字和距离
        mSensorListener.setViewVisibility(R.id.widget_tv_function_permission, View.VISIBLE)
        // These defaults (hint button hidden, hint text and distance shown) hold for a look unless
        // its branch changes them.
        mSensorListener.setViewVisibility(R.id.widget_tv_function_distance_value, View.VISIBLE)

        if (widget.size == WidgetSize.MEDIUM) {
            mSensorListener.setViewVisibility(
                R.id.widget_tv_function_distance, View.VISIBLE
            )
        }
        mSensorListener.setImageViewResource(
            R.id.widget_iv_function_del, R.drawable.icon_update_map
        )

        // 判断并组装数据
        if (shouldShowLoadingStyle) { // 显示下载中样式
            // 组装数据
            // 昵称
            mSensorListener.setTextViewText(R.id.widget_tv_function_name, dataNickNameYou)
            // In the loading look both users' names and avatars are shown, while the distance
            // texts are hidden further down.
            mSensorListener.setTextViewText(R.id.widget_tv_function_friend, dataNickNameFriend)
            // 头像
            loadAvatarIntoRemoteViews(
                mSensorListener,
                context,
                R.id.widget_iv_function_portrait,
                dataHeadImgYou,
                FaceDirection.START,
                dpToPx
            )
            loadAvatarIntoRemoteViews(
                mSensorListener,
                context,
                R.id.widget_iv_function_friend_portrait,
                dataHeadImgFriend,
                FaceDirection.END,
                dpToPx
            )
            // 更新时间
            if (widget.size != WidgetSize.SMALL) { // 根据widget大小决定显示
                mSensorListener.setTextViewText(R.id.widget_tv_function_update_time, dataTime)
                mSensorListener.setTextViewText(
                    R.id.widget_tv_function_updating,
                    context.getString(R.string.last_updated)
                )
            }
            // The hint button is shown with the single day background and the permission-denied
            // text.
            mSensorListener.setViewVisibility(R.id.widget_tv_function_no_permission, View.VISIBLE)
            mSensorListener.setTextViewText(R.id.widget_tv_function_no_friend, context.getString(R.string.notification_permission_denied))
            // 四边背景
            setBackgroundIcon(
                mSensorListener,
                R.id.widget_tv_function_no_permission,
                true,
                true,
                widget.size
            )
            // With isOneImage false, the friend-offline view gets the normal size-specific
            // distance icon.
            setBackgroundIcon(
                mSensorListener,
                R.id.widget_tv_function_friend_offline,
                true,
                false,
                widget.size
            )
            // 隐藏提示文字和距离
            mSensorListener.setViewVisibility(R.id.widget_tv_function_permission, View.GONE)
            // The medium layout has an extra distance view that only it toggles, so the small and
            // large layouts never touch it.
            mSensorListener.setViewVisibility(R.id.widget_tv_function_distance_value, View.GONE)
            if (widget.size == WidgetSize.MEDIUM) { // 根据widget大小显示距离
                mSensorListener.setViewVisibility(R.id.widget_tv_function_distance, View.GONE)
            }
            // This replaces the refresh icon set earlier with its loading variant, since a later
            // set on the same view wins.
            mSensorListener.setImageViewResource(
                R.id.widget_iv_function_del, R.drawable.icon_update_map_loading
            )
        } else if (shouldShowNoFriendStyle) { // 显示没好友样式
            // 组装数据
            mSensorListener.setTextViewText(R.id.widget_tv_function_name, dataNickNameYou)
            // 头像
            loadAvatarIntoRemoteViews(
                mSensorListener,
                context,
                R.id.widget_iv_function_portrait,
                dataHeadImgYou,
                FaceDirection.START,
                dpToPx
            )

            // 更新时间
            if (widget.size != WidgetSize.SMALL) { // 根据widget大小决定显示
                mSensorListener.setTextViewText(R.id.widget_tv_function_update_time, dataTime)
                mSensorListener.setTextViewText(
                    R.id.widget_tv_function_updating,
                    context.getString(R.string.last_updated)
                )
            }
            // 没好友
            mSensorListener.setViewVisibility(R.id.widget_tv_function_no_permission, View.VISIBLE)
            // In the no-friend look the hint button invites adding someone. It shows only the
            // user's own name and avatar.
            mSensorListener.setTextViewText(
                R.id.widget_tv_function_no_friend,
                context.getString(R.string.add_one)
            )
            // 四边背景
            setBackgroundIcon(
                mSensorListener,
                R.id.widget_tv_function_no_permission,
                true,
                true,
                widget.size
            )
            // Here the refresh button gets clickIntent whether or not the receiver version was
            // built.
            mSensorListener.setOnClickPendingIntent(
                R.id.widget_iv_function_del,
                clickIntent
            )
            // When the friend is online and permission is granted, the hint switches to the night
            // background with an underlined connect text, overriding the invitation just set.
            if (isOnline == true && isHavePermission) {
                mSensorListener.setViewVisibility(R.id.widget_tv_function_no_permission, View.VISIBLE)
                setBackgroundIcon(
                    mSensorListener,
                    R.id.widget_tv_function_no_permission,
                    false,
                    true,
                    widget.size
                )
                val text = context.getString(R.string.connect)
                mSensorListener.setTextViewText(
                    R.id.widget_tv_function_no_friend,
                    Html.fromHtml("<u>$text</u>")
                )
            }
        } else if (shouldShowMainStyle) { // 显示正常样式

            // 组装数据
            // 昵称
            mSensorListener.setTextViewText(R.id.widget_tv_function_name, dataNickNameYou)
            mSensorListener.setTextViewText(R.id.widget_tv_function_friend, dataNickNameFriend)
            mSensorListener.setTextViewText(R.id.widget_tv_distance_label, context.getString(R.string.distance_label))
            // 头像
            loadAvatarIntoRemoteViews(
                mSensorListener,
                context,
                R.id.widget_iv_function_portrait,
                dataHeadImgYou,
                FaceDirection.START,
                dpToPx
            )
            loadAvatarIntoRemoteViews(
                mSensorListener,
                context,
                R.id.widget_iv_function_friend_portrait,
                dataHeadImgFriend,
                FaceDirection.END,
                dpToPx
            )
            // 更新时间
            if (widget.size != WidgetSize.SMALL) { // 根据widget大小决定显示
                mSensorListener.setTextViewText(R.id.widget_tv_function_update_time, dataTime)
                mSensorListener.setTextViewText(
                    R.id.widget_tv_function_updating,
                    context.getString(R.string.last_updated)
                )
            }
            // The main look attaches the refresh click only when the receiver intent was built.
            // Otherwise the button keeps whatever the layout defines.
            if (appWidgetId != null && extraData.mine.id != null && extraData.friend.id != null) {
                mSensorListener.setOnClickPendingIntent(R.id.widget_iv_function_del, clickIntent)
            }
            // The same online override as the no-friend look, but it also hides the distance
            // label; the else branch explicitly restores the hint hidden and the label shown.
            if (isOnline == true && isHavePermission) {
                mSensorListener.setViewVisibility(R.id.widget_tv_function_no_permission, View.VISIBLE)
                mSensorListener.setViewVisibility(R.id.widget_tv_distance_label, View.GONE)
                setBackgroundIcon(
                    mSensorListener,
                    R.id.widget_tv_function_no_permission,
                    false,
                    true,
                    widget.size
                )
                val text = context.getString(R.string.connect)
                mSensorListener.setTextViewText(
                    R.id.widget_tv_function_no_friend,
                    Html.fromHtml("<u>$text</u>")
                )
            } else {
                // Both visibilities are set explicitly because the shared defaults did not set the
                // label.
                mSensorListener.setViewVisibility(R.id.widget_tv_function_no_permission, View.GONE)
                mSensorListener.setViewVisibility(R.id.widget_tv_distance_label, View.VISIBLE)
            }
        } else { // 显示没距离样式

            // The fallback look covers stale data, a missing permission, no selection, and
            // distances of 100 m or more or unknown. It shows the distance value only when
            // shouldShowNoPermissionStyle is false.
            mSensorListener.setTextViewText(R.id.widget_tv_function_name, dataNickNameYou)
            mSensorListener.setTextViewText(R.id.widget_tv_function_friend, dataNickNameFriend)
            // 没有权限
            mSensorListener.setTextViewText(
                R.id.widget_tv_function_permission,
                context.getString(R.string.added_location_permission)
            )
            loadAvatarIntoRemoteViews(
                mSensorListener,
                context,
                R.id.widget_iv_function_portrait,
                dataHeadImgYou,
                FaceDirection.START,
                dpToPx
            )
            loadAvatarIntoRemoteViews(
                mSensorListener,
                context,
                R.id.widget_iv_function_friend_portrait,
                dataHeadImgFriend,
                FaceDirection.END,
                dpToPx
            )

            // 根据widget大小决定显示
            if (widget.size != WidgetSize.SMALL) {
                mSensorListener.setTextViewText(R.id.widget_tv_function_update_time, dataTime)
                mSensorListener.setTextViewText(
                    R.id.widget_tv_function_updating,
                    context.getString(R.string.last_updated)
                )
            }

            // 没权限时显示提示按钮，否则显示提示文字和距离
            mSensorListener.setViewVisibility(R.id.widget_tv_function_no_permission, if (shouldShowNoPermissionStyle) View.VISIBLE else View.GONE)
            // The hint button and the text-plus-distance group are kept mutually exclusive through
            // shouldShowNoPermissionStyle.
            mSensorListener.setViewVisibility(R.id.widget_tv_function_permission, if (!shouldShowNoPermissionStyle) View.VISIBLE else View.GONE)
            mSensorListener.setViewVisibility(R.id.widget_tv_function_distance_value, if (!shouldShowNoPermissionStyle) View.VISIBLE else View.GONE)
            if (widget.size == WidgetSize.MEDIUM) {
                mSensorListener.setViewVisibility(R.id.widget_tv_function_distance, if (!shouldShowNoPermissionStyle) View.VISIBLE else View.GONE)
            }
            // Only the missing-permission hint is underlined, which marks it as the one needing
            // action. The other two hints are plain text.
            mSensorListener.setTextViewText(
                R.id.widget_tv_function_no_friend,
                if (!isHavePermission) Html.fromHtml("<u>$permissionTip</u>") else permissionTip
            )
            setBackgroundIcon(
                mSensorListener,
                R.id.widget_tv_function_no_permission,
                isHavePermission,
                true,
                widget.size
            )
            // The offline icon uses its normal variant only when the own timestamp is nonzero and
            // no no-permission condition applies; otherwise it uses the night variant.
            setBackgroundIcon(
                mSensorListener,
                R.id.widget_tv_function_friend_offline,
                (extraData.mine.data?.timestamp ?: 0) != 0 && !shouldShowNoPermissionStyle,
                false,
                widget.size
            )
            // dataDistance here is "--KM" or "--MI" when no distance was measured, or the
            // formatted value for 100 m or more.
            mSensorListener.setTextViewText(R.id.widget_tv_function_distance_value, dataDistance)
            mSensorListener.setOnClickPendingIntent(R.id.widget_iv_function_del, clickIntent)
            // For an online friend with permission the connect hint is forced visible. Medium
            // hides its extra distance view, while small and large hide the permission text and
            // distance value instead.
            if (isOnline == true && isHavePermission) {
                mSensorListener.setViewVisibility(R.id.widget_tv_function_no_permission, View.VISIBLE)
                if (widget.size == WidgetSize.MEDIUM) {
                    mSensorListener.setViewVisibility(R.id.widget_tv_function_distance, View.GONE)
                } else {
                    mSensorListener.setViewVisibility(R.id.widget_tv_function_permission, View.GONE)
                    mSensorListener.setViewVisibility(R.id.widget_tv_function_distance_value, View.GONE)
                }
                setBackgroundIcon(
                    mSensorListener,
                    R.id.widget_tv_function_no_permission,
                    false,
                    true,
                    widget.size
                )
                val text = context.getString(R.string.connect)
                mSensorListener.setTextViewText(
                    R.id.widget_tv_function_no_friend,
                    Html.fromHtml("<u>$text</u>")
                )
            }
        }
        // The views are returned unapplied, so the caller must push them through AppWidgetManager
        // for them to show.
        return mSensorListener
    }

    /**
     * The dp padding per size is converted to pixels and rounded by adding 0.5 before truncating.
     * For example, MEDIUM at density 3 gives 22*3+0.5 = 66.5, which becomes 66.
     */
    fun getIconPaddingPx(size: WidgetSize) = (when (size) {
        WidgetSize.SMALL -> 20
        WidgetSize.MEDIUM -> 22
        WidgetSize.LARGE -> 20
    } * context.resources.displayMetrics.density + 0.5).toInt()

}
