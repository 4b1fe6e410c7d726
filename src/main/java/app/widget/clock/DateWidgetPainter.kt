/*
 * Renders the date widget as bitmaps scaled by computeScaleRatio, using drawable resources and
 * system date names. renderSmall draws a background image and, outside ambient mode, a dial with
 * hour and minute hands rotated about the centre; renderLarge returns that same small layout.
 * renderMedium draws the same background and, outside ambient mode, the weekday name, day of month
 * and month name in fixed colors and positions. Each name switches to its short form when the full
 * form is too wide. None of the methods read extra or options.
 */
package app.widget.clock

import app.widget2.BitmapRenderer.Dimension
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import androidx.core.graphics.withRotation

import app.widget2.BitmapRenderer
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.textCenterOffset

import app.vivo.ResourceLoader

import dto.RenderOptions
import dto.WidgetExtraData

import java.time.OffsetDateTime
import java.time.format.TextStyle
import fendedor.ios.widget.topwidgets.R

class DateWidgetPainter(override val context: Context) : BitmapRenderer {

    override fun renderSmall(
        size: Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        isInAmbientMode: Boolean,
        options : RenderOptions?): Bitmap {
        val ratio = computeScaleRatio(size)
        val bitmap = Bitmap.createBitmap(
            (size.width * ratio).toInt(),
            (size.height * ratio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val bmpRect = Rect(0, 0, bitmap.width, bitmap.height)

        // 背景
        ResourceLoader.loadDrawable(context.resources, R.drawable.bg_date_widget)?.run {
            this.setBounds(bmpRect)
            this.draw(canvas)
        }

        if (!isInAmbientMode) {
            // 仅在非 AOD UI的 情况下绘制表

            // 表
            // 表背景
            ResourceLoader.loadDrawable(context.resources, R.drawable.img_date_widget_dial)?.run {
                this.setBounds(bmpRect)
                this.draw(canvas)
            }

            val second = 360 * time.second
            // Minutes advance 6° each, and the hour hand moves 30° per hour plus minutes/12. At
            // 10:45 this gives 270° and 300 + 22.5 = 322.5°.
            val minutes = time.minute * 360 / 60f
            val hours = minutes / 12f + time.hour % 12 * 360 / 12

            val resources = context.resources
            // 时针
            ResourceLoader.loadDrawable(resources, R.drawable.img_date_widget_hour_hand)?.run {
                this.setBounds(bmpRect)
                val px = bmpRect.centerX().toFloat()
                val py = bmpRect.centerY().toFloat()
                // withRotation restores the canvas after each hand, so the minute hand is rotated
                // from rest rather than from the hour angle.
                canvas.withRotation(hours, px, py) {
                    draw(canvas)
                }
            }

            // 分针
            ResourceLoader.loadDrawable(resources, R.drawable.img_date_widget_minute_hand)?.run {
                this.setBounds(bmpRect)
                val px = bmpRect.centerX().toFloat()
                val py = bmpRect.centerY().toFloat()
                canvas.withRotation(minutes, px, py) {
                    draw(canvas)
                }
            }

        }
        return bitmap
    }

    override fun renderLarge(
        size: Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        isInAmbientMode: Boolean,
        options : RenderOptions?
    ): Bitmap {
        // Ambient mode and options are dropped here, so large widgets always show the dial and
        // hands.
        return renderSmall(size, extra, time, false, null)
    }

    override fun renderMedium(
        size: Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        isInAmbientMode: Boolean,
        options : RenderOptions?
    ): Bitmap {
        val ratio = computeScaleRatio(size)
        val bitmap = Bitmap.createBitmap(
            (size.width * ratio).toInt(),
            (size.height * ratio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val bmpRect = Rect(0, 0, bitmap.width, bitmap.height)

        // 背景
        ResourceLoader.loadDrawable(context.resources, R.drawable.bg_date_widget)?.run {
            this.setBounds(bmpRect)
            this.draw(canvas)
        }

        val dateRect = Rect(
            (30 * ratio).toInt(),
            (4 * ratio).toInt(),
            (170 * ratio).toInt(),
            (144 * ratio).toInt()
        )

        if (!isInAmbientMode) {
            // Layout constants are logical units multiplied by ratio. The weekday and month labels
            // share a 190-unit left edge and a 110-unit width budget.
            val SUNDAY_CHARS_SIZE = 18
            val SUNDAY_WIDTH = 110
            val SUNDAY_MARGIN_START = 190
            val SUNDAY_Y_OFFSET = 27
            val SUNDAY_HEIGHT = 16
            val MONTH_DATE_SIZE = 54
            val MONTH_DATE_Y = 50
            val MONTH_MARGIN_START = 190
            val MONTH_Y_OFFSET = 104
            val MONTH_WIDTH = 110
            val MONTH_CHARS_SIZE = 18
            val MONTH_HEIGHT = 16

            paint.typeface = ResourceLoader.loadTypeface(R.font.app_font_regular, context)
            paint.color = 0xFFD36C33.toInt()
            paint.textSize = SUNDAY_CHARS_SIZE * ratio
            // 全称过宽时改用简称
            var calendarNames = time.dayOfWeek.getDisplayName(
                TextStyle.FULL, context.currentLocale()
            ).uppercase()
            // The width is checked against the truncated pixel budget. At ratio 2.5, a full name
            // measuring over 275 px is replaced by the short form, which is drawn without a second
            // check.
            if (paint.measureText(calendarNames) > (SUNDAY_WIDTH * ratio).toInt()) {
                calendarNames = time.dayOfWeek.getDisplayName(TextStyle.SHORT, context.currentLocale()).uppercase()
            }
            canvas.drawText(
                calendarNames,
                SUNDAY_MARGIN_START * ratio,
                SUNDAY_Y_OFFSET * ratio + textCenterOffset(paint, (SUNDAY_HEIGHT * ratio).toInt()),
                paint
            )
            paint.typeface = ResourceLoader.loadTypeface(R.font.app_font_medium, context)
            paint.color = 0xFF22313F.toInt()
            paint.textSize = MONTH_DATE_SIZE * ratio
            // The day number's baseline is textCenterOffset for a 50-unit band plus 50 units. This
            // places it between the weekday at 27 units and the month at 104.
            canvas.drawText(
                time.dayOfMonth.toString(),
                MONTH_MARGIN_START * ratio,
                textCenterOffset(paint, (MONTH_DATE_Y * ratio).toInt()) + MONTH_DATE_Y * ratio,
                paint
            )
            paint.textSize = MONTH_CHARS_SIZE * ratio
            // Month names are lowercased and then given an uppercase first letter, so "JANUARY" or
            // "january" becomes "January". The short form is normalized the same way.
            var monthChars = time.month.getDisplayName(
                TextStyle.FULL,
                context.currentLocale()
            ).lowercase().replaceFirstChar {
                it.uppercase()
            }
            if (paint.measureText(monthChars) > (MONTH_WIDTH * ratio).toInt()) {
                monthChars = time.month.getDisplayName(TextStyle.SHORT, context.currentLocale()).lowercase()
                    .replaceFirstChar {
                        it.uppercase()
                    }
            }
            canvas.drawText(monthChars,
            MONTH_MARGIN_START * ratio,
            MONTH_Y_OFFSET * ratio + textCenterOffset(paint, (MONTH_HEIGHT * ratio).toInt()),
            paint)
        }
        return bitmap
    }
}
