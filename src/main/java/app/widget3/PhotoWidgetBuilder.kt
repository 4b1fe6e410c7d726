/*
 * Builds the RemoteViews for a photo home-screen widget from a MyWidgetDto. build first checks
 * that extraData holds photo data and otherwise returns a size-specific empty layout. With photo
 * data it takes the photo at playingIndex, or a size-specific placeholder drawable when there is
 * none, and loads it through Coil's shared image loader. The request from buildRequest rounds the
 * corners with cornerRadiusPx and scales the widget's dp size to pixels, and the result is set as
 * a bitmap on iv_widget_image. A tap on that image opens LoadingActivity with the widget ids and a
 * deep-link route to the photo widget's detail screen; load failures are logged and the views are
 * still returned.
 */
package app.widget3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import app.activity.coroutines.WidgetRoutes
import app.vivo.ErrorLogger
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import dto.MyWidgetDto
import dto.WidgetExtraData
import kotlin.math.roundToInt
import kotlin.coroutines.cancellation.CancellationException
import logging.AppLogger
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

class PhotoWidgetBuilder(
    private val context: Context,
) : WidgetBuilder {

    /**
     * Converts the per-size radius from dp to whole pixels, adding 0.5 before truncating so the
     * value rounds half up; for example, MEDIUM at density 2.75 gives 22 × 2.75 = 60.5, plus 0.5
     * is 61.0, so the result is 61 px.
     */
    fun cornerRadiusPx(size: WidgetSize): Int {
        val density = context.resources.displayMetrics.density
        val dpValue = when (size) {
            WidgetSize.MEDIUM -> 22f
            WidgetSize.LARGE -> 20f
            WidgetSize.SMALL -> 20f
        }
        return (dpValue * density + 0.5).toInt() // px
    }

    /**
     * Every photo or placeholder load goes through this request, so the decoded size and corner
     * radius stay consistent; cornerRadiusPx reads density itself rather than using the density
     * argument.
     */
    private fun buildRequest(
        widgetSize: WidgetSize,
        density: Float,
        data: Any?
    ): ImageRequest {
        val cornerPx = cornerRadiusPx(widgetSize).toFloat()
        return ImageRequest.Builder(context)
            .data(data)
            .transformations(RoundedCornersTransformation(cornerPx))
            .size(
                (widgetSize.width * density).roundToInt(),
                (widgetSize.height * density).roundToInt(),
            )
            .build()
    }

    override suspend fun build(input: MyWidgetDto, widgetId: Int?): RemoteViews {
        val style = input.extraData
        val density = context.resources.displayMetrics.density

        // The smart cast on the else branch is what gives access to photoList and playingIndex.
        if (style !is WidgetExtraData.PhotoWidgetExtraData) {
            @Suppress("UsePropertyAccessSyntax")
            val emptyLayout = when (input.size) {
                WidgetSize.SMALL -> R.layout.view_empty_small
                WidgetSize.MEDIUM -> R.layout.view_empty_medium
                WidgetSize.LARGE -> R.layout.view_empty_large
            }
            val viewEmpty = RemoteViews(
                context.packageName,
                emptyLayout
            )

            return viewEmpty
        } else {
            // getOrNull turns an empty list or a negative or out-of-range playingIndex into null,
            // which selects the placeholder instead of throwing.
            val photo = style.photoList.getOrNull(style.playingIndex)
            val views = RemoteViews(context.packageName, R.layout.widget_layout)

            if (photo == null) {
                val placeHolderId = when (input.size) {
                    WidgetSize.SMALL -> R.drawable.bg_widget_placeholder_small
                    WidgetSize.MEDIUM -> R.drawable.bg_widget_placeholder_medium
                    WidgetSize.LARGE -> R.drawable.bg_widget_placeholder_large
                }

                // The placeholder is a drawable resource id, so it gets the same size and rounded
                // corners as a real photo.
                val request = buildRequest(
                    input.size,
                    density,
                    data = placeHolderId
                )

                try {
                    val drawable = Coil.imageLoader(context).execute(request).drawable
                    val bitmap = drawable?.toBitmap()
                    // A missing drawable becomes an IllegalStateException here, which the
                    // Throwable handler logs, leaving iv_widget_image without a bitmap.
                    checkNotNull(bitmap)
                    AppLogger.setTag("BitmapBuilder")
                    AppLogger.e("bitmap ${bitmap.width} x ${bitmap.height}, size: ${bitmap.byteCount}")

                    views.setImageViewBitmap(R.id.iv_widget_image, bitmap)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    ErrorLogger.logErrorWithTag(e = e)
                }
            } else {
                val request = buildRequest(
                    input.size,
                    density,
                    data = photo.cutPath
                )
                try {
                    val drawable = Coil.imageLoader(context).execute(request).drawable
                    // When Coil returns no drawable, null is passed straight to
                    // setImageViewBitmap.
                    views.setImageViewBitmap(R.id.iv_widget_image, drawable?.toBitmap())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    ErrorLogger.logErrorWithTag(e = e)
                }
            }

            val deeplinkRoute = WidgetRoutes.toDeepLink(
                WidgetRoutes.buildWidgetDetailRoute(
                    widgetType = WidgetType.Photo,
                    widgetSize = input.size,
                    widgetStyle = input.style,
                    widgetId = input.id,
                    appWidgetId = widgetId,
                    extraMap = mapOf("imageUrl" to null, "left" to 320)
                )
            )

            val intent = Intent(context, LoadingActivity::class.java)
                .apply {
                    // The extra is -1 when the widget is not yet bound to an app widget id.
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId ?: -1)
                    putExtra("extra_my_widget_id", input.id)
                    putExtra(
                        "extra_launch_type",
                        "Preview"
                    )
                    putExtra("extra_deeplink_route", deeplinkRoute)
                }

            AppLogger.e("intent: $intent")

            // Intents that differ only in extras count as the same PendingIntent, so the request
            // code keeps them apart. Under FLAG_UPDATE_CURRENT, a later build with the same code
            // replaces the extras, and every build without a widgetId shares code -1.
            // FLAG_IMMUTABLE satisfies the explicit mutability flag that apps targeting Android 12
            // or later must set.
            views.setOnClickPendingIntent(
                R.id.iv_widget_image,
                PendingIntent.getActivity(
                    context,
                    widgetId ?: -1,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            return views
        }
    }
}
