/*
 * Builds the RemoteViews for a weather widget from a MyWidgetDto. When the style is not a
 * WeatherStyle it returns a size-specific empty layout. Otherwise it sizes the bitmap from the
 * physical screen: it starts large and shrinks the scale until the estimated ARGB bitmap fits a
 * budget tied to the screen's pixel count. It then scales the corner radius to match. Coil renders
 * the DTO itself on the IO dispatcher and delivers the image to iv_widget_image through
 * RemoteViewsTarget. A tap action to LoadingActivity carrying a detail deep link is attached last.
 */
package app.widget3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.util.Size
import android.util.TypedValue
import android.view.WindowManager
import android.widget.RemoteViews
import app.activity.coroutines.WidgetRoutes
import app.vivo.ErrorLogger
import app.widget.image.RemoteViewsTarget
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import dto.MyWidgetDto
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.WeatherStyle

class WeatherWidgetBuilder(private val context: Context) : WidgetBuilder {

    @Suppress("DEPRECATION")
    override suspend fun build(
        input: MyWidgetDto,
        widgetId: Int?,
    ): RemoteViews {
        val widgetSize: WidgetSize = input.size
        val style = input.style
        if (style !is WeatherStyle) {
            @Suppress("UsePropertyAccessSyntax")
            val emptyLayout = when (widgetSize) {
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
            val views = RemoteViews(context.packageName, R.layout.widget_layout)

            val wm: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // VERSION_CODES.R is API 30. From there the window bounds are used; older versions use
            // getRealSize on the deprecated defaultDisplay, which is why the method suppresses
            // deprecation warnings.
            val screenSize = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                val bounds = wm.currentWindowMetrics.bounds
                Point(bounds.width(), bounds.height())
            } else {
                Point().apply { wm.defaultDisplay.getRealSize(this) }
            }

            // Ước lượng ban đầu
            var scaleRatio = minOf(screenSize.x, screenSize.y) * 1.5f / widgetSize.width
            // The starting ratio makes the scaled width 1.5 times the shorter screen side. Each
            // 0.9 step cuts the estimated memory to 81%, so the loop ends for any positive widget
            // size. For example, on a 1080×2400 screen with a 300×600 size, the start is 1620/300
            // = 5.4, giving 1620×3240×4 ≈ 21.0 MB. Then 4.86 gives ≈ 17.0 MB, and 4.374 gives ≈
            // 13.8 MB, which is under the 15,552,000 budget and stops the loop.
            while (true) {
                // dimension sau scale
                val width = (widgetSize.width * scaleRatio)

                // bitmap bytes: scaled width * scaled height * 4
                val expectedBitmapMemory = width * widgetSize.height * scaleRatio * 4

                // The budget is six bytes per screen pixel, which is one and a half full-screen
                // 4-byte-per-pixel bitmaps; 1080×2400 gives 15,552,000.
                val maxAllowed: Int = 6 * screenSize.x * screenSize.y

                if (expectedBitmapMemory < maxAllowed) {
                    break
                } else {
                    scaleRatio *= 0.9f   // thử giảm dần
                }
            }

            AppLogger.setTag("BitmapBuilder")
            AppLogger.e("scaleRatio: $scaleRatio")

            // Truncating with toInt can only lower each side, so the real bitmap stays within the
            // estimate that passed the loop.
            val dimension = Size(
                (widgetSize.width * scaleRatio).toInt(),
                (widgetSize.height * scaleRatio).toInt()
            )

            // Above API 30, this reads the system widget radius. complexToFloat takes the
            // dimension's number without density conversion, which is then scaled to the bitmap.
            // Older versions use 16.
            val cornerPx = if (Build.VERSION.SDK_INT > 30) {
                val v = TypedValue()
                // Passing true resolves any resource reference, so v.data holds the final
                // dimension value.
                context.resources.getValue(android.R.dimen.system_app_widget_background_radius, v, true)
                TypedValue.complexToFloat(v.data) * scaleRatio
            } else {
                16f
            }

            // The DTO itself is the request data, so Coil can load it only through a component for
            // that type on its image loader. The target means the result is handed to
            // RemoteViewsTarget rather than read back here.
            val request = ImageRequest.Builder(context)
                .data(input)
                .transformations(RoundedCornersTransformation(cornerPx))
                .size(dimension.width, dimension.height)
                .target(RemoteViewsTarget(views, R.id.iv_widget_image))
                .build()

            // The value of this block is discarded. The image reaches views only through the
            // target during execute, so by the time withContext returns, the bitmap has been
            // applied or the failure logged.
            withContext(Dispatchers.IO) {
                try {
                    val imageLoader = Coil.imageLoader(context)
                    imageLoader.execute(request)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    ErrorLogger.logErrorWithTag(e = e)
                    // This null only gives the catch branch a value; nothing reads it.
                    null
                }
            }

            val deeplinkRoute = WidgetRoutes.toDeepLink(
                WidgetRoutes.buildWidgetDetailRoute(
                    widgetType = WidgetType.Weather,
                    widgetSize = widgetSize,
                    widgetStyle = input.style,
                    widgetId = input.id,
                    appWidgetId = widgetId,
                    extraMap = mapOf("imageUrl" to null, "left" to 320)
                )
            )

            val intent = Intent(context, LoadingActivity::class.java)
                .apply {
                    // The extra falls back to -1, while the request code below falls back to
                    // input.id.hashCode(). Unbound widgets with different ids therefore get
                    // separate PendingIntents, and FLAG_UPDATE_CURRENT only refreshes the extras
                    // of the same one.
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId ?: -1)
                    putExtra("extra_my_widget_id", input.id)
                    putExtra(
                        "extra_launch_type",
                        "Preview"
                    )
                    putExtra("extra_deeplink_route", deeplinkRoute)
                }

            // Unbound widgets use a request code derived from the widget id, so each keeps its
            // own extras.
            views.setOnClickPendingIntent(
                R.id.iv_widget_image,
                PendingIntent.getActivity(
                    context,
                    widgetId ?: input.id.hashCode(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            // The returned views carry both the image applied through the target and the tap
            // action; a failed load leaves only the tap action.
            return views
        }
    }
}
