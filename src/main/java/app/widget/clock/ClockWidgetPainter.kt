/*
 * Renders the clock widget into bitmaps scaled by computeScaleRatio: an analog clock face for the
 * small and large sizes, and for the medium size the same face beside a month calendar.
 * renderSmall paints a rounded background, then the dial and hands rotated about the bitmap
 * centre. The background is a theme color or theme image when the options carry
 * ThemeWidgetConfigExtraData.Clock, and a fixed dark fill otherwise. renderMedium repeats the
 * background step, embeds renderSmall's output as a square at the left, and lays out weekday
 * initials and day numbers in a grid using the cell count and first-day offset from
 * CalendarDrawer. In ambient mode neither method draws the clock face, but renderMedium still
 * draws the calendar.
 */
package app.widget.clock

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.graphics.withRotation

import app.widget.calendar.CalendarDrawer

import app.widget2.BitmapRenderer
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.textCenterOffset

import app.vivo.ResourceLoader

import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData
import dto.WidgetExtraData

import java.time.OffsetDateTime
import java.time.format.TextStyle
import fendedor.ios.widget.topwidgets.R

class ClockWidgetPainter(override val context: Context) : BitmapRenderer, CalendarDrawer {

    override fun renderSmall(
        size: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        isInAmbientMode: Boolean,
        options : RenderOptions?): Bitmap {
        // The bitmap is sized in device pixels by multiplying the logical size by ratio. Every
        // later coordinate and radius is written in logical units and multiplied by the same
        // ratio, e.g. the 25-unit corner radius becomes 50 px at ratio 2.
        val ratio = computeScaleRatio(size)
        val bitmap = Bitmap.createBitmap(
            (size.width * ratio).toInt(),
            (size.height * ratio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val bmpRect = Rect(0, 0, bitmap.width, bitmap.height)

        // Theming applies only when options carry clock-specific extra data; any other options
        // object falls through to the default dark background.
        val hasTheme = options != null && options.extraData is ThemeWidgetConfigExtraData.Clock
        if (hasTheme) {
            val background = options?.background
            // 背景为纯色
            if (background != null && !background.endsWith("webp")) {
                // The background string is read as hex ARGB, so "FF336699" parses to an opaque
                // color; a string that is not valid hex makes toLong throw NumberFormatException.
                val bgColor = background.toLong(16).toInt()
                canvas.drawRoundRect(
                    RectF(bmpRect),
                    25f * ratio,
                    25f * ratio,
                    paint.apply {
                        color = bgColor
                    })
            }
            // 背景为图片
            else {
                // The rounded clip is set without a save/restore, so it stays in force for the
                // dial and hands drawn later and trims them to the same corners.
                canvas.clipPath(Path().apply {
                    addRoundRect(
                        RectF(
                            0f,
                            0f,
                            bitmap.width.toFloat(),
                            bitmap.height.toFloat()
                        ), 25f * ratio, 25f * ratio, Path.Direction.CW
                    )
                })

                // A background ending in "webp" is loaded as a file under filesDir/themes; if
                // createFromPath yields null, nothing is drawn and the clipped area stays
                // transparent.
                Drawable.createFromPath(
                    context.filesDir.toString() + "/themes/" + options?.background
                )?.apply {
                    setBounds(bmpRect.left, bmpRect.top, bmpRect.right, bmpRect.bottom)
                    draw(canvas)
                }
            }
        } else {
            canvas.drawRoundRect(
                RectF(bmpRect),
                25f * ratio,
                25f * ratio,
                paint.apply {
                    color = 0xFF1C1C1C.toInt()
                })
        }

        // In ambient mode the dial and hands are skipped and only the background is returned.
        if (!isInAmbientMode) {
            ResourceLoader.loadDrawable(context.resources, R.drawable.img_clock_widget_dial).apply {
                this?.bounds = bmpRect
            }?.draw(canvas)

            // Angles are in degrees about the centre: seconds and minutes advance 6° per unit, and
            // the hour hand moves 30° per hour plus minutes/12 so it creeps between marks. At
            // 3:30:15 this gives 90°, 180° and 90 + 15 = 105°.
            val second = time.second * 360 / 60f
            val minutes = time.minute * 360 / 60f
            val hours = minutes / 12f + time.hour % 12 * 360 / 12
            val resource = context.resources
            // 时针
            ResourceLoader.loadDrawable(resource, R.drawable.img_clock_widget_hour_hand).apply {
                this?.bounds = bmpRect
            }?.run {
                val px = bmpRect.centerX().toFloat()
                val py = bmpRect.centerY().toFloat()
                // withRotation saves the canvas, rotates about the centre, draws and restores, so
                // one hand's rotation never carries into the next.
                canvas.withRotation(hours, px, py) {
                    draw(canvas)
                }
            }

            // 分针
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // Above API level R a minute hand and a second hand are drawn; at or below R only
                // the older minute-hand drawable is used and no second hand appears.
                ResourceLoader.loadDrawable(resource, R.drawable.img_clock_widget_minute_hand).apply {
                    this?.bounds = bmpRect
                }?.run {
                    val px = bmpRect.centerX().toFloat()
                    val py = bmpRect.centerY().toFloat()
                    canvas.withRotation(minutes, px, py) {
                        draw(canvas)
                    }
                }

                // 秒针
                ResourceLoader.loadDrawable(resource, R.drawable.img_clock_widget_second_hand).apply {
                    this?.bounds = bmpRect
                }?.run {
                    val px = bmpRect.centerX().toFloat()
                    val py = bmpRect.centerY().toFloat()
                    canvas.withRotation(second, px, py) {
                        draw(canvas)
                    }
                }
            } else {
                val px = bmpRect.centerX().toFloat()
                val py = bmpRect.centerY().toFloat()
                // 分针
                ResourceLoader.loadDrawable(resource, R.drawable.img_clock_widget_minute_hand_old).apply {
                    this?.bounds = bmpRect
                }?.run {
                    canvas.withRotation(minutes, px, py) {
                        draw(canvas)
                    }
                }
            }
        }
        return bitmap
    }

    override fun renderLarge(
        size: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        isInAmbientMode: Boolean,
        options : RenderOptions?
    ): Bitmap {
        val ratio = computeScaleRatio(size)
        // The large size reuses the small layout unchanged, scaled to the requested size.
        return renderSmall(size, extra, time, isInAmbientMode, options)
    }

    override fun renderMedium(
        size: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        isInAmbientMode: Boolean,
        options : RenderOptions?
    ): Bitmap {
        val ratio = computeScaleRatio(size)
        val width = size.width
        val height = size.height

        val bitmap = Bitmap.createBitmap(
            (width * ratio).toInt(),
            (height * ratio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val bmpRect = Rect(0, 0, bitmap.width, bitmap.height)

        val hasTheme = options != null && options.extraData is ThemeWidgetConfigExtraData.Clock
        // Unthemed, day-name initials are white and day numbers light gray. Themed, they take
        // textColor and secondaryTextColor, falling back to light gray and white when a value is
        // missing.
        var textColor = if (hasTheme) options?.textColor?.toLong(16)
            ?.toInt() ?: Color.LTGRAY else Color.WHITE
        var emphasisColor = if (hasTheme) options?.secondaryTextColor?.toLong(16)
            ?.toInt() ?: Color.WHITE else Color.LTGRAY
        // The cast holds because hasTheme already checked the extra data type; a missing
        // highlightColor keeps the default orange.
        val highlightColor = if (hasTheme) (options?.extraData as ThemeWidgetConfigExtraData.Clock).highlightColor?.toLong(16)
            ?.toInt() ?: 0xFFE9920A.toInt() else 0xFFE9920A.toInt()
        if (hasTheme) {
            // Same background rules as renderSmall, but with a 22-unit corner radius and a
            // slightly different default fill.
            val background = options?.background
            // 背景为纯色
            if (background != null && !background.endsWith("webp")) {
                val bgColor = background.toLong(16).toInt()
                canvas.drawRoundRect(
                    RectF(bmpRect),
                    22f * ratio,
                    22f * ratio,
                    paint.apply {
                        color = bgColor
                    })
            }
            // 背景为图片
            else {
                canvas.clipPath(Path().apply {
                    addRoundRect(
                        RectF(
                            0f,
                            0f,
                            bitmap.width.toFloat(),
                            bitmap.height.toFloat()
                        ),
                        22f * ratio,
                        22f * ratio,
                        Path.Direction.CW
                    )
                })

                Drawable.createFromPath(
                    context.filesDir.toString() + "/themes/" + options?.background
                )?.apply {
                    setBounds(bmpRect.left, bmpRect.top, bmpRect.right, bmpRect.bottom)
                    draw(canvas)
                }
            }
        } else {
            canvas.drawRoundRect(
                RectF(bmpRect),
                22f * ratio,
                22f * ratio,
                paint.apply {
                    color = 0xFF1C1C1E.toInt()
                })
        }

        // The clock is rendered as a separate height × height square with null options, so it
        // always uses the default dark background rather than the theme. It is then drawn at x =
        // 1% of the width; renderSmall derives its own ratio from that square size.
        if (!isInAmbientMode) {
            // 左侧时钟
            renderSmall(
                BitmapRenderer.Dimension(width = height, height = height),
                extra,
                time,
                false,
                null
            ).run {
                canvas.drawBitmap(this, width * 0.01f * ratio, 0f, null)
            }
        }

        // The loop treats this count as grid cells, seven per row, where row 0 holds weekday
        // initials and later rows hold dates shifted by startPos.
        val daysInMonth = cellCount(time, false)
        val startPos = firstDayOffset(time, false)
        val weeken = weekDays(false)
        val dayNames = weeken.map { day ->
            day.getDisplayName(TextStyle.SHORT, context.currentLocale()).uppercase().first().toString()
        }
        // 起始x坐标
        val startDate = 0f
        // Rows shrink from 20 to 16 units when the grid needs more than six rows, e.g. 49 cells
        // gives 16 and 42 cells gives 20.
        val lineHeight = if (daysInMonth / 7f > 6) 16 else 20

        // 日历从 x=158 开始，每格宽 19
        for (i in 0 until daysInMonth) {
            // j is the row and k the column, and d maps a cell to a day of month. With startPos 3,
            // cell 10 (row 1, column 3) gives 10 − 7 − 3 + 1 = 1; earlier cells give d ≤ 0 and
            // stay blank.
            val j = i / 7
            val k = i % 7
            val d = i - 7 - startPos + 1
            // 第一行
            if (j == 0) {
                // 工作日
                paint.typeface = ResourceLoader.loadTypeface(R.font.app_font_medium, context)
                paint.textSize = (9 * ratio).toInt().toFloat()
                paint.textAlign = Paint.Align.CENTER
                paint.color = textColor
                // Header x is ((k+1)·19 + 158 − 9.5), which equals the (k+0.5)·19 + 158 used for
                // dates, so column 0 is centred at 167.5 units.
                canvas.drawText(
                    dayNames[k],
                    ((k + 1) * 19 + 158 - 19 / 2f + startDate) * ratio,
                    textCenterOffset(paint, (lineHeight * ratio).toInt()) + (16 * ratio).toInt(),
                    paint
                )
            } else if (d > 0) {
                // 日期
                paint.textSize = (9 * ratio).toInt().toFloat()
                paint.typeface = ResourceLoader.loadTypeface(R.font.app_font_medium, context)
                paint.color = emphasisColor
                val idxHeight = lineHeight + 1
                // Each date row sits lineHeight + 1 units below the previous one, starting from
                // 16, so with 20-unit rows row 1 tops at 37 and row 2 at 58.
                val top = idxHeight * j + 16
                val x = (k + 0.5f) * 19 + 158 + startDate
                // Today's date gets a stroked circle of radius 8.5 units centred in its cell, and
                // its number is drawn in textColor instead of emphasisColor.
                if (d == time.dayOfMonth) {
                    paint.color = highlightColor
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = (1 * ratio).toInt().toFloat()
                    canvas.drawCircle(
                        x * ratio, lineHeight / 2f * ratio + (top * ratio).toInt(),
                        8.5f * ratio, paint
                    )
                    paint.color = textColor
                }
                // The style is reset to FILL for every date because the highlight branch leaves
                // the paint in STROKE mode.
                paint.style = Paint.Style.FILL
                canvas.drawText(
                    d.toString(),
                    x * ratio,
                    textCenterOffset(paint, (lineHeight * ratio).toInt()) + (top * ratio).toInt(),
                    paint
                )
            }
        }
        return bitmap
    }
}
