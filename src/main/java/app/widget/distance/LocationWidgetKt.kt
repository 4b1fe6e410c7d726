/*
 * Draws a widget showing the distance between the current user and a selected friend, as a Compose
 * function that hosts one of six view-binding layouts. The widget's distance extra data goes
 * through a chain of remembered state. First come three checks: whether the friend's data is
 * stale, whether coarse location permission is held, and whether the friend selected you. These
 * feed the straight-line distance, which then drives the formatted distance text and a flag for
 * being close together. That flag picks the "together" layouts or the distance layouts, and the
 * widget size picks small, medium or large. Two helpers give the pixel size of 1 dp and the locale
 * used to format the update date.
 */
package app.widget.distance

import D4.BillingItem
import E.toLocale
import J.scaledDp
import J6.BaseApplication
import M6.getAppLanguage
import N6.Logger
import S4.DistanceUnit
import T3.Coil
import android.content.Context
import android.location.Location
import android.util.TypedValue
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidViewBinding
import dto.ExtraData
import dto.MyWidgetDto
import fendedor.ios.widget.topwidgets.databinding.LayoutWidgetLocationLargeBinding
import fendedor.ios.widget.topwidgets.databinding.LayoutWidgetLocationMediumBinding
import fendedor.ios.widget.topwidgets.databinding.LayoutWidgetLocationSmallBinding
import fendedor.ios.widget.topwidgets.databinding.LayoutWidgetLocationTogetherLargeBinding
import fendedor.ios.widget.topwidgets.databinding.LayoutWidgetLocationTogetherMediumBinding
import fendedor.ios.widget.topwidgets.databinding.LayoutWidgetLocationTogetherSmallBinding
import widget.enumeration.WidgetSize
import app.widget2.FaceDirection
import app.widget2.loadAvatar
import e4.ImageRequest
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.Format
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Locale
import kotlin.math.roundToInt
import org.koin.compose.koinInject
import app.storage.UserRepository
import fendedor.ios.widget.topwidgets.R

/**
 * weightAndRatio.first is the factor handed to scaleTextSize, and weightAndRatio.second divides
 * the widget width to give the background image height. weight sets the width-to-height aspect
 * ratio of the hosted view.
 */
@Composable
fun LocationWidget(
    myWidget: MyWidgetDto,
    weightAndRatio: Pair<Float, Float>,
    weight: Float = 1f
) {
    val billingItem: BillingItem = koinInject()
    val density = LocalDensity.current
    val userRepository: UserRepository = koinInject()
    val extraData = myWidget.extraData
    // Any other extra data type logs an error and renders nothing. Passing this check smart-casts
    // extraData, so me, friend and distanceUnit can be read below.
    if (extraData !is ExtraData.DistanceExtraData) {
        Logger.e("extraData is not DistanceExtraData")
        return
    }

    // Text sizes are scaled once per weight/ratio
    val needScaleText = remember(weightAndRatio) { mutableStateOf(true) }
    val context = LocalContext.current
    val me = extraData.me
    val friend = extraData.friend

    // The friend's updateTime is read as epoch seconds. The data counts as stale when it is older
    // than the remote-config threshold, which defaults to 1800 s. With that default, an update
    // 2000 s old gives true and one 600 s old gives false. With no friend data, "now" is used, so
    // the result is false. The value is recomputed only when friend.data changes, not as time
    // passes.
    val isNotUpdate = remember(friend.data) {
        val instant = friend.data?.let { Instant.ofEpochSecond(it.updateTime) } ?: Instant.now()
        Logger.d("lastUpdateTime: $instant")
        val before = instant.isBefore(
            Instant.now().minusSeconds(billingItem.remoteConfig.getLong("update_time_threshold", 1800L))
        )
        Logger.d("isNotUpdate: $before")
        mutableStateOf(before)
    }
    // Only coarse location is checked, and 0 is the granted result code. There is no key, so the
    // result is kept for as long as this composable stays in the composition.
    val isHavePermissionState = remember {
        mutableStateOf(context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0)
    }
    val isLocationEnabled = remember {
        mutableStateOf(friend.data?.locationEnabled ?: false)
    }
    // Missing friend data counts as selected, so it does not on its own block a distance.
    // Otherwise the friend must have a selectMeCount above zero.
    val isFriendSelectYou = remember(friend.data) {
        if (friend.data == null) {
            mutableStateOf(true)
        } else {
            mutableStateOf(friend.data.selectMeCount > 0)
        }
    }
    // True whenever friend data is present. It is refreshed on every recomposition rather than
    // cached.
    val isSelectFriend = rememberUpdatedState(friend.data != null)

    // A distance is computed only when both locations exist, the friend data is not stale,
    // permission is held, and the friend selected you. The stale, permission and selection states
    // are read here but are not keys, so a change to them alone does not recompute the distance.
    val distanceMeter = remember(friend.data?.location, me.data) {
        val myLocation = me.data?.location
        val friendLocation = friend.data?.location
        if (myLocation != null && friendLocation != null && !isNotUpdate.value &&
            isHavePermissionState.value && isFriendSelectYou.value
        ) {
            // distanceBetween writes the distance in metres to index 0. With an array this long it
            // also fills the initial and final bearings at indexes 1 and 2.
            val results = FloatArray(3)
            Location.distanceBetween(
                myLocation.latitude.toDouble(), myLocation.longitude.toDouble(),
                friendLocation.latitude.toDouble(), friendLocation.longitude.toDouble(),
                results
            )
            mutableFloatStateOf(results.first())
        } else {
            // -1 marks "no distance". distanceText shows a dash placeholder for any negative
            // value, and isTogether needs a value of at least 0.
            mutableFloatStateOf(-1f)
        }
    }

    // A status of 0 hides the friend: the name becomes "Friend" and the avatar null. The key is
    // friend.id only, so a status change for the same id keeps the old value.
    val isFriendHidden = remember(friend.id) {
        mutableStateOf(friend.data != null && friend.data.status == 0)
    }

    // Negative distances give "--KM" or "--MI". For kilometres, anything above 1000 m is divided
    // by 1000 to one decimal with half-even rounding: 1234.5 gives "1.2KM". Anything up to 1000 m
    // is truncated to whole metres: 999.7 gives "999M". For miles, anything above 3280.8 m is
    // multiplied by 0.000621371192 and truncated: 5000 gives 3.1, shown as "3MI". Anything up to
    // that is multiplied by 3.2808 and truncated: 3000 gives "9842FT".
    val distanceText = remember(distanceMeter.floatValue, extraData.distanceUnit) {
        val text = if (distanceMeter.floatValue < 0f) {
            val unitName = when (extraData.distanceUnit) {
                DistanceUnit.KILOMETER -> "KM"
                DistanceUnit.MILE -> "MI"
            }
            "--$unitName"
        } else {
            when (extraData.distanceUnit) {
                DistanceUnit.KILOMETER -> if (distanceMeter.floatValue > 1000f) {
                    // Building the BigDecimal from the float's string uses its short decimal form
                    // rather than its full binary expansion.
                    BigDecimal(distanceMeter.floatValue.toString())
                        .divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_EVEN)
                        .toString() + "KM"
                } else {
                    "${distanceMeter.floatValue.toInt()}M"
                }

                DistanceUnit.MILE -> if (distanceMeter.floatValue > 3280.8) {
                    "${
                        BigDecimal(distanceMeter.floatValue.toString())
                            .multiply(BigDecimal(0.000621371192.toString())).toInt()
                    }MI"
                } else {
                    "${
                        BigDecimal(distanceMeter.floatValue.toString())
                            .multiply(BigDecimal(3.2808.toString())).toInt()
                    }FT"
                }
            }
        }
        mutableStateOf(text)
    }

    // Both users are shown together when they are less than 100 m apart
    val isTogether = remember(
        distanceMeter.floatValue,
        isNotUpdate.value,
        isHavePermissionState.value,
        isSelectFriend.value,
        isFriendSelectYou.value
    ) {
        // Every condition must hold. For example, 50 m apart with fresh data, permission, and a
        // selection on both sides gives true. The same 50 m with stale data gives false, and the
        // distance layouts are shown instead.
        val together = distanceMeter.floatValue < 100f && distanceMeter.floatValue >= 0f &&
                !isNotUpdate.value && isHavePermissionState.value &&
                isSelectFriend.value && isFriendSelectYou.value
        Logger.d("distanceMeter: ${distanceMeter.floatValue}")
        Logger.d("isNotUpdate: ${isNotUpdate.value}")
        Logger.d("isHavePermissionState: ${isHavePermissionState.value}")
        Logger.d("isSelectFriend: ${isSelectFriend.value}")
        Logger.d("isFriendSelectYou: ${isFriendSelectYou.value}")
        mutableStateOf(together)
    }
    Logger.d("isTogether: ${isTogether.value}")

    val isRefreshing by remember { mutableStateOf(false) }

    // The repository's current user takes precedence over the name and avatar stored with the
    // widget. Both sources are re-read on each recomposition.
    val myName = rememberUpdatedState(userRepository.currentUser()?.name ?: me.name)
    val myAvatar = rememberUpdatedState(userRepository.currentUser()?.avatar ?: me.avatar)
    // A hidden friend, or a friend with a null name, is shown as "Friend". A hidden friend's
    // avatar is replaced by null.
    val friendName = rememberUpdatedState(if (isFriendHidden.value) "Friend" else friend.name ?: "Friend")
    val friendAvatar = rememberUpdatedState(if (!isFriendHidden.value) friend.avatar else null)

    // This is the current user's own update time, not the friend's, in epoch seconds, multiplied
    // by 1000 for the formatter. The pattern starts with a space. A missing or zero time shows two
    // spaces instead.
    val lastUpdateText = remember(me.data?.updateTime) {
        val text = if ((me.data?.updateTime ?: 0) != 0) {
            // The locale comes from appLocale below, so month names follow the app language or
            // fall back to English.
            val format: Format = SimpleDateFormat(" MMM dd, yyyy, HH:mm", context.appLocale())
            format.format((me.data?.updateTime ?: 0).toLong() * 1000)
        } else {
            "  "
        }
        mutableStateOf(text)
    }

    val widgetSize = myWidget.size
    // The background is decoded at the widget's width and at that width divided by the ratio. For
    // example, a width of 300 with a ratio of 2 gives 300×150.
    val imageSize = Size(
        getWidgetWidth(widgetSize, context),
        getWidgetWidth(widgetSize, context) / weightAndRatio.second
    )
    // The hosted view fills the available width, has 16 scaled-dp rounded corners, and takes a
    // height of width divided by weight.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(scaledDp(16)))
        .aspectRatio(weight)

    // In every branch the layout is inflated by AndroidViewBinding, and the block after it runs on
    // each update, pushing the current state values into the views.
    if (isTogether.value) {
        when (widgetSize) {
            // The small together layout gets only the background, the refresh icon, avatars and
            // names. It has no update time and no text scaling. Avatars face each other (START and
            // END), with a 1 dp border width in pixels.
            WidgetSize.SMALL -> AndroidViewBinding(LayoutWidgetLocationTogetherSmallBinding::inflate, modifier) {
                val request = ImageRequest.Builder(context)
                    .data(R.drawable.bg_distance_map_small)
                    .size(imageSize.width.roundToInt(), imageSize.height.roundToInt())
                    .target(ivBackground)
                    .build()
                Coil.imageLoader(context).enqueue(request)
                setVisible(ivRefresh, isRefreshing)
                loadAvatar(ivAvatarMe, myAvatar.value, FaceDirection.START, true, getOneDpPx(context))
                tvMyName.text = myName.value
                loadAvatar(ivAvatarFriend, friendAvatar.value, FaceDirection.END, true, getOneDpPx(context))
                tvFriendName.text = friendName.value
            }

            // The medium together layout adds the update time and scales four of its labels.
            WidgetSize.MEDIUM -> AndroidViewBinding(LayoutWidgetLocationTogetherMediumBinding::inflate, modifier) {
                val request = ImageRequest.Builder(context)
                    .data(R.drawable.bg_distance_map_medium)
                    .size(imageSize.width.roundToInt(), imageSize.height.roundToInt())
                    .target(ivBackground)
                    .build()
                Coil.imageLoader(context).enqueue(request)
                setVisible(ivRefresh, isRefreshing)
                loadAvatar(ivAvatarMe, myAvatar.value, FaceDirection.START, true, getOneDpPx(context))
                tvMyName.text = myName.value
                loadAvatar(ivAvatarFriend, friendAvatar.value, FaceDirection.END, true, getOneDpPx(context))
                tvFriendName.text = friendName.value
                tvUpdateTime.text = lastUpdateText.value
                // The flag goes false after one pass, so later updates with the same
                // weightAndRatio skip scaling. A new weightAndRatio creates a fresh true flag
                // through the remember key, and scaling runs again.
                if (needScaleText.value) {
                    scaleTextSize(tvUpdateTime, weightAndRatio.first, density)
                    scaleTextSize(tvLastUpdate, weightAndRatio.first, density)
                    scaleTextSize(tvDashLeft, weightAndRatio.first, density)
                    scaleTextSize(tvDashRight, weightAndRatio.first, density)
                    needScaleText.value = false
                }
            }

            // The large together layout also scales both names and the permission label.
            WidgetSize.LARGE -> AndroidViewBinding(LayoutWidgetLocationTogetherLargeBinding::inflate, modifier) {
                val request = ImageRequest.Builder(context)
                    .data(R.drawable.bg_distance_map_large)
                    .size(imageSize.width.roundToInt(), imageSize.height.roundToInt())
                    .target(ivBackground)
                    .build()
                Coil.imageLoader(context).enqueue(request)
                setVisible(ivRefresh, isRefreshing)
                loadAvatar(ivAvatarMe, myAvatar.value, FaceDirection.START, true, getOneDpPx(context))
                tvMyName.text = myName.value
                loadAvatar(ivAvatarFriend, friendAvatar.value, FaceDirection.END, true, getOneDpPx(context))
                tvFriendName.text = friendName.value
                tvUpdateTime.text = lastUpdateText.value
                if (needScaleText.value) {
                    scaleTextSize(tvFriendName, weightAndRatio.first, density)
                    scaleTextSize(tvMyName, weightAndRatio.first, density)
                    scaleTextSize(tvUpdateTime, weightAndRatio.first, density)
                    scaleTextSize(tvLastUpdate, weightAndRatio.first, density)
                    scaleTextSize(tvDashLeft, weightAndRatio.first, density)
                    scaleTextSize(tvDashRight, weightAndRatio.first, density)
                    scaleTextSize(tvPermission, weightAndRatio.first, density)
                    needScaleText.value = false
                }
            }

            else -> {}
        }
    } else {
        // The distance layouts add the distance text and the scrolling label.
        when (widgetSize) {
            WidgetSize.SMALL -> AndroidViewBinding(LayoutWidgetLocationSmallBinding::inflate, modifier) {
                val request = ImageRequest.Builder(context)
                    .data(R.drawable.bg_distance_map_small)
                    .size(imageSize.width.roundToInt(), imageSize.height.roundToInt())
                    .target(ivBackground)
                    .build()
                Coil.imageLoader(context).enqueue(request)
                setVisible(ivRefresh, isRefreshing)
                loadAvatar(ivAvatarMe, myAvatar.value, FaceDirection.START, true, getOneDpPx(context))
                tvMyName.text = myName.value
                loadAvatar(ivAvatarFriend, friendAvatar.value, FaceDirection.END, true, getOneDpPx(context))
                // Selecting a TextView lets marquee ellipsizing scroll its text. Without this, the
                // label stays still.
                tvMarquee.isSelected = true
                tvFriendName.text = friendName.value
                tvDistanceValue.text = distanceText.value
                if (needScaleText.value) {
                    scaleTextSize(tvPermission, weightAndRatio.first, density)
                    scaleTextSize(tvDistance, weightAndRatio.first, density)
                    scaleTextSize(tvDistanceValue, weightAndRatio.first, density)
                    needScaleText.value = false
                }
            }

            // The medium distance layout adds the update time and scales eight labels, including
            // the colon.
            WidgetSize.MEDIUM -> AndroidViewBinding(LayoutWidgetLocationMediumBinding::inflate, modifier) {
                val request = ImageRequest.Builder(context)
                    .data(R.drawable.bg_distance_map_medium)
                    .size(imageSize.width.roundToInt(), imageSize.height.roundToInt())
                    .target(ivBackground)
                    .build()
                Coil.imageLoader(context).enqueue(request)
                setVisible(ivRefresh, isRefreshing)
                loadAvatar(ivAvatarMe, myAvatar.value, FaceDirection.START, true, getOneDpPx(context))
                tvMyName.text = myName.value
                loadAvatar(ivAvatarFriend, friendAvatar.value, FaceDirection.END, true, getOneDpPx(context))
                tvMarquee.isSelected = true
                tvFriendName.text = friendName.value
                tvDistanceValue.text = distanceText.value
                tvUpdateTime.text = lastUpdateText.value
                if (needScaleText.value) {
                    scaleTextSize(tvPermission, weightAndRatio.first, density)
                    scaleTextSize(tvDistance, weightAndRatio.first, density)
                    scaleTextSize(tvDistanceValue, weightAndRatio.first, density)
                    scaleTextSize(colon, weightAndRatio.first, density)
                    scaleTextSize(tvLastUpdate, weightAndRatio.first, density)
                    scaleTextSize(tvDashLeft, weightAndRatio.first, density)
                    scaleTextSize(tvDashRight, weightAndRatio.first, density)
                    scaleTextSize(tvUpdateTime, weightAndRatio.first, density)
                    needScaleText.value = false
                }
            }

            // The large distance layout scales the names and the distance and update labels, but
            // not the permission label.
            WidgetSize.LARGE -> AndroidViewBinding(LayoutWidgetLocationLargeBinding::inflate, modifier) {
                val request = ImageRequest.Builder(context)
                    .data(R.drawable.bg_distance_map_large)
                    .size(imageSize.width.roundToInt(), imageSize.height.roundToInt())
                    .target(ivBackground)
                    .build()
                Coil.imageLoader(context).enqueue(request)
                setVisible(ivRefresh, isRefreshing)
                loadAvatar(ivAvatarMe, myAvatar.value, FaceDirection.START, true, getOneDpPx(context))
                tvMyName.text = myName.value
                loadAvatar(ivAvatarFriend, friendAvatar.value, FaceDirection.END, true, getOneDpPx(context))
                tvMarquee.isSelected = true
                tvFriendName.text = friendName.value
                tvDistanceValue.text = distanceText.value
                tvUpdateTime.text = lastUpdateText.value
                if (needScaleText.value) {
                    scaleTextSize(tvFriendName, weightAndRatio.first, density)
                    scaleTextSize(tvMyName, weightAndRatio.first, density)
                    scaleTextSize(tvDistance, weightAndRatio.first, density)
                    scaleTextSize(tvDistanceValue, weightAndRatio.first, density)
                    scaleTextSize(tvUpdateTime, weightAndRatio.first, density)
                    scaleTextSize(tvLastUpdate, weightAndRatio.first, density)
                    scaleTextSize(tvDashLeft, weightAndRatio.first, density)
                    scaleTextSize(tvDashRight, weightAndRatio.first, density)
                    needScaleText.value = false
                }
            }

            else -> {}
        }
    }
}

// Pixel size of 1 dp, used as the avatar border width
fun getOneDpPx(context: Context): Float {
    // This equals the display density. For example, on a 440 dpi screen 1 dp is 440/160 = 2.75 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
}

// Locale of the app language, or English when the language is not supported
fun Context.appLocale(): Locale {
    val language = getAppLanguage(this)
    // This requires the application context to be a BaseApplication. Any other type throws
    // ClassCastException.
    val application = applicationContext as BaseApplication
    // Only languages in the application's supported list become a locale. Anything else, including
    // an unknown value from getAppLanguage, falls back to English.
    return if (application.supportedLanguages().contains(language)) {
        toLocale(language)
    } else {
        Locale.ENGLISH
    }
}
