/*
 * Draws a clock widget as bitmaps. The small size is a background plus a dial with hour and minute
 * hands. The medium size puts that clock on the left and, to its right, a 24-hour time with the
 * weekday and month names. Each render method makes a new ARGB_8888 bitmap sized from the
 * dimensions times computeScaleRatio, and scales every layout number by that factor. drawHands is
 * shared by both sizes; the large size reuses the small rendering, and renderBySize passes the
 * choice of size to renderWidget.
 */
package app.widget.clock

import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.renderWidget
import app.widget2.textCenterOffset
import dto.RenderOptions
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

class DigitalClockFace(override val context: Context) : BitmapRenderer {


    /**
     * There is no second hand here. Ambient mode still skips everything, including the dial, and
     * the minute hand is drawn after the hour hand so it sits on top.
     */
    private fun drawHands(bounds: Rect, canvas: Canvas, time: OffsetDateTime, ambientMode: Boolean) {
        if (ambientMode) return

        val secondAngle = (360 * time.second / 60f)
        val minuteAngle = (360 * time.minute / 60f)
        val hourAngle = (360 * (time.hour % 12) / 12) + (minuteAngle / 12f)

        // Draw dial
        ResourceLoader.loadDrawable(context.resources, R.drawable.clock_style2_dial)?.let { drawable ->
            drawable.bounds = bounds
            drawable.draw(canvas)
        }

        // Draw hour hand
        ResourceLoader.loadDrawable(context.resources, R.drawable.clock_style2_hand_hr)?.let { drawable ->
            drawable.bounds = bounds

            val centerX = bounds.centerX().toFloat()
            val centerY = bounds.centerY().toFloat()

            // Save and restore bracket each rotation, so the minute hand starts from an unrotated
            // canvas even if drawing throws.
            val saveCount = canvas.save()
            canvas.rotate(hourAngle, centerX, centerY)
            try {
                drawable.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }

        // Draw minute hand
        ResourceLoader.loadDrawable(context.resources, R.drawable.clock_style2_hand_min)?.let { drawable ->
            drawable.bounds = bounds

            val centerX = bounds.centerX().toFloat()
            val centerY = bounds.centerY().toFloat()

            val saveCount = canvas.save()
            canvas.rotate(minuteAngle, centerX, centerY)
            try {
                drawable.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
    }

    override fun renderSmall(
        dimensions: BitmapRenderer.Dimension,
        extraData: WidgetExtraData?,
        time: OffsetDateTime,
        ambientMode: Boolean,
        theme: RenderOptions?
    ): Bitmap {
        val scaleFactor = computeScaleRatio(dimensions)
        val width = (dimensions.width * scaleFactor).toInt()
        val height = (dimensions.height * scaleFactor).toInt()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = bitmap.let(::Canvas)

        val paint = Paint()

        val bounds = Rect(0, 0, bitmap.width, bitmap.height)

        ResourceLoader.loadDrawable(context.resources, R.drawable.common_background_s_00)?.let { drawable ->
            drawable.bounds = bounds
            drawable.draw(canvas)
        }

        drawHands(bounds, canvas, time, ambientMode)


        return bitmap
    }

    override fun renderMedium(
        dimensions: BitmapRenderer.Dimension,
        extraData: WidgetExtraData?,
        time: OffsetDateTime,
        ambientMode: Boolean,
        theme: RenderOptions?
    ): Bitmap {
        val scaleFactor = computeScaleRatio(dimensions)
        val width = (dimensions.width * scaleFactor).toInt()
        val height = (dimensions.height * scaleFactor).toInt()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = bitmap.let(::Canvas)
        val paint = Paint()

        val bounds = Rect(0, 0, bitmap.width, bitmap.height)

        ResourceLoader.loadDrawable(context.resources, R.drawable.common_background_s_00)?.let { drawable ->
            drawable.bounds = bounds
            drawable.draw(canvas)
        }

        // The clock sits in a 148-unit square running from x = 16 to 164 units and touching the
        // top edge.
        val clockFaceBounds =
            Rect((16 * scaleFactor).toInt(), (0 * scaleFactor).toInt(), (164 * scaleFactor).toInt(), (148 * scaleFactor).toInt())
        drawHands(clockFaceBounds, canvas, time, ambientMode)

        // The text size is set before measuring, so timeWidth reflects the 42-unit size. Centring
        // at 172 units plus half that width puts the left side of the text near 172 units.
        paint.textSize = (42f * scaleFactor)

        // HH gives a 24-hour clock with two-digit hours, such as 09:05.
        val timeStr = time.format(DateTimeFormatter.ofPattern("HH:mm"))

        val timeWidth = paint.measureText(timeStr)
        val centerX = (172f * scaleFactor) + (timeWidth / 2)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = ResourceLoader.loadTypeface(R.font.roboto_regular, context)
        // In ambient mode the time is skipped, but the weekday and month labels are still drawn.
        if(!ambientMode) {
            paint.color = 0xFFF01955.toInt()
            canvas.drawText(timeStr, centerX, (50f * scaleFactor) + textCenterOffset(paint, (42 * scaleFactor).toInt()), paint)
        }
        paint.color = 0xFF844F5E.toInt()
        paint.textSize = (18f * scaleFactor)

        // The name comes from the current locale, is lowercased, and then gets a capital first
        // letter, such as Wednesday in English. If the full name at 18 units is wider than 110
        // units, the short form is used instead and gets the same treatment.
        var day = time.dayOfWeek.getDisplayName(TextStyle.FULL, context.currentLocale()).lowercase()
        day = day.replaceFirstChar { it.uppercase() }
        // Fall back to the short name when the full one is too wide
        if (paint.measureText(day) > (110 * scaleFactor).toInt()) {
            day = time.dayOfWeek.getDisplayName(TextStyle.SHORT, context.currentLocale()).lowercase()
            day = day.replaceFirstChar { it.uppercase() }
        }
        // All three texts share centerX, so the weekday and month line up on the time string's
        // centre. Their vertical positions are 25, 50 and 98 units plus textCenterOffset for each
        // text size.
        canvas.drawText(day, centerX, (25f * scaleFactor) + textCenterOffset(paint, (18 * scaleFactor).toInt()), paint)

        paint.color = 0xFF844F5E.toInt()
        paint.textSize = (18f * scaleFactor)
        var month = time.month.getDisplayName(TextStyle.FULL, context.currentLocale()).lowercase()
        
        month = month.replaceFirstChar { it.uppercase() }

        if (paint.measureText(month) > (110 * scaleFactor).toInt()) {
            month = time.month.getDisplayName(TextStyle.SHORT, context.currentLocale()).lowercase()
            month = month.replaceFirstChar { it.uppercase() }
        }
        canvas.drawText(month, centerX, (98f * scaleFactor) + textCenterOffset(paint, (18 * scaleFactor).toInt()), paint)
        
        return bitmap
    }

    override fun renderLarge(
        dimensions: BitmapRenderer.Dimension,
        extraData: WidgetExtraData?,
        time: OffsetDateTime,
        ambientMode: Boolean,
        theme: RenderOptions?
    ): Bitmap {
        val scaleFactor = computeScaleRatio(dimensions)

        // Large output is the small rendering at the same dimensions, with ambient mode forced off
        // and no theme.
        return renderSmall(dimensions, extraData, time, false, null)
    }




    /**
     * Passes the size choice and its inputs on to renderWidget.
     */
    override fun renderBySize(
        size: WidgetSize, extraData: WidgetExtraData?, time: OffsetDateTime?, isAmbientMode: Boolean,theme: RenderOptions?
    ): Bitmap = renderWidget(size, extraData, time, isAmbientMode,theme)


}
