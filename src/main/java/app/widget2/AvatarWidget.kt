/*
 * Turns a stored avatar string into something Coil can load, then loads it circle-cropped into a
 * Compose image, a RemoteViews widget slot or a plain ImageView. getData picks the source: a
 * remote address for custom avatars, or a bundled drawable for the default ones, mirrored by face
 * direction. Each loader builds its own ImageRequest with one shared placeholder, error and
 * fallback drawable, and with hardware bitmaps turned off.
 */
package app.widget2

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.R.drawable
import app.avatar.AvatarType
import app.widget.image.CircleCropTransformation
import app.widget.image.RemoteViewsTarget
import logging.AppLogger
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.ImageViewTarget

/**
 * 使用 Coil 加载头像，通过此函数显示头像并设置圆形图片属性.
 */
@Composable
fun UserAvatar(
    modifier: Modifier,
    avatar: String?,
    faceDirection: FaceDirection = FaceDirection.START,
    hasBorder: Boolean = false,
    borderWidth: Float = 0f,
) {
    AppLogger.log("UserAvatar: $avatar")
    // START shows avatar_boy while loading or on failure, while END shows avatar_girl_reverse
    // rather than a mirrored boy.
    val fr_default = if (faceDirection == FaceDirection.START) {
        drawable.avatar_boy
    } else {
        drawable.avatar_girl_reverse
    }
    val currentContext = LocalContext.current
    // Keyed only on avatar, so the request is rebuilt only when avatar changes, and a new
    // faceDirection, hasBorder or borderWidth alone keeps the earlier request. borderWidth is
    // truncated to an Int, so 2.7f becomes 2.
    var sizeResolver by remember(avatar) {
        val data = avatar.getData(faceDirection)
        mutableStateOf(
            ImageRequest.Builder(currentContext)
                .data(data)
                .transformations(CircleCropTransformation(hasBorder, borderWidth.toInt()))
                .placeholder(fr_default)
                .allowHardware(false)
                .error(fr_default)
                .fallback(fr_default)
                .build()
        )
    }
    AsyncImage(model = sizeResolver, contentDescription = "Avatar", modifier = modifier)
}

/**
 * RemoteViews 版本的头像加载，用于 Widget
 */
suspend fun loadAvatarIntoRemoteViews(
    views: RemoteViews,
    context: Context,
    viewId: Int,
    avatar: String?,
    faceDirection: FaceDirection,
    borderWidth: Float = 0f,
) {
    val placeholder = if (faceDirection == FaceDirection.START) {
        drawable.avatar_boy
    } else {
        drawable.avatar_girl_reverse
    }
    val data = avatar.getData(faceDirection)

    // Always draws a border and caps the decode at 200 by 200. allowConversionToBitmap lets Coil
    // turn the loaded drawable into a bitmap for the target.
    val request = ImageRequest.Builder(context)
        .data(data)
        .transformations(CircleCropTransformation(true, borderWidth.toInt()))
        .placeholder(placeholder)
        .allowHardware(false)
        .size(200, 200)
        .error(placeholder)
        .fallback(placeholder)
        .target(RemoteViewsTarget(views, viewId))
        .allowConversionToBitmap(true)
        .build()
    // execute suspends until the request finishes and the target has received either the image or
    // the error drawable.
    context.imageLoader.execute(request)
}

@SuppressLint("CheckResult")
fun loadAvatar(view: ImageView, avatar: String?, faceDirection: FaceDirection, hasBorder: Boolean, borderWidth: Float) {
    val context = view.context

    val placeholder = if (faceDirection == FaceDirection.START) {
        drawable.avatar_boy
    } else {
        drawable.avatar_girl_reverse
    }
    val data = avatar.getData(faceDirection)

    val request = ImageRequest.Builder(context)
        .data(data)
        .transformations(CircleCropTransformation(hasBorder, borderWidth.toInt()))
        .placeholder(placeholder)
        .allowHardware(false)
        .error(placeholder)
        .fallback(placeholder)
        .target(ImageViewTarget(view))
        .build()

    // enqueue returns at once, and the Disposable it hands back is dropped, which the CheckResult
    // suppression covers, so this load cannot be cancelled from here.
    context.imageLoader.enqueue(request)
}

/**
 * 一般的头像
 *
 */
@SuppressLint("CheckResult")
fun loadAvatarDefaults(
    view: ImageView, avatar: String?, hasBorder: Boolean = false, borderWidth: Float = 0f
) {
    loadAvatar(view, avatar, FaceDirection.START, hasBorder, borderWidth)
}

/**
 * Resolution order: a string that looks custom wins, then an exact AvatarType name match, then a
 * default chosen by direction. For example, null with END gives DEFAULT_GIRL and so
 * avatar_girl_reverse, and "DEFAULT_BOY" with END gives avatar_boy_reverse.
 */
fun String?.getData(direction: FaceDirection): Any? {
    val avatarType =
        this?.takeIf {
            // A string counts as custom if it has the storage path prefix, contains the
            // package-name substring anywhere, or is already on the CDN. All three checks ignore
            // case.
            it.startsWith("public/UserAvatar", true) ||
                it.contains("fendedor.ios.widget.topwidgets", true) ||
                it.startsWith("https://cdn.example/", true)
        }?.let { AvatarType.CUSTOM } ?: AvatarType.entries.find { it.name == this } ?: if (direction == FaceDirection.START) {
            AvatarType.DEFAULT_BOY
        } else {
            AvatarType.DEFAULT_GIRL
        }
    val data = when (avatarType) {
        AvatarType.DEFAULT_BOY -> {
            when (direction) {
                FaceDirection.START -> {
                    drawable.avatar_boy
                }
                FaceDirection.END -> {
                    drawable.avatar_boy_reverse
                }
            }
        }
        AvatarType.DEFAULT_GIRL -> {
            when (direction) {
                FaceDirection.START -> {
                    drawable.avatar_girl
                }
                FaceDirection.END -> {
                    drawable.avatar_girl_reverse
                }
            }
        }
        AvatarType.CUSTOM -> {
            // Storage paths become full addresses by prefixing the CDN base, so
            // "public/UserAvatar/a.png" loads from the CDN. Other custom strings pass through
            // unchanged.
            if (this?.startsWith("public/UserAvatar", true) == true) {
                "https://cdn.example/$this"
            } else this ?: drawable.avatar_boy
        }
    }
    return data
}
