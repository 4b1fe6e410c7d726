/*
 * Renders a white analog clock face and a date card as bitmaps whose pixel size is the target
 * dimension times computeScaleRatio. renderSmall fills a rounded background and draws a background
 * drawable. It then draws hour and minute hands, plus a second hand above API 30. Each hand is
 * rotated about the bitmap centre inside its own save/restoreToCount pair, so rotations never
 * stack. renderMedium writes weekday, day number and month-year text only when unlocked.
 * renderLarge returns the small clock, and renderBySize delegates to renderWidget.
 */
package app.widget.clock

import app.widget2.BitmapRenderer.Dimension
import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import androidx.core.graphics.createBitmap
import app.vivo.ResourceLoader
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

class ClockWidgetRenderer(override val context: Context) : BitmapRenderer {
    override fun renderSmall(
        target: BitmapRenderer.Dimension,
        data: WidgetExtraData?,
        now: OffsetDateTime,
        locked: Boolean,
        accessory: RenderOptions?,
    ): Bitmap {
        // Pixel size is the target size times scale, truncated; e.g. 170 units at scale 2.5 gives
        // 425 px.
        val scale = computeScaleRatio(target)
        val bmp = createBitmap(
            (target.width * scale).toInt(),
            (target.height * scale).toInt()
        )
        val canvas = Canvas(bmp)

        val bgPaint = Paint().apply { color = Color.WHITE }
        val bounds = Rect(0, 0, bmp.width, bmp.height)

        val rectF = RectF(bounds)
        // Corner radius is 20 units, scaled like the bitmap so it stays proportional.
        val cornerRadiusPx = 20f * scale
        canvas.drawRoundRect(rectF, cornerRadiusPx, cornerRadiusPx, bgPaint)

        // Every result of loadDrawable is used through safe calls, so a null resource simply skips
        // its layer.
        val bgDrawable = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_ui_clock_2_icon_background_1)
        bgDrawable?.bounds = bounds
        bgDrawable?.draw(canvas)

        val hour = now.hour
        val minute = now.minute
        val second = now.second

        // Int multiplication happens before the float division; e.g. second 15 gives 5400 / 60.0 =
        // 90 degrees from the drawable's own orientation.
        val secondAngle = second * 360 / 60.0f
        val minuteAngle = minute * 360 / 60.0f
        // The hour hand advances by a twelfth of the minute angle; e.g. 14:30 gives 2 * 30 + 180 /
        // 12 = 75 degrees.
        val hourAngle = (hour % 12) * (360 / 12) + (minuteAngle / 12.0f)

        val hahaDrawable =
            ResourceLoader.loadDrawable(context.resources, R.drawable.widget_ui_clock_2_icon_big_clock_hour)
        hahaDrawable?.bounds = bounds
        var px = bounds.centerX().toFloat()
        var py = bounds.centerY().toFloat()
        // save returns the stack depth, and restoring to it in finally removes the rotation even
        // if draw throws, leaving the canvas unrotated for the next hand.
        var state = canvas.save()
        try {
            canvas.rotate(hourAngle, px, py)
            hahaDrawable?.draw(canvas)
        } finally {
            canvas.restoreToCount(state)
        }

        // Above API 30 separate minute and second hands are drawn; at 30 and below a legacy minute
        // drawable is used and no second hand appears.
        if (Build.VERSION.SDK_INT > 30) {
            val cDr =
                ResourceLoader.loadDrawable(context.resources, R.drawable.widget_ui_clock_2_icon_big_clock_minute)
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

            val zDr = ResourceLoader.loadDrawable(res, R.drawable.widget_ui_clock_2_icon_big_clock_second)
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
                ResourceLoader.loadDrawable(context.resources, R.drawable.widget_ui_clock_2_icon_big_clock_minute_legacy)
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

    override fun renderMedium(
        target: BitmapRenderer.Dimension,
        data: WidgetExtraData?,
        now: OffsetDateTime,
        locked: Boolean,
        accessory: RenderOptions?,
    ): Bitmap {
        // Medium bitmap uses the same scaled sizing as renderSmall.
        val scale = computeScaleRatio(target)
        val allWidth = (target.width * scale).toInt()
        val allHeight = (target.height * scale).toInt()

        val bmp = createBitmap(allWidth, allHeight)
        val canvas = Canvas(bmp)

        val bgPaint = Paint()
        bgPaint.textAlign = Paint.Align.CENTER
        bgPaint.color = Color.WHITE

        val bounds = Rect(0, 0, bmp.width, bmp.height)

        val rectF = RectF(bounds)
        // The rounded background is drawn in every state; when locked it is the whole result.
        canvas.drawRoundRect(rectF, 20f * scale, 20f * scale, bgPaint)
        if (!locked) {
            // One Paint serves all three lines, so typeface, colour and size are reset before
            // each.
            bgPaint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
            bgPaint.color = 0xffadb9cc.toInt()
            val monthTextSize = 14f * scale
            bgPaint.textSize = monthTextSize

            // Full month name in the context locale, lowercased with Locale.ROOT and
            // re-capitalised on its first character, with the year appended.
            val middle = "${
                now.month.getDisplayName(
                    TextStyle.FULL, context.currentLocale()
                )
            }".lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() } + " ${now.year}"
            // All lines are centered on the horizontal centre of the month line
            val centerX = bgPaint.measureText(middle) / 2 + 187f * scale
            // Month-year sits at 114 units, shifted by textCenterOffset for a 21-unit band.
            canvas.drawText(
                middle,
                centerX,
                114f * scale +
                        textCenterOffset(bgPaint, (21 * scale).toInt()),
                bgPaint
            )

            bgPaint.typeface = ResourceLoader.loadTypeface(R.font.syssans, context)
            bgPaint.color = 0xfffe5444.toInt()
            bgPaint.textSize = 22f * scale

            val weekDay = now.dayOfWeek.getDisplayName(TextStyle.FULL, context.currentLocale())
                .lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() }
            // The weekday's vertical base reuses monthTextSize, 14 units, with a 33-unit band,
            // placing it above the day number at 53 and the month at 114.
            canvas.drawText(
                weekDay,
                centerX,
                monthTextSize +
                        textCenterOffset(bgPaint, (33 * scale).toInt()),
                bgPaint
            )

            bgPaint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
            bgPaint.color = 0xff646e82.toInt()
            bgPaint.textSize = 64f * scale
            // Day of month in bold at 64 units, based at 53 units within a 51-unit band.
            canvas.drawText(
                "${now.dayOfMonth}",
                centerX,
                53f * scale +
                        textCenterOffset(bgPaint, (51 * scale).toInt()),
                bgPaint
            )
        }
        return bmp
    }

    override fun renderLarge(
        target: Dimension, data: WidgetExtraData?, now: OffsetDateTime, locked: Boolean, accessory: RenderOptions?
    ): Bitmap {
        // locked and accessory are ignored: the small clock is drawn unlocked with no options at
        // the large target size.
        val smallClock = renderSmall(
            target,
            data,
            now,
            false,
            null
        )

        return smallClock
    }

    override fun renderBySize(
        size: WidgetSize, data: WidgetExtraData?, now: OffsetDateTime?, locked: Boolean, accessory: RenderOptions?
    ): Bitmap {
        // Size dispatch is left to the shared renderWidget helper with the same arguments.
        return renderWidget(size, data, now, locked, accessory)
    }

}
