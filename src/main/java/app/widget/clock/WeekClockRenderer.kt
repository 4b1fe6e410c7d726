/*
 * Renders a dark analog clock and a clock-plus-month-calendar card as bitmaps scaled by
 * computeScaleRatio. renderSmall layers like the white clock renderer: a rounded background and a
 * background drawable come first. Hour, minute and, above API 30, second hands follow, rotated
 * about the centre inside save/restore pairs. renderMedium places a square small clock on the left
 * when unlocked, then always draws a month-year header and a calendar grid.
 * CalendarDrawer.CalendarUtils supplies that grid's cell count, start offset, weekday order and
 * weekend test. renderLarge reuses renderSmall; renderBySize delegates to renderWidget.
 */
package app.widget.clock

import app.widget2.BitmapRenderer.Dimension
import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import androidx.core.graphics.createBitmap
import app.vivo.ResourceLoader
import app.widget.calendar.CalendarDrawer
import app.widget2.BitmapRenderer
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.renderWidget
import app.widget2.textCenterOffset
import dto.RenderOptions
import dto.WidgetExtraData
import java.time.OffsetDateTime
import java.time.format.TextStyle
import java.util.Locale
import widget.enumeration.WidgetSize

class WeekClockRenderer(override val context: Context) : BitmapRenderer, CalendarDrawer {
    override fun renderSmall(
        target: BitmapRenderer.Dimension,
        data: WidgetExtraData?,
        now: OffsetDateTime,
        locked: Boolean,
        accessory: RenderOptions?,
    ): Bitmap {
        val scale = computeScaleRatio(target)
        val bmp = createBitmap(
            (target.width * scale).toInt(),
            (target.height * scale).toInt()
        )
        val canvas = Canvas(bmp)

        // Near-black fill, unlike the white face of ClockWidgetRenderer.
        val bgPaint = Paint().apply { color = 0xff121212.toInt() }
        val bounds = Rect(0, 0, bmp.width, bmp.height)

        val rectF = RectF(bounds)
        val cornerRadiusPx = 20f * scale
        canvas.drawRoundRect(rectF, cornerRadiusPx, cornerRadiusPx, bgPaint)

        val bgDrawable =
            ResourceLoader.loadDrawable(context.resources, R.drawable.widget_ui_clock_5_icon_clock_background_2)
        bgDrawable?.bounds = bounds
        bgDrawable?.draw(canvas)

        val hour = now.hour
        val minute = now.minute
        val second = now.second

        val secondAngle = second * 360 / 60.0f
        val minuteAngle = minute * 360 / 60.0f
        // E.g. 9:45 gives minuteAngle 270 and hourAngle 9 * 30 + 270 / 12 = 292.5 degrees.
        val hourAngle = (hour % 12) * (360 / 12) + (minuteAngle / 12.0f)

        val hahaDrawable =
            ResourceLoader.loadDrawable(context.resources, R.drawable.widget_ui_clock_5_icon_big_clock_hour)
        hahaDrawable?.bounds = bounds
        var px = bounds.centerX().toFloat()
        var py = bounds.centerY().toFloat()
        // restoreToCount in finally undoes each hand's rotation before the next hand is drawn.
        var state = canvas.save()
        try {
            canvas.rotate(hourAngle, px, py)
            hahaDrawable?.draw(canvas)
        } finally {
            canvas.restoreToCount(state)
        }

        // Above API 30 adds a second hand; otherwise only the legacy minute hand is drawn.
        if (Build.VERSION.SDK_INT > 30) {
            val cDr =
                ResourceLoader.loadDrawable(context.resources, R.drawable.widget_ui_clock_5_icon_big_clock_minute)
            cDr?.bounds = bounds
            px = bounds.centerX().toFloat()
            py = bounds.centerY().toFloat()
            state = canvas.save()
            try {
                canvas.rotate(minuteAngle, px, py)
                cDr?.draw(canvas)
            } finally {
                canvas.restoreToCount(state)
            }

            val res: Resources = context.resources

            val zDr = ResourceLoader.loadDrawable(res, R.drawable.widget_ui_clock_5_icon_big_clock_second)
            zDr?.bounds = bounds
            px = bounds.centerX().toFloat()
            py = bounds.centerY().toFloat()
            state = canvas.save()
            try {
                canvas.rotate(secondAngle, px, py)
                zDr?.draw(canvas)
            } finally {
                canvas.restoreToCount(state)
            }
        } else {
            val cDr =
                ResourceLoader.loadDrawable(context.resources, R.drawable.widget_ui_clock_5_icon_big_clock_minute_legacy)
            cDr?.bounds = bounds
            px = bounds.centerX().toFloat()
            py = bounds.centerY().toFloat()
            state = canvas.save()
            try {
                canvas.rotate(minuteAngle, px, py)
                cDr?.draw(canvas)
            } finally {
                canvas.restoreToCount(state)
            }
        }

        return bmp
    }


    /**
     * Ignores locked and accessory and returns the small clock at the large target size.
     */
    override fun renderLarge(
        target: Dimension, data: WidgetExtraData?, now: OffsetDateTime, locked: Boolean, accessory: RenderOptions?
    ): Bitmap {
        computeScaleRatio(target)
        val smallClock = renderSmall(
            target,
            data,
            now,
            false,
            null
        )
        return smallClock
    }

    override fun renderMedium(
        target: BitmapRenderer.Dimension,
        data: WidgetExtraData?,
        now: OffsetDateTime,
        locked: Boolean,
        accessory: RenderOptions?,
    ): Bitmap {
        val scale = computeScaleRatio(target)
        val allWidth = (target.width * scale).toInt()
        val allHeight = (target.height * scale).toInt()
        // 创建 Bitmap 和 Canvas
        val bmp = createBitmap(allWidth, allHeight)
        val canvas = Canvas(bmp)

        // 设置背景色
        val bgPaint = Paint().apply {
            color = 0xff121212.toInt()
        }
        val bounds = Rect(0, 0, bmp.width, bmp.height)
        val rectF = RectF(bounds)
        // Corner radius is 22 units here, against 20 for the small clock.
        canvas.drawRoundRect(rectF, 22f * scale, 22f * scale, bgPaint)
        if (!locked) {
            // The inner clock is rendered as a target.height square and placed 2% of the scaled
            // width from the left; e.g. width 338 at scale 1 puts it at x 6.76.
            canvas.drawBitmap(renderSmall(Dimension(target.height, target.height), data, now, false, null), 0.02f*target.width*scale, 0f, null)
        }
        // 绘制Header
        bgPaint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
        // Header red is the default, replaced only when accessory.color parses as hex.
        bgPaint.color = 0xffca3338.toInt()
        accessory?.color?.let {
            // Parsing is base 16 with the bits read as ARGB: "ff00ff00" gives opaque green, a
            // six-digit "00ff00" gives alpha 0, and any parse failure is swallowed, keeping the
            // red.
            runCatching { bgPaint.color = it.toLong(16).toInt() }
        }
        bgPaint.textSize = 12f * scale

        // Short month name re-capitalised like the other date text, plus the year; this fresh
        // Paint still has LEFT alignment, so 164 units is the line's left edge.
        var middle = "${
            now.month.getDisplayName(
                TextStyle.SHORT, context.currentLocale()
            )
        }".lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() } + " ${now.year}"
        canvas.drawText(
            middle, 164f * scale, 13f * scale +
                    textCenterOffset(bgPaint, (18 * scale).toInt()), bgPaint
        )

        // 绘制Body
        val curDay = now.dayOfMonth
        // The result is looped over as the total number of grid cells, with row 0 used as the
        // weekday header.
        val monthDays = CalendarDrawer.CalendarUtils.cellCount(this,now,true)
        val monthOffset = CalendarDrawer.CalendarUtils.startOffset(now,true)
        // This order fixes the columns, which both the labels and the isWeekend column test index
        // into.
        val daylist = CalendarDrawer.CalendarUtils.weekDays(true)
        val weekDaysLabels = daylist.map {
            // Each label is the last character of the upper-cased short name; e.g. "MON" becomes
            // "N".
            dayOfWeek ->
            dayOfWeek.getDisplayName(TextStyle.SHORT, context.currentLocale()).uppercase().last().toString()
        }

        // More than six rows of cells shrinks rows to 16 units; e.g. 49 cells is 7 rows, giving
        // 16, while 42 is exactly 6, giving 18.
        val cellHeight = if (monthDays / 7f > 6) 16 else 18
        val cellWidth = 19
        var startNum = 0
        // Shadows the target parameter: 161 units is the grid's left edge.
        val target = 161
        for (day in 0 until monthDays) {
            val row = day / 7
            val col = day % 7
            // Row 0 is the header, and monthOffset blank cells precede day 1; e.g. offset 3 makes
            // cell 10 day 1, while cells 7 to 9 are non-positive and stay empty.
            val dayNum = day - 7 - monthOffset + 1
            if (row == 0) {
                bgPaint.typeface = ResourceLoader.loadTypeface(R.font.syssans, context)
                bgPaint.textSize = (11 * scale).toInt().toFloat()
                bgPaint.textAlign = Paint.Align.CENTER
                bgPaint.color = 0x80ffffff.toInt()
                // Header x is the column centre; col 0 gives 1 * 19 + 161 - 9.5 = 170.5, matching
                // 161 + 0.5 * 19 used for the day numbers.
                val x = (1 + col) * cellWidth + target - cellWidth / 2f + startNum
                val y = 29
                canvas.drawText(weekDaysLabels[col], x * scale, (y * scale).toInt() + textCenterOffset(bgPaint, (cellHeight * scale).toInt()), bgPaint)
            } else if (dayNum > 0) {
                bgPaint.textSize = (10 * scale).toInt().toFloat()
                bgPaint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
                // Weekend columns get half-alpha white, weekdays opaque white.
                if (CalendarDrawer.CalendarUtils.isWeekend(col)) {
                    bgPaint.color = 0x80ffffff.toInt()
                }
                else {
                    bgPaint.color = 0xffffffff.toInt()
                }
                // Day rows start under the header; e.g. row 1 with 18-unit cells has y 47.
                val y = 29 + row * cellHeight
                val x = col + .5f
                // Today gets a red circle of radius 9 units centred in its cell, after which the
                // paint switches to white for the number drawn on top.
                if (dayNum == curDay) {
                    bgPaint.color = 0xffca3338.toInt()
                    canvas.drawCircle((161 + x * cellWidth + startNum) * scale, (y * scale).toInt() + cellHeight / 2f * scale, 9f * scale, bgPaint)
                    bgPaint.color = 0xffffffff.toInt()
                }
                // Numbers are centred horizontally because textAlign was set to CENTER while the
                // header row, always iterated first, was drawn.
                canvas.drawText("$dayNum", (target + x * cellWidth + startNum) * scale, (y * scale).toInt() + textCenterOffset(bgPaint, (cellHeight * scale).toInt()),
                    bgPaint
                )
            }
        }

        return bmp
    }

    override fun renderBySize(
        size: WidgetSize, data: WidgetExtraData?, now: OffsetDateTime?, locked: Boolean, accessory: RenderOptions?
    ): Bitmap {
        // Delegates size dispatch to renderWidget with unchanged arguments.
        return renderWidget(size, data, now, locked, accessory)
    }
}
