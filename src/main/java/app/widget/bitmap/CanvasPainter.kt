/*
 * Renders widget bitmaps by synchronously loading an image with Coil into a new ARGB_8888 bitmap
 * sized from the widget dimension. The small, medium and large methods differ only in the drawable
 * resource they hand to loadBitmap. For photo-widget data, loadBitmap swaps that resource for the
 * current photo's cutPath. Drawing happens in CanvasDrawableCallback while execute blocks the
 * calling thread, so the bitmap is filled before it is returned. Thrown load errors are logged,
 * and the bitmap is then returned undrawn.
 */
package app.widget.bitmap

import app.widget2.computeScaleRatio
import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import app.vivo.ErrorLogger
import app.widget2.BitmapRenderer
import coil.Coil
import coil.request.ImageRequest
import dto.RenderOptions
import dto.WidgetExtraData
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import widget.enumeration.WidgetSize

internal class CanvasPainter(override val context: Context) : BitmapRenderer {

    private fun loadBitmap(
        resId: Int,
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?
    ): Bitmap {
        // Dimensions are scaled by computeScaleRatio and truncated, so 100 by 50 at ratio 1.25
        // gives 125 by 62.
        val ratio = computeScaleRatio(dimension)
        val bitmapWidth = (dimension.width * ratio).toInt()
        val bitmapHeight = (dimension.height * ratio).toInt()
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        // An out-of-range playingIndex falls back to the first photo. An empty list, or any other
        // kind of extra data, uses the resource instead.
        val model = if (extra is WidgetExtraData.PhotoWidgetExtraData && extra.photoList.isNotEmpty()) {
            (extra.photoList.getOrNull(extra.playingIndex) ?: extra.photoList.first()).cutPath
        } else {
            resId
        }
        runCatching {
            val imageRequest = ImageRequest.Builder(context)
                .data(model)
                .size(bitmap.width, bitmap.height)
                .allowHardware(false)
                .target(CanvasDrawableCallback(rect, canvas))
                .build()
            val imageLoader = Coil.imageLoader(context)
            // 同步加载, 结果由 target 绘制到 canvas
            runBlocking { imageLoader.execute(imageRequest) }
        }.onFailure { ErrorLogger.logErrorWithTag(null, it) }
        return bitmap
    }

    override fun renderBySize(
        widgetSize: WidgetSize,
        localExtra: WidgetExtraData?,
        t: OffsetDateTime?,
        lockToLeft: Boolean,
        swatches: RenderOptions?
    ): Bitmap = super.renderBySize(widgetSize, localExtra, t, lockToLeft, swatches)

    override fun renderSmall(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        t: OffsetDateTime,
        lockToLeft: Boolean,
        options: RenderOptions?
    ): Bitmap = loadBitmap(R.drawable.app_widget_small, dimension, extra)

    override fun renderLarge(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        t: OffsetDateTime,
        lockToLeft: Boolean,
        options: RenderOptions?
    ): Bitmap = loadBitmap(R.drawable.app_widget_large, dimension, extra)

    override fun renderMedium(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        t: OffsetDateTime,
        lockToLeft: Boolean,
        options: RenderOptions?
    ): Bitmap = loadBitmap(R.drawable.app_widget_medium, dimension, extra)
}
