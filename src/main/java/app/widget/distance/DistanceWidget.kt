/*
 * Renders a card showing the user and one friend, choosing between a close-together layout and a
 * distance layout, each in small, medium and large sizes. The composable reads the widget's
 * distance payload and derives remembered states for staleness, location permission, sharing,
 * binding and the straight-line distance. It then formats the distance and the last-update time.
 * Those states decide whether the together binding or the distance binding is inflated through its
 * inflater object, and the update block pushes names, avatars, warnings and texts into the views.
 * Helper extensions at the end convert dp, scale widget widths to the screen and rescale text
 * sizes.
 */
package app.widget.distance

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Density
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.widget2.FaceDirection as AvatarSide
import app.widget2.currentLocale
import app.widget2.loadAvatar
import coil.imageLoader
import coil.request.ImageRequest
import fendedor.ios.widget.topwidgets.R
import store.BillingItem
import app.ui.dimension.scaledDp
import logging.AppLogger as Logger
import dto.MyWidgetDto
import dto.WidgetExtraData
import org.koin.compose.koinInject
import widget.enumeration.WidgetSize
import app.tracker.DistanceUnit
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.time.Instant
import kotlin.math.roundToInt

@Composable
fun renderDistanceWidget(
    myWidget: MyWidgetDto,
    weightAndRatio: Pair<Float, Float>,
    weight: Float = 1f,
    isSelected: Boolean = false
) {
    // Injected through Koin; only its source is read here, to fetch the staleness threshold in
    // seconds.
    val config = koinInject<BillingItem>()
    val density = LocalDensity.current
    val extraData = myWidget.extraData
    // Any other payload type renders nothing and only logs an error at the end.
    if (extraData is WidgetExtraData.DistanceExtraData) {
        // Text sizes are scaled only once per weightAndRatio
        val needScaleText = remember(weightAndRatio) { mutableStateOf(true) }
        val lifecycleOwner = LocalLifecycleOwner.current
        val mContext = LocalContext.current
        val me = extraData.mine
        val friend = extraData.friend
        // The friend's location counts as outdated after the configured threshold
        val isFar = remember(friend.data) {
            // A missing or non-positive update time falls back to now, so it never counts as
            // stale. With the default of 1800 s, an update 40 minutes old lies before now minus 30
            // minutes, which gives true. Because this is keyed on friend.data, it is recomputed
            // only when that data changes, not as time passes.
            mutableStateOf(
                (friend.data?.updateTime?.takeIf { it > 0 }
                    ?.let { Instant.ofEpochSecond(it.toLong()) } ?: Instant.now()
                        ).isBefore(
                        Instant.now().minusSeconds(
                            config.source.getLong("update_time_threshold", 1800L)
                        )
                    )
            )
        }
        // Seeded from the current lifecycle state, so the first composition is correct before any
        // event arrives.
        val resumedState = remember(lifecycleOwner) {
            mutableStateOf(lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
        }
        DisposableEffect(lifecycleOwner) {
            // Every lifecycle event re-reads the state, so resumedState is true exactly while the
            // owner is resumed.
            val observer = LifecycleEventObserver { _, _ ->
                resumedState.value = lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose, or when the owner changes, stops an old owner from
            // writing into this state.
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        val isResumed = resumedState.value
        // Keyed on the resumed flag, so permission is checked again each time the screen enters or
        // leaves RESUMED. Either fine or coarse permission is enough.
        val hasPermission = remember(isResumed) {
            mutableStateOf(
                mContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        || mContext.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
            )
        }
        // Null friend data gives false.
        val isOffline = remember(friend.data?.isOnline) { mutableStateOf(friend.data?.isOnline ?: false) }
        // Sharing means at least one selection. With no friend data it defaults to true, so a
        // missing record does not raise the sharing warning.
        val isSharing = remember(friend.data) {
            mutableStateOf(friend.data?.let { it.selectedCount > 0 } ?: true)
        }
        // rememberUpdatedState refreshes this on every composition. A bindCount of zero, or
        // missing data, means no friend is bound.
        val isSelectFriend = rememberUpdatedState(friend.data?.let { it.bindCount != 0 } ?: false)

//    Distance
        val addressDistance = remember(friend.data?.location, me.data) {
            // The distance is computed only when both coordinate pairs exist; lat and long are
            // widened to Double for the platform call.
            val myLocation = me.data?.coordinates
            val friendLocation = friend.data?.location
            if (myLocation != null && friendLocation != null) {
                val distance = FloatArray(3)
                Location.distanceBetween(
                    myLocation.lat.toDouble(),
                    myLocation.long.toDouble(),
                    friendLocation.lat.toDouble(),
                    friendLocation.long.toDouble(),
                    distance
                )
                // The first result slot holds the distance in meters.
                mutableFloatStateOf(distance.first())
            } else {
                // -1 marks an unknown distance; both the formatter and the show-content check
                // treat negative values as missing.
                mutableFloatStateOf(-1f)
            }
        }

        val units = extraData.unit
        // Turns meters into a label for the chosen unit, and is re-run when the distance or the
        // unit changes.
        val addressDistanceStr = remember(addressDistance.floatValue, units) {
            val distance = addressDistance.floatValue
            mutableStateOf(
                if (distance < 0) {
                    // An unknown distance shows a dashed placeholder in the chosen unit.
                    when (units) {
                        DistanceUnit.KM -> "--KM"
                        DistanceUnit.MI -> "--MI"
                    }
                } else {
                    when (units) {
                        DistanceUnit.KM -> {
                            // Above 1000 m the value becomes kilometers with one decimal, rounded
                            // half-even: 1234.5 gives 1.2KM. At 1000 m or less it shows whole
                            // meters, truncated: 850.7 gives 850M.
                            if (distance > 1000) {
                                // Going through toString builds the BigDecimal from the float's
                                // short decimal text rather than from its exact binary value.
                                BigDecimal(distance.toString())
                                    .divide(1000.toBigDecimal(), 1, RoundingMode.HALF_EVEN).toString() + "KM"
                            } else {
                                "${distance.toInt()}M"
                            }
                        }

                        DistanceUnit.MI -> {
                            // Above 3280.8 m the meters are multiplied into miles and truncated:
                            // 5000 m gives 3.1068…, shown as 3MI.
                            if (distance > 3280.8) {
                                BigDecimal(distance.toString()).multiply(
                                    BigDecimal(0.000621371192.toString())
                                ).toInt().toString() + "MI"
                            } else {
                                // Otherwise meters become feet, truncated: 500 m times 3.2808 is
                                // 1640.4, shown as 1640FT.
                                BigDecimal(distance.toString()).multiply(
                                    BigDecimal(3.2808.toString())
                                ).toInt().toString() + "FT"
                            }
                        }
                    }
                }
            )
        }
        //    Distance
        val isShowContent = remember(
            addressDistance.floatValue,
            isFar.value,
            hasPermission.value,
            isSelectFriend.value,
            isSharing.value
        ) {
            // The together layouts are used only when the distance is known and under 100 m, the
            // friend's data is fresh, permission is granted, a friend is bound and sharing is on.
            // For example, 85 m with everything else true shows the together layout, while 120 m
            // or -1 falls back to the distance layouts.
            mutableStateOf(
                addressDistance.floatValue < 100 && addressDistance.floatValue >= 0
                        && !isFar.value
                        && hasPermission.value
                        && isSelectFriend.value
                        && isSharing.value
            )
        }
        // Nothing in this function sets this to true, so the refresh images stay gone.
        val isRefreshing = remember { mutableStateOf(false) }
        val name = rememberUpdatedState(me.nickname)
        val avatarUrl = rememberUpdatedState(me.avatar)
        // A null friend nickname is shown as Friend.
        val name2 = rememberUpdatedState(friend.nickname ?: "Friend")
        val avatarUrl2 = rememberUpdatedState(friend.avatar)
//        Last Update Time
        val lastUpdateTime = remember(me.data?.timestamp) {
            // The timestamp is in seconds and is multiplied to milliseconds for the formatter, in
            // the device locale. Zero or missing gives two spaces as a blank placeholder.
            mutableStateOf(
                if ((me.data?.timestamp ?: 0) != 0) {
                    SimpleDateFormat(
                        " MMM dd, yyyy, HH:mm",
                        mContext.currentLocale()
                    ).format((me.data?.timestamp ?: 0).toLong() * 1000)
                } else {
                    "  "
                }
            )
        }

        // Warning visibility, warning selection and the hint text shown in it
        val (warningVisible, warningSelected, warningText) = remember(
            hasPermission.value,
            isFar.value,
            !isSharing.value
        ) {
            // A warning is shown for missing permission, stale friend data or sharing turned off.
            val visible = !hasPermission.value || isFar.value || !isSharing.value
            // When several conditions apply, missing permission wins, then sharing off; otherwise
            // the expired text is used, which covers the stale case.
            val text = when {
                !hasPermission.value -> mContext.getString(R.string.string_no_location_permissions)
                !isSharing.value -> mContext.getString(R.string.string_share_location_closed)
                else -> mContext.getString(R.string.string_share_location_expired)
            }
            // The second element, used as the warning layout's selected flag, is simply whether
            // permission is granted.
            Triple(visible, hasPermission.value, text)
        }

        // The width in pixels is the widget width scaled to the screen, and the height divides it
        // by weightAndRatio.second. Example: width 170 on a 1080 px screen gives 489.6 px, and a
        // ratio of 2 gives 244.8 px. The rounded pair sizes each background image request.
        val aspectRatio = Size(
            myWidget.size.scaleToScreenWidth(mContext),
            myWidget.size.scaleToScreenWidth(mContext) / weightAndRatio.second
        )
        // weight also serves as the alpha, so a weight below 1 dims the whole card.
        val localModifier = Modifier
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(scaledDp(16)))
            .alpha(weight)
        // The two branches use different bindings, so the view names do not match between them.
        if (isShowContent.value) {
            when (myWidget.size) {
                // The update block runs on each recomposition, so the background and avatars are
                // enqueued again with current values.
                WidgetSize.SMALL -> AndroidViewBinding(
                    factory = TogetherSmallInflater,
                    modifier = localModifier
                ) {
                    mContext.imageLoader.enqueue(
                        ImageRequest.Builder(mContext)
                            .data(R.drawable.bg_widget_location_small)
                            .size(aspectRatio.width.roundToInt(), aspectRatio.height.roundToInt())
                            .target(thirdImage)
                            .build()
                    )
                    fourthImage.setVisibleOrGone(isRefreshing.value)
                    // My avatar goes on the start side and the friend's on the end side; dpToPx
                    // supplies the pixel size of one dp.
                    loadAvatar(secondImage, avatarUrl.value, AvatarSide.START, true, dpToPx(mContext))
                    minutes.text = name.value
                    loadAvatar(firstImage, avatarUrl2.value, AvatarSide.END, true, dpToPx(mContext))
                    hours.text = name2.value
                    // The offline text appears only when both the offline flag and permission
                    // hold, and the content layout is shown only if a friend is bound.
                    if (isOffline.value && hasPermission.value) {
                        contentLayout.setVisibleOrGone(isSelectFriend.value)
                        contentLayout.isSelected = false
                        val offlineText = mContext.getString(R.string.string_friends_is_offline)
                        minutesTop.text = Html.fromHtml("<u>" + offlineText + "</u>")
                        // setScaledTextSize reads the view's current size, so a second call would
                        // scale it again. This flag blocks that until weightAndRatio changes and
                        // remember resets it.
                        if (needScaleText.value) {
                            minutesTop.setScaledTextSize(weightAndRatio.first, density)
                            needScaleText.value = false
                        }
                    }
                }

                WidgetSize.MEDIUM -> {
                    AndroidViewBinding(
                        factory = TogetherMediumInflater,
                        modifier = localModifier,
                    ) {
                        mContext.imageLoader.enqueue(
                            ImageRequest.Builder(mContext)
                                .data(R.drawable.bg_widget_location_medium)
                                .size(aspectRatio.width.roundToInt(), aspectRatio.height.roundToInt())
                                .target(thirdImage)
                                .build()
                        )
                        fourthImage.setVisibleOrGone(isRefreshing.value)
                        loadAvatar(secondImage, avatarUrl.value, AvatarSide.START, true, dpToPx(mContext))
                        weatherUpdate.text = name.value
                        loadAvatar(firstImage, avatarUrl2.value, AvatarSide.END, true, dpToPx(mContext))
                        minutesTop.text = name2.value
                        // Only the medium and large together layouts show the last update time.
                        sixthText.text = lastUpdateTime.value
                        if (isOffline.value && hasPermission.value) {
                            contentLayout.setVisibleOrGone(isSelectFriend.value)
                            contentLayout.isSelected = false
                            val offlineText = mContext.getString(R.string.string_friends_is_offline)
                            weatherUpdateTop.text = Html.fromHtml("<u>" + offlineText + "</u>")
                            if (needScaleText.value) {
                                weatherUpdateTop.setScaledTextSize(weightAndRatio.first, density)
                                needScaleText.value = false
                            }
                        }
                    }
                }

                WidgetSize.LARGE -> {
                    AndroidViewBinding(
                        factory = TogetherLargeInflater,
                        modifier = localModifier,
                    ) {
                        mContext.imageLoader.enqueue(
                            ImageRequest.Builder(mContext)
                                .data(R.drawable.bg_widget_location_large)
                                .size(aspectRatio.width.roundToInt(), aspectRatio.height.roundToInt())
                                .target(thirdImage)
                                .build()
                        )
                        fourthImage.setVisibleOrGone(isRefreshing.value)
                        loadAvatar(secondImage, avatarUrl.value, AvatarSide.START, true, dpToPx(mContext))
                        weatherUpdate.text = name.value
                        loadAvatar(firstImage, avatarUrl2.value, AvatarSide.END, true, dpToPx(mContext))
                        minutesTop.text = name2.value
                        sixthText.text = lastUpdateTime.value
                        // In the large together layout all seven texts are rescaled once, before
                        // the offline text is set below.
                        if (needScaleText.value) {
                            val scaleFactor = weightAndRatio.first
                            minutesTop.setScaledTextSize(scaleFactor, density)
                            weatherUpdate.setScaledTextSize(scaleFactor, density)
                            sixthText.setScaledTextSize(scaleFactor, density)
                            seventhText.setScaledTextSize(scaleFactor, density)
                            hours.setScaledTextSize(scaleFactor, density)
                            minutes.setScaledTextSize(scaleFactor, density)
                            weatherUpdateTop.setScaledTextSize(scaleFactor, density)
                            needScaleText.value = false
                        }
                        if (isOffline.value && hasPermission.value) {
                            contentLayout.setVisibleOrGone(isSelectFriend.value)
                            contentLayout.isSelected = false
                            val offlineText = mContext.getString(R.string.string_friends_is_offline)
                            weatherUpdateTop.text = Html.fromHtml("<u>" + offlineText + "</u>")
                        }
                    }
                }

                else -> {}
            }
        } else {
            // The distance layouts show either the warning or the distance, along with both
            // avatars and names.
            when (myWidget.size) {
                WidgetSize.SMALL -> AndroidViewBinding(
                    factory = LocationSmallInflater,
                    modifier = localModifier
                ) {
                    fifthImage.setVisibleOrGone(isRefreshing.value)
                    mContext.imageLoader.enqueue(
                        ImageRequest.Builder(mContext)
                            .data(R.drawable.bg_widget_location_small)
                            .size(aspectRatio.width.roundToInt(), aspectRatio.height.roundToInt())
                            .target(fourthImage)
                            .build()
                    )
                    val selectFriend = isSelectFriend.value
                    // With a bound friend, the marker is selected only when my timestamp is
                    // non-zero and no warning shows. With no friend bound it is always selected.
                    firstImage.isSelected = if (selectFriend) {
                        !((extraData.mine.data?.timestamp ?: 0) == 0 || warningVisible)
                    } else {
                        true
                    }
                    // The warning layout and the distance texts never show together: the warning
                    // needs a bound friend and a visible warning, and otherwise the distance texts
                    // show.
                    contentLayout.setVisibleOrGone(isSelectFriend.value && warningVisible)
                    secondText.setVisibleOrGone(!isSelectFriend.value || !warningVisible)
                    firstText.setVisibleOrGone(!isSelectFriend.value || !warningVisible)
                    contentLayout.isSelected = warningSelected
                    // The permission hint is underlined through HTML; the other warnings are plain
                    // text.
                    fifthText.text =
                        if (!hasPermission.value) Html.fromHtml("<u>" + warningText + "</u>") else warningText
                    loadAvatar(thirdImage, avatarUrl.value, AvatarSide.START, true, dpToPx(mContext))
                    fourthText.text = name.value
                    loadAvatar(secondImage, avatarUrl2.value, AvatarSide.END, true, dpToPx(mContext))
                    thirdText.text = name2.value
                    firstText.text = addressDistanceStr.value
                    // Being offline with permission overrides the choice above. A bound friend
                    // gets the offline warning and the distance is hidden, whatever warningVisible
                    // says.
                    if (isOffline.value && hasPermission.value) {
                        contentLayout.setVisibleOrGone(isSelectFriend.value)
                        secondText.setVisibleOrGone(!isSelectFriend.value)
                        firstText.setVisibleOrGone(!isSelectFriend.value)
                        contentLayout.isSelected = false
                        val offlineText = mContext.getString(R.string.string_friends_is_offline)
                        fifthText.text = Html.fromHtml("<u>" + offlineText + "</u>")
                    }
                }

                WidgetSize.MEDIUM -> {
                    AndroidViewBinding(
                        factory = LocationMediumInflater,
                        modifier = localModifier,
                    ) {
                        mContext.imageLoader.enqueue(
                            ImageRequest.Builder(mContext)
                                .data(R.drawable.bg_widget_location_medium)
                                .size(aspectRatio.width.roundToInt(), aspectRatio.height.roundToInt())
                                .target(imageView6)
                                .build()
                        )
                        // Logs the two flags that drive the warning and distance visibility below.
                        Logger.tag("DistanceWidgetPreview")
                            .debug("isSelectFriend:" + isSelectFriend.value + ",warningVisibility:" + warningVisible)
                        imageView7.setVisibleOrGone(isRefreshing.value)
                        imageView3.isSelected = if (isSelectFriend.value) {
                            !((extraData.mine.data?.timestamp ?: 0) == 0 || warningVisible)
                        } else {
                            true
                        }
                        // Same warning-or-distance rule as the small layout, applied here to the
                        // two container layouts.
                        layout1.setVisibleOrGone(isSelectFriend.value && warningVisible)
                        layout.setVisibleOrGone(!isSelectFriend.value || !warningVisible)
                        layout1.isSelected = warningSelected
                        textView14.text =
                            if (!hasPermission.value) Html.fromHtml("<u>" + warningText + "</u>") else warningText
                        loadAvatar(imageView5, avatarUrl.value, AvatarSide.START, true, dpToPx(mContext))
                        textView13.text = name.value
                        loadAvatar(imageView4, avatarUrl2.value, AvatarSide.END, true, dpToPx(mContext))
                        textView11.text = name2.value
                        textView2.text = addressDistanceStr.value
                        textView15.text = lastUpdateTime.value
                        if (needScaleText.value) {
                            textView14.setScaledTextSize(weightAndRatio.first, density)
                            needScaleText.value = false
                        }
                        if (isOffline.value && hasPermission.value) {
                            layout1.setVisibleOrGone(isSelectFriend.value)
                            textView10.setVisibleOrGone(!isSelectFriend.value)
                            textView2.setVisibleOrGone(!isSelectFriend.value)
                            layout1.isSelected = false
                            val offlineText = mContext.getString(R.string.string_friends_is_offline)
                            textView14.text = Html.fromHtml("<u>" + offlineText + "</u>")
                        } else if (!isOffline.value && hasPermission.value && !warningVisible) {
                            layout1.setVisibleOrGone(false)
                            textView10.setVisibleOrGone(true)
                            textView2.setVisibleOrGone(true)
                        }
                    }
                }

                WidgetSize.LARGE -> {
                    AndroidViewBinding(
                        factory = LocationLargeInflater,
                        modifier = localModifier,
                    ) {
                        mContext.imageLoader.enqueue(
                            ImageRequest.Builder(mContext)
                                .data(R.drawable.bg_widget_location_large)
                                .size(aspectRatio.width.roundToInt(), aspectRatio.height.roundToInt())
                                .target(imageView5)
                                .build()
                        )
                        imageView6.setVisibleOrGone(isRefreshing.value)
                        val selectFriend = isSelectFriend.value
                        // Same marker selection rule as the other distance layouts.
                        imageView2.isSelected = if (selectFriend) {
                            !((extraData.mine.data?.timestamp ?: 0) == 0 || warningVisible)
                        } else {
                            true
                        }
                        layout.setVisibleOrGone(isSelectFriend.value && warningVisible)
                        textView9.setVisibleOrGone(!isSelectFriend.value || !warningVisible)
                        textView1.setVisibleOrGone(!isSelectFriend.value || !warningVisible)
                        layout.isSelected = warningSelected
                        textView13.text =
                            if (!hasPermission.value) Html.fromHtml("<u>" + warningText + "</u>") else warningText
                        loadAvatar(imageView4, avatarUrl.value, AvatarSide.START, true, dpToPx(mContext))
                        textView12.text = name.value
                        loadAvatar(imageView3, avatarUrl2.value, AvatarSide.END, true, dpToPx(mContext))
                        textView10.text = name2.value
                        textView1.text = addressDistanceStr.value
                        textView14.text = lastUpdateTime.value
                        // Five texts in the large distance layout are rescaled once per
                        // weightAndRatio.
                        if (needScaleText.value) {
                            val scaleFactor = weightAndRatio.first
                            textView10.setScaledTextSize(scaleFactor, density)
                            textView12.setScaledTextSize(scaleFactor, density)
                            textView9.setScaledTextSize(scaleFactor, density)
                            textView13.setScaledTextSize(scaleFactor, density)
                            textView1.setScaledTextSize(scaleFactor, density)
                            needScaleText.value = false
                        }
                        if (isOffline.value && hasPermission.value) {
                            layout.setVisibleOrGone(isSelectFriend.value)
                            textView9.setVisibleOrGone(!isSelectFriend.value)
                            textView1.setVisibleOrGone(!isSelectFriend.value)
                            layout.isSelected = false
                            val offlineText = mContext.getString(R.string.string_friends_is_offline)
                            textView13.text = Html.fromHtml("<u>" + offlineText + "</u>")
                        }
                    }
                }

                else -> {}
            }
        }
    } else {
        // Nothing is drawn for other payload types.
        Logger.error("extraData is not DistanceExtraData")
    }
}

/**
 * Returns the pixel count of a single dp on the current display, for example 3.0 on a density-3
 * screen. Callers pass it to loadAvatar.
 */
fun dpToPx(context: Context): Float {
    val displayMetrics = context.resources.displayMetrics
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1f, // 要转换的 dp 值
        displayMetrics
    )
    return px
}

/**
 * Scales the size's width, given against a 375 reference, to the screen's pixel width: width 170
 * on a 1080 px screen gives 489.6.
 */
fun WidgetSize.scaleToScreenWidth(context: Context): Float {
    val displayMetrics = context.resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels
    return this.width / 375f * screenWidth
}


fun TextView.setScaledTextSize(scaleFactor: Float, density: Density) {
    // Converts the current pixel size to density-independent units, multiplies by scaleFactor over
    // 375 and assigns the result, which the setter reads as sp. Example: 42 px at density 3 is 14,
    // and a factor of 300 gives 11.2.
    val scaledFontSize = scaleFactor / 375f * (this.textSize / density.density)
    this.textSize = scaledFontSize
}

/**
 * Uses GONE rather than INVISIBLE, so hidden views take no layout space.
 */
fun View.setVisibleOrGone(isVisible: Boolean) {
    val visibility = if (isVisible) View.VISIBLE else View.GONE
    this.visibility = visibility
}
