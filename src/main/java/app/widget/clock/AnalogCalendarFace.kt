/*
 * Draws an analog clock widget as bitmaps, and adds a month calendar beside the clock in the
 * medium size. Each render method creates a new ARGB_8888 bitmap sized from the requested
 * dimensions times computeScaleRatio and paints a background drawable over it. It then calls
 * drawHands to lay the dial and the rotated hand drawables into a given rectangle. Every layout
 * number is in unscaled units and is multiplied by scaleFactor before drawing, often truncated to
 * whole pixels. The large size reuses the small rendering, and renderBySize passes the choice of
 * size to renderWidget.
 */
package app.widget.clock

import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import app.vivo.ResourceLoader
import app.widget.calendar.CalendarDrawer
import app.widget2.BitmapRenderer
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.renderWidget
import app.widget2.textCenterOffset
import dto.RenderOptions
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
import java.time.OffsetDateTime
import java.time.format.TextStyle

class AnalogCalendarFace(override val context: Context) : BitmapRenderer, CalendarDrawer {

    /**
     * In ambient mode nothing is drawn, not even the dial. Otherwise the dial, second, minute and
     * hour drawables are drawn in that order, so the hour hand ends up on top. Each hand drawable
     * fills the whole bounds and is turned about its centre.
     */
    private fun drawHands(bounds: Rect, canvas: Canvas, time: OffsetDateTime, ambientMode: Boolean) {
        if (ambientMode) return

        // Draw dial
        ResourceLoader.loadDrawable(context.resources, R.drawable.clock_dial)?.let { drawable ->
            drawable.bounds = bounds
            drawable.draw(canvas)
        }

        // Angles are degrees of clockwise rotation. At 3:30:15 the second angle is 360*15/60 = 90
        // and the minute angle is 180. The hour angle is 360*3/12 = 90 plus 180/12 = 15, giving
        // 105, so the hour hand moves between hour marks.
        val secondAngle = 360 * time.second / 60f
        val minuteAngle = 360 * time.minute / 60f
        val hourAngle = (360 * (time.hour % 12) / 12) + (minuteAngle / 12f)

        // Draw second hand (Android 12+, API 31)
        if (Build.VERSION.SDK_INT > 30) {
            ResourceLoader.loadDrawable(context.resources, R.drawable.clock_hand_sec)?.let { drawable ->
                drawable.bounds = bounds

                val centerX = bounds.centerX().toFloat()
                val centerY = bounds.centerY().toFloat()

                // Saving and restoring around the rotation keeps this turn from adding to the next
                // hand's rotation, and the finally block undoes it even if draw throws.
                val saveCount = canvas.save()
                canvas.rotate(secondAngle, centerX, centerY)
                try {
                    drawable.draw(canvas)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }
        }

        // Draw minute hand
        ResourceLoader.loadDrawable(context.resources, R.drawable.clock_hand_min)?.let { drawable ->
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


        // Draw hour hand
        ResourceLoader.loadDrawable(context.resources, R.drawable.clock_hand_hr)?.let { drawable ->
            drawable.bounds = bounds

            val centerX = bounds.centerX().toFloat()
            val centerY = bounds.centerY().toFloat()

            val saveCount = canvas.save()
            canvas.rotate(hourAngle, centerX, centerY)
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

        ResourceLoader.loadDrawable(context.resources, R.drawable.common_background_m_00)?.let { drawable ->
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

        ResourceLoader.loadDrawable(context.resources, R.drawable.common_background_m_00)?.let { drawable ->
            drawable.bounds = bounds
            drawable.draw(canvas)
        }


        // The clock goes in a square from 7 to 141 units on the left, and the calendar starts at x
        // = 152 units.
        val clockFaceBounds =
            Rect((7 * scaleFactor).toInt(), (7 * scaleFactor).toInt(), (141 * scaleFactor).toInt(), (141 * scaleFactor).toInt())
        drawHands(clockFaceBounds, canvas, time, ambientMode)


        // The loop below treats totalDays as a cell count whose first row of seven holds the
        // weekday initials. It treats startWeekday as the number of blank cells before day 1 in
        // the first date row.
        val totalDays = cellCount(time, true)
        val startWeekday = firstDayOffset(time, true)
        val weekdays = weekDays(true).map {
            it.getDisplayName(TextStyle.SHORT, context.currentLocale())
                .uppercase().first().toString()
        }
        // More than 42 cells means seven rows including the header. The grid then uses calendarTop
        // 14 and rows 18 units tall, instead of 16 and 20.
        val weeks = totalDays / 7f
        val is6Weeks = weeks > 6f

        val calendarTop = if (is6Weeks) 14 else 16

         val weekHeight = if(is6Weeks) 18 else 20

        // Separator lines above and below the weekday header
        val fillColor = 0x29B8C9D5
        paint.setColor(fillColor);
        paint.setStrokeWidth(1f * scaleFactor)
        // The two lines run from 152 to 305 units across, at calendarTop and 21 units below it,
        // and enclose the weekday header row.
        canvas.drawLine((152f * scaleFactor).toInt().toFloat(), (calendarTop * scaleFactor).toInt().toFloat(), 305f * scaleFactor, (calendarTop * scaleFactor).toInt().toFloat(), paint)
        canvas.drawLine((152f * scaleFactor).toInt().toFloat(), (calendarTop + 21f) * scaleFactor, 305f * scaleFactor, (calendarTop + 21f) * scaleFactor, paint)


        val cellWidth = 22
        for (day in 0 until totalDays) {
            val row = day / 7
            val col = day % 7
            // The first row holds the weekday initials, so day cells start one row later
            val dayOfMonth = day - 7 - startWeekday + 1
            val leftMargin = 0
            val topMargin = calendarTop

            val centerY = (topMargin * scaleFactor).toInt().toFloat()
            if (row == 0) {
                paint.typeface = ResourceLoader.loadTypeface(R.font.roboto_medium, context)
                paint.textSize = (7 * scaleFactor).toInt().toFloat()
                paint.textAlign = Paint.Align.CENTER
                paint.color = 0x66000000

                // Columns are 22 units wide starting at x = 152, and the text is centred in each
                // one, so column 0 centres at 163 units and column 6 at 295.
                val x = (152 + leftMargin + col * cellWidth + cellWidth / 2f) * scaleFactor
                val y = centerY + textCenterOffset(paint, (weekHeight * scaleFactor).toInt())
                canvas.drawText(weekdays[col], x, y, paint)
            } else {
                // Cells with dayOfMonth zero or below are the blanks before day 1 and draw
                // nothing.
                if (dayOfMonth > 0) {
                    paint.textSize = (9 *  scaleFactor).toInt().toFloat()
                    paint.typeface = ResourceLoader.loadTypeface(R.font.roboto_regular, context)
                    paint.color = 0xFF20262B.toInt()
                    // Date row r starts r row heights below calendarTop, plus 2 units. With
                    // 20-unit rows and calendarTop 16, row 1, the first date row, starts at 38
                    // units.
                    val rowTop = row * weekHeight + (topMargin + 2)
                    val centerX = (col + 0.5f) * cellWidth + 152f + leftMargin

                    // Today gets a filled circle of radius 8 units centred in its cell, and its
                    // number is then drawn in white on top.
                    if (dayOfMonth == time.dayOfMonth) {
                        paint.color = 0xFF0065FF.toInt()
                        canvas.drawCircle(centerX * scaleFactor, weekHeight / 2f * scaleFactor + (rowTop * scaleFactor).toInt(), 8f * scaleFactor, paint)
                        paint.color = Color.WHITE
                    }
                    val y = textCenterOffset(paint, (weekHeight * scaleFactor).toInt()) + (rowTop * scaleFactor).toInt()

                    canvas.drawText(dayOfMonth.toString(), (centerX) * scaleFactor, y, paint)
                }
            }
        }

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

        // Large output is the small rendering at the same dimensions, with ambient mode off and no
        // theme, so the hands are drawn even when ambientMode is true.
        return renderSmall(dimensions, extraData, time, false, null)
    }




    override fun renderBySize(
        size: WidgetSize, extraData: WidgetExtraData?, time: OffsetDateTime?, isAmbientMode: Boolean,theme: RenderOptions?
    ): Bitmap = renderWidget(size, extraData, time, isAmbientMode,theme)


}
