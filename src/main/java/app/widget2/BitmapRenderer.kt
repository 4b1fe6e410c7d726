/*
 * Defines how a widget is drawn into a Bitmap at one of three sizes, plus helpers its
 * implementations share. Callers use renderBySize, which picks the small, medium or large method
 * from the WidgetSize. computeScaleRatio turns the screen size into a drawing scale that is capped
 * by a pixel budget. textCenterOffset gives a baseline that centres text vertically, and
 * currentLocale picks the language for the rendered text.
 */
package app.widget2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import base.CoreApplication
import dto.RenderOptions
import dto.WidgetExtraData
import app.language.getLanguageName
import app.language.toLocale
import logging.AppLogger
import widget.enumeration.WidgetSize
import java.time.OffsetDateTime
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.min

interface BitmapRenderer {

    val context: Context

    fun renderSmall(
        scope: Dimension, extra: WidgetExtraData?, time: OffsetDateTime, flag: Boolean, options: RenderOptions?
    ): Bitmap

    fun renderLarge(
        scope: Dimension, extra: WidgetExtraData?, time: OffsetDateTime, flag: Boolean, options: RenderOptions?
    ): Bitmap

    fun renderMedium(
        scope: Dimension, extra: WidgetExtraData?, time: OffsetDateTime, flag: Boolean, options: RenderOptions?
    ): Bitmap

    fun renderBySize(
        widgetSize: WidgetSize,
        extra: WidgetExtraData? = null,
        time: OffsetDateTime? = null,
        flag: Boolean,
        options: RenderOptions? = null
    ): Bitmap {
        return renderWidget(widgetSize, extra, time, flag, options)
    }

    /**
     * halfWidth uses integer division, so an odd width rounds down: width 5 gives 2.
     */
    data class Dimension(val width: Int, val height: Int) {
        val halfWidth = width / 2
    }
}

fun BitmapRenderer.renderWidget(
    widgetSize: WidgetSize,
    extra: WidgetExtraData?,
    time: OffsetDateTime?,
    flag: Boolean,
    options: RenderOptions?
): Bitmap {
    // Each branch builds the Dimension from the enum's own width and height. A null time becomes
    // OffsetDateTime.now() at the moment of the call.
    return when (widgetSize) {
        WidgetSize.SMALL -> renderSmall(BitmapRenderer.Dimension(widgetSize.width, widgetSize.height), extra, time ?: OffsetDateTime.now(), flag, options)
        WidgetSize.MEDIUM -> renderMedium(BitmapRenderer.Dimension(widgetSize.width, widgetSize.height), extra, time ?: OffsetDateTime.now(), flag, options)
        WidgetSize.LARGE -> renderLarge(BitmapRenderer.Dimension(widgetSize.width, widgetSize.height), extra, time ?: OffsetDateTime.now(), flag, options)
    }
}

fun Context.currentLocale(): Locale {
    val languageName = getLanguageName()
    // The application context must be a CoreApplication, or the cast throws. A language that is
    // not in its supported list falls back to English.
    return if ((applicationContext as CoreApplication).supportedLanguages().contains(languageName)) {
        languageName.toLocale()
    } else {
        Locale.ENGLISH
    }
}

fun BitmapRenderer.computeScaleRatio(dimension: BitmapRenderer.Dimension): Float {
    val problemBrandModels = listOf(
        "vivo" to "V2072A",
        "OPPO" to "PFCM00",
        "OnePlus" to "LE2110",
        "Infinix" to "Infinix X6835",
        "POCO" to "M2102J20SG"
    )
    // On the listed brand and model pairs, the screen-based ratio is skipped and the display
    // density is returned as is.
    val isProblemDevice = problemBrandModels.any {
        it.first == Build.BRAND && it.second == Build.MODEL
    }

    if (isProblemDevice) return context.run {
        resources.displayMetrics.density
    }

    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val screenSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = windowManager.currentWindowMetrics.bounds
        Point(bounds.width(), bounds.height())
    } else {
        val size = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealSize(size)
        size
    }

    val maxTexturePixel = screenSize.x.times(screenSize.y).times(6)
    val area = dimension.width * dimension.height
    // The ratio starts as the screen's shorter side divided by the bitmap width. It then shrinks
    // in 10% steps while area*4*ratio² reaches six times the screen's pixel count. Example: a
    // 1080x2400 screen and a 300x1000 dimension start at 3.6. At 3.6 the product equals the budget
    // of 15,552,000, so the ratio drops to 3.24.
    var rltRatio = min(screenSize.x, screenSize.y).toFloat() / dimension.width

    // Shrink until the scaled bitmap fits within the pixel budget derived from the screen size
    while (area * 4 * rltRatio * rltRatio >= maxTexturePixel) rltRatio *= 0.9f

    AppLogger.tag("BitmapBuilder")
    AppLogger.debug("scaleRatio: $rltRatio")
    return rltRatio
}

@JvmName("paintTextCenterOffset")
fun Paint.textCenterOffset(height: Int) = textCenterOffset(this, height)

/**
 * Returns the baseline y that centres the text's ascent-to-descent box on height/2. With height
 * 100, ascent -30 and descent 10, it gives 50 + (20 - 10) = 60, so the glyphs span 30 to 70.
 */
fun textCenterOffset(paint: Paint, height: Int) = height / 2f + ((paint.fontMetrics.descent.absoluteValue +
        paint.fontMetrics.ascent.absoluteValue) / 2 -
        paint.fontMetrics.descent.absoluteValue)
