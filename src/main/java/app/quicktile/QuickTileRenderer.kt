/*
 * Draws a quick-task tile widget into a Bitmap in three layouts: small, medium and large. Each
 * render method scales a fixed design grid by the factor from computeScaleRatio. It returns the
 * empty bitmap unless the data is XPanelWidgetExtraData. Otherwise it paints a rounded background
 * card, clock and calendar tiles, toggle squares and percentage bars built by
 * createRoundedProgress. Within one call a single TextPaint carries color, typeface, size and
 * alignment from block to block, so every text block must set those fields before it draws. The
 * companion functions map battery and disk levels to bar colors and tile types to icon and label
 * resources.
 */
package app.quicktile

import fendedor.ios.widget.topwidgets.R
import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.renderWidget
import app.widget2.textCenterOffset
import dto.RenderOptions
import dto.WidgetExtraData
import dto.WidgetExtraData.XPanelWidgetExtraData
import widget.enumeration.WidgetSize
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.graphics.createBitmap
import androidx.core.graphics.withSave
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

/**
 * 快捷任务磁贴渲染器: S/M/L 三尺寸。
 */
class QuickTileRenderer(override val context: Context) : BitmapRenderer, QuickTile {
    /**
     * Passes every argument unchanged to renderWidget. Here time and options may be null, while
     * the per-size methods below receive a non-null time.
     */
    override fun renderBySize(
        size: WidgetSize,
        data: WidgetExtraData?,
        time: OffsetDateTime?,
        hideTime: Boolean,
        options: RenderOptions?,
    ): Bitmap = renderWidget(size, data, time, hideTime, options)

    /**
     * Small layout, in design units: the clock tile spans x 6..72 and the calendar tile x 76..142
     * in the top row (y 6..72). The battery bar fills y 76..100, and the Wi‑Fi and cellular cards
     * fill y 104..142.
     */
    override fun renderSmall(
        size: BitmapRenderer.Dimension,
        data: WidgetExtraData?,
        time: OffsetDateTime,
        hideTime: Boolean,
        options: RenderOptions?,
    ): Bitmap {
        // ratio turns design units into pixels. For example, with ratio 2 the clock text at design
        // x 22 lands at pixel 44, and the bitmap is size.width*2 by size.height*2, each truncated
        // to Int.
        val ratio = computeScaleRatio(size)
        val bitmap = createBitmap((size.width * ratio).toInt(), (size.height * ratio).toInt())
        val canvas = Canvas(bitmap)
        // Covers the whole bitmap and serves only as the outline of the rounded background card.
        val displayCutRect = Rect(0, 0, bitmap.width, bitmap.height)

        // Any other data type, including null, returns the blank bitmap with nothing drawn. Past
        // this check data is smart-cast, which lets the code below read batteryPercent and the
        // toggle flags directly.
        if (data !is XPanelWidgetExtraData) return bitmap

        // This one paint is shared by every later drawText, drawRoundRect, drawBitmap and
        // shared-paint StaticLayout in this method. Each block overwrites color, typeface and
        // textSize before use, so a block that is moved must keep its paint setup with it.
        val paint = TextPaint()

        paint.color = 0xff121212.toInt()
        // The corner radius scales with the grid as well: at ratio 2 the card corners are 20 px.
        canvas.drawRoundRect(
            RectF(displayCutRect), (10 * ratio), (10 * ratio), paint
        )

        // 绘制顶部背景
        val backgroundDrawable =
            ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_background)?.apply {
                // Bounds are truncated to whole pixels after scaling; at ratio 1.5 the tile spans
                // 9..108.
                setBounds(
                    (6 * ratio).toInt(),
                    (6 * ratio).toInt(),
                    (72 * ratio).toInt(),
                    (72 * ratio).toInt()
                )
            }
        // If loadDrawable gives null, the safe call skips the image and the text is still drawn
        // over the background card.
        backgroundDrawable?.draw(canvas)

        // 绘制时间 (可选)
        if (!hideTime) {
            // hideTime suppresses only the two clock strings; the clock tile image above is still
            // drawn.
            paint.color = 0x99ffffff.toInt()
            paint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
            paint.textSize = 8 * ratio
            // Pattern "a" gives the AM/PM marker. ofPattern without a Locale formats with the JVM
            // default locale, not with the context.currentLocale() used for the weekday and month
            // names below.
            val amPmText = time.format(DateTimeFormatter.ofPattern("a"))
            // The baseline is the top of an 8-unit box at y 11 plus textCenterOffset for that box
            // height, so the string is placed within that box rather than with its baseline at y
            // 11.
            canvas.drawText(amPmText, 22 * ratio, (11 * ratio) + paint.textCenterOffset((8 * ratio).toInt()), paint)

            paint.color = 0xffffffff.toInt()
            paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
            paint.textSize = 17 * ratio
            // This local shadows the time parameter only inside the if block; the date code after
            // the block still reads the OffsetDateTime. "h:mm" is a 12-hour clock without a
            // leading zero on the hour, for example 9:05.
            val time = time.format(DateTimeFormatter.ofPattern("h:mm"))
            canvas.drawText(
                time, 22 * ratio, (21 * ratio) + paint.textCenterOffset((17 * ratio).toInt()), paint
            )
        }

        // 绘制日期背景
        val dateBackgroundDrawable =
            ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_calendar_small)?.apply {
                // The calendar tile takes the right half of the top row; the weekday, day number
                // and month all share the left edge x 100 inside it.
                setBounds(
                    (76 * ratio).toInt(),
                    (6 * ratio).toInt(),
                    (142 * ratio).toInt(),
                    (72 * ratio).toInt()
                )
            }
        dateBackgroundDrawable?.draw(canvas)

        paint.color = 0x99ffffff.toInt()
        paint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
        paint.textSize = 8 * ratio
        // TextStyle.SHORT gives the abbreviated weekday name in the locale returned by
        // currentLocale.
        val dateText = time.dayOfWeek.getDisplayName(
            TextStyle.SHORT, context.currentLocale()
        )
        canvas.drawText(dateText, 100 * ratio, (11 * ratio) + paint.textCenterOffset((8 * ratio).toInt()), paint)

        paint.color = 0xffffffff.toInt()
        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        paint.textSize = 18 * ratio
        val dayOfMonth = time.dayOfMonth.toString()
        // The box passed to textCenterOffset is 20 units tall while the text size is 18, so the
        // number is placed for a 20-unit box that starts at y 20.
        canvas.drawText(
            dayOfMonth, 100 * ratio, (20 * ratio) + paint.textCenterOffset((20 * ratio).toInt()), paint
        )

        // withSave restores the canvas matrix after the block, so the translate inside moves only
        // the month layout.
        canvas.withSave {
            val month = time.month.getDisplayName(
                TextStyle.FULL, context.currentLocale()
            )
            // A separate TextPaint keeps the month's settings out of the shared paint, which the
            // battery row uses later.
            val textPaint = TextPaint()
            textPaint.textSize = 7 * ratio
            textPaint.color = 0xffffffff.toInt()
            textPaint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
            translate(100 * ratio, 40 * ratio)
            // The month name wraps within 43 units and is cut with an ellipsis after two lines.
            // The 0.7 spacing multiplier pulls the two lines closer together. The layout's
            // top-left corner is the translated origin (100, 40).
            val layout = StaticLayout.Builder
                .obtain(month, 0, month.length, textPaint, (43 * ratio).toInt())
                .setIncludePad(false)
                .setLineSpacing(0f, 0.7f)
                .setMaxLines(2)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
            layout.draw(this)
        }

        // This size, with the bold typeface still set from the day number, is what both the
        // battery label layout and the percent text use.
        paint.textSize = 7 * ratio

        // 绘制电池
        val batteryProgressBitmap = createRoundedProgress(
            (136 * ratio).toInt().toFloat(),
            (24 * ratio).toInt().toFloat(),
            8 * ratio,
            data.batteryPercent / 100f,
            batteryProgressColor(data.batteryPercent)
        )
        // The bar bitmap was created at the truncated pixel size of this destination, so
        // drawBitmap copies it without scaling. At ratio 2 it is 272 by 48, and the Rect spans x
        // 12..284 and y 152..200. The fill fraction is batteryPercent/100, so 45 fills 0.45 of the
        // width.
        canvas.drawBitmap(
            batteryProgressBitmap,
            null,
            Rect((6 * ratio).toInt(), (76 * ratio).toInt(), (142 * ratio).toInt(), (100 * ratio).toInt()),
            paint
        )
        // The icon sits at x 10..24, at the left end of the bar, just before the label's left edge
        // at x 25.
        val batteryDrawable =
            ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_battery)?.apply {
                setBounds(
                    (10 * ratio).toInt(), (81 * ratio).toInt(), (24 * ratio).toInt(), (95 * ratio).toInt()
                )
            }
        // The drawable is painted over the bar bitmap, so it must come after drawBitmap to stay
        // visible.
        batteryDrawable?.draw(canvas)

        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        paint.color = 0xffffffff.toInt()
        canvas.withSave {
            val batteryText = context.getString(R.string.tile_battery)
            // The label uses the shared paint and is limited to 80 units and one line with an end
            // ellipsis, so a long translated string is shortened instead of wrapping.
            val batteryTextLayout = StaticLayout
                .Builder
                .obtain(batteryText, 0, batteryText.length, paint, (80 * ratio).toInt())
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            // Vertical centering: the layout's top moves to 88 minus half its height, which puts
            // its middle at y 88, the middle of the bar's 76..100 span. For example, a 20 px tall
            // layout at ratio 2 starts at 176 - 10 = 166.
            translate(25 * ratio, (88 * ratio) - (batteryTextLayout.height / 2f))
            batteryTextLayout.draw(this)
        }
        // The percent string (for example "45%") starts at x 116 with the paint's default left
        // alignment, centered in the bar's 24-unit height.
        canvas.drawText(
            buildString {
                append(data.batteryPercent)
                append('%')
            },
            116 * ratio,
            (76 * ratio) + paint.textCenterOffset((24 * ratio).toInt()),
            paint
        )

        // 绘制 WiFi 磁贴
        paint.color = 0xff222222.toInt()
        // The Wi‑Fi card spans x 6..72 and y 104..142; a 24-unit square inside it carries the
        // on/off color, with the label and status to its right.
        canvas.drawRoundRect(
            6 * ratio,
            104 * ratio,
            72 * ratio,
            142 * ratio,
            8 * ratio,
            8 * ratio,
            paint
        )
        // The state is shown through this fill: the first color when isWifiEnabled, otherwise
        // 0xff333333.
        val wifiColor = if (data.isWifiEnabled) 0xff0293fc.toInt() else 0xff333333.toInt()
        paint.color = wifiColor
        canvas.drawRoundRect(
            11 * ratio, 111 * ratio, 35 * ratio, 135 * ratio, 8 * ratio, 8 * ratio, paint
        )
        // The icon below is drawn by its Drawable, not with this paint, and the next text block
        // sets its own color again.
        paint.color = 0xff333333.toInt()
        run {
            val wifiOnDrawable =
                ResourceLoader.loadDrawable(context.resources, iconRes(QuickTile.TileType.Wifi, true))
                    ?.apply {
                        setBounds(
                            (15 * ratio).toInt(),
                            (115 * ratio).toInt(),
                            (31 * ratio).toInt(),
                            (131 * ratio).toInt()
                        )
                    }

            // setTint recolors the glyph with the same color as the label text before it is drawn
            // into the 16-unit box inset 4 units from the square.
            wifiOnDrawable?.setTint(0xffffffff.toInt())
            wifiOnDrawable?.draw(canvas)
        }

        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        paint.textSize = 7 * ratio
        paint.color = 0xffffffff.toInt()
        // The label's top edge is at y 114 and the status text's at y 125, both at x 39, just
        // right of the square, and both cut to 33 units and one line.
        canvas.withSave {
            val wifiText = context.getString(R.string.tile_wifi)
            val wifiTextLayout = StaticLayout
                .Builder
                .obtain(wifiText, 0, wifiText.length, paint, (33 * ratio).toInt())
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(39 * ratio, 114 * ratio)
            wifiTextLayout.draw(this)
        }
        paint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
        paint.textSize = 6 * ratio
        paint.color = 0x80ffffff.toInt()
        canvas.withSave {
            // The status string comes from status_on or status_off, following isWifiEnabled.
            val wifiStatus = if (data.isWifiEnabled) {
                context.getString(R.string.status_on)
            } else {
                context.getString(R.string.status_off)
            }
            val wifiStatusTextLayout = StaticLayout
                .Builder
                .obtain(wifiStatus, 0, wifiStatus.length, paint, (33 * ratio).toInt())
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(39 * ratio, 125 * ratio)
            wifiStatusTextLayout.draw(this)
        }

        // 绘制背景
        paint.color = 0xff222222.toInt()
        // The cellular card repeats the Wi‑Fi card 70 units to the right (x 76..142), with every
        // inner coordinate shifted by the same 70.
        canvas.drawRoundRect(
            76 * ratio,
            104 * ratio,
            142 * ratio,
            142 * ratio,
            8 * ratio,
            8 * ratio,
            paint
        )
        // The active fill 0xff00c15b is used only when isCellularEnabled; otherwise the fill is
        // the same 0xff333333 as other inactive squares.
        val cellularColor =
            if (data.isCellularEnabled) 0xff00c15b.toInt() else 0xff333333.toInt()
        paint.color = cellularColor

        // 绘制移动数据磁贴
        canvas.drawRoundRect(
            81 * ratio, 111 * ratio, 105 * ratio, 135 * ratio, 8 * ratio, 8 * ratio, paint
        )
        paint.color = 0xff333333.toInt()
        run {
            // iconRes picks ic_tile_cellular or ic_tile_cellular_off from isCellularEnabled, and
            // setTint then recolors whichever drawable was loaded.
            val cellularDrawable =
                ResourceLoader.loadDrawable(
                    context.resources,
                    iconRes(QuickTile.TileType.Cellular, data.isCellularEnabled)
                )
                    ?.apply {
                        setBounds(
                            (85 * ratio).toInt(),
                            (115 * ratio).toInt(),
                            (101 * ratio).toInt(),
                            (131 * ratio).toInt()
                        )
                    }
            cellularDrawable?.setTint(0xffffffff.toInt())
            cellularDrawable?.draw(canvas)
        }

        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        paint.textSize = 7 * ratio
        paint.color = 0xffffffff.toInt()
        canvas.withSave {
            // The label text comes through labelRes, which maps Cellular to
            // R.string.tile_cellular.
            val cellularText = context.getString(labelRes(QuickTile.TileType.Cellular))
            val cellularTextLayout = StaticLayout
                .Builder
                .obtain(cellularText, 0, cellularText.length, paint, (33 * ratio).toInt())
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(109 * ratio, 114 * ratio)
            cellularTextLayout.draw(this)
        }

        paint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
        paint.textSize = 6 * ratio
        paint.color = 0x80ffffff.toInt()
        canvas.withSave {
            val cellularStatus = if (data.isCellularEnabled) {
                context.getString(R.string.status_on)
            } else {
                context.getString(R.string.status_off)
            }
            val cellularStatusLayout = StaticLayout
                .Builder
                .obtain(cellularStatus, 0, cellularStatus.length, paint, (33 * ratio).toInt())
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(109 * ratio, 125 * ratio)
            cellularStatusLayout.draw(this)
        }

        return bitmap
    }

    /**
     * Delegates to labelFor with the same two arguments.
     */
    override fun label(batteryLevel: Int, isCharging: Boolean): String =
        labelFor(batteryLevel, isCharging)

    /**
     * Large layout, in design units: a four-toggle card spans y 14..114, with 48-unit squares at x
     * 28, 101, 173 and 246. Clock and calendar tiles sit side by side at y 124..210, then battery
     * and disk bars of 292 by 40 units at y 220 and 270. The background corner radius is 26 units.
     */
    override fun renderLarge(
        size: BitmapRenderer.Dimension,
        data: WidgetExtraData?,
        time: OffsetDateTime,
        hideTime: Boolean,
        options: RenderOptions?,
    ): Bitmap {
        val ratio = computeScaleRatio(size)

        val bitmap = createBitmap((size.width * ratio).toInt(), (size.height * ratio).toInt())
        val canvas = Canvas(bitmap)
        val paint = TextPaint()

        val displayCutRect = Rect(0, 0, bitmap.width, bitmap.height)

        // Same early exit as the other sizes: a non-XPanel or null payload gives the blank,
        // transparent bitmap.
        if (data !is XPanelWidgetExtraData) return bitmap

        // 快捷任务磁贴背景
        paint.color = 0xff121212.toInt()
        canvas.drawRoundRect(
            RectF(displayCutRect), 26 * ratio, 26 * ratio, paint
        )

        // 设备磁贴背景
        paint.color = 0xff222222.toInt()
        // The device card spans x 15..307; the four toggle squares lie inside it with 14 units of
        // padding at the top.
        canvas.drawRoundRect(
            15 * ratio, 14 * ratio, 307 * ratio, 114 * ratio, 20 * ratio, 20 * ratio, paint
        )
        // Each square's fill follows the matching flag of data, with 0xff333333 for off. The icon
        // Drawables are not affected by the color reset that follows each square.
        paint.color = if (data.isWifiEnabled) {
            0xff0293fc.toInt()
        } else {
            0xff333333.toInt()
        }
        canvas.drawRoundRect(
            28 * ratio, 28 * ratio, 76 * ratio, 76 * ratio, 16 * ratio, 16 * ratio, paint
        )
        paint.color = 0xff333333.toInt()
        run {
            val drawable = ResourceLoader.loadDrawable(context.resources, iconRes(QuickTile.TileType.Wifi, true))
                ?.apply {
                    // The icon is inset 9 units on each side, giving a 30-unit glyph centered in
                    // the 48-unit square (28+9 = 37, 76-9 = 67).
                    setBounds(
                        (37 * ratio).toInt(),
                        (37 * ratio).toInt(),
                        (67 * ratio).toInt(),
                        (67 * ratio).toInt()
                    )
                }
            drawable?.setTint(0xffffffff.toInt())
            drawable?.draw(canvas)
        }

        paint.color = if (data.isCellularEnabled) 0xff00c15b.toInt() else 0xff333333.toInt()
        canvas.drawRoundRect(
            101 * ratio, 28 * ratio, 149 * ratio, 76 * ratio, 16 * ratio, 16 * ratio, paint
        )
        paint.color = 0xff333333.toInt()
        run {
            val drawable = ResourceLoader.loadDrawable(context.resources, iconRes(QuickTile.TileType.Cellular, true))
                ?.apply {
                    setBounds(
                        (110 * ratio).toInt(),
                        (37 * ratio).toInt(),
                        (140 * ratio).toInt(),
                        (67 * ratio).toInt()
                    )
                }
            drawable?.setTint(0xffffffff.toInt())
            drawable?.draw(canvas)
        }

        paint.color = if (data.isFlashlightOn) 0xfff58600.toInt() else 0xff333333.toInt()
        canvas.drawRoundRect(
            173 * ratio,
            28 * ratio,
            221 * ratio,
            76 * ratio,
            16 * ratio,
            16 * ratio,
            paint
        )
        paint.color = 0xff333333.toInt()
        run {
            val drawable = ResourceLoader.loadDrawable(context.resources, iconRes(QuickTile.TileType.Flashlight, true))
                ?.apply {
                    setBounds(
                        (182 * ratio).toInt(),
                        (37 * ratio).toInt(),
                        (212 * ratio).toInt(),
                        (67 * ratio).toInt()
                    )
                }
            drawable?.setTint(0xffffffff.toInt())
            drawable?.draw(canvas)
        }

        paint.color = if (data.isBluetoothEnabled) {
            0xff3e65ff.toInt()
        } else {
            0xff333333.toInt()
        }
        canvas.drawRoundRect(
            246 * ratio,
            28 * ratio,
            294 * ratio,
            76 * ratio,
            16 * ratio,
            16 * ratio,
            paint
        )
        paint.color = 0xff333333.toInt()
        run {
            val drawable = ResourceLoader.loadDrawable(context.resources, iconRes(QuickTile.TileType.Bluetooth, true))
                ?.apply {
                    setBounds(
                        (255 * ratio).toInt(),
                        (37 * ratio).toInt(),
                        (285 * ratio).toInt(),
                        (67 * ratio).toInt()
                    )
                }
            drawable?.setTint(0xffffffff.toInt())
            drawable?.draw(canvas)
        }

        // Settings shared by the four labels below: bold, 12 units, centered alignment. Each
        // StaticLayout is 60 units wide, and its origin x is near the middle of its square (51.5
        // for the square 28..76), so the text is centered on that x. The shared paint keeps this
        // alignment until it is reset to LEFT before the clock.
        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        paint.color = 0xffffffff.toInt()
        paint.textSize = 12 * ratio
        paint.textAlign = Paint.Align.CENTER
        canvas.withSave {
            val wifiText = context.getString(labelRes(QuickTile.TileType.Wifi))
            val wifiTextLayout = StaticLayout
                .Builder
                .obtain(wifiText, 0, wifiText.length, paint, (60 * ratio).toInt())
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            // The label's top edge at y 84 sits 8 units below the squares, which end at y 76.
            translate(51.5f * ratio, 84 * ratio)
            wifiTextLayout.draw(this)
        }
        canvas.withSave {
            val cellularText = context.getString(labelRes(QuickTile.TileType.Cellular))
            val cellularTextLayout = StaticLayout
                .Builder
                .obtain(cellularText, 0, cellularText.length, paint, (60 * ratio).toInt())
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(124.5f * ratio, 84 * ratio)
            cellularTextLayout.draw(this)
        }
        canvas.withSave {
            val flashlightText = context.getString(labelRes(QuickTile.TileType.Flashlight))
            val flashlightTextLayout = StaticLayout.Builder.obtain(
                flashlightText, 0, flashlightText.length, paint, (60 * ratio).toInt()
            )
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(196.5f * ratio, 84 * ratio)
            flashlightTextLayout.draw(this)
        }
        canvas.withSave {
            val bluetoothText = context.getString(labelRes(QuickTile.TileType.Bluetooth))
            val bluetoothTextLayout = StaticLayout.Builder.obtain(
                bluetoothText, 0, bluetoothText.length, paint, (60 * ratio).toInt()
            )
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(269.5f * ratio, 84 * ratio)
            bluetoothTextLayout.draw(this)
        }

        // 绘制背景
        ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_weather)
            ?.apply {
                // The clock tile image covers x 15..156 and y 124..210 and is drawn even when
                // hideTime is set.
                bounds = Rect(
                    (15 * ratio).toInt(),
                    (124 * ratio).toInt(),
                    (156 * ratio).toInt(),
                    (210 * ratio).toInt()
                )

            }?.draw(canvas)

        // The reset is required here: the labels above left the shared paint centered, and the
        // clock strings are positioned by their left edge at x 85.
        paint.textAlign = Paint.Align.LEFT
        // 绘制时间 (可选)
        if (!hideTime) {
            paint.color = 0x99ffffff.toInt()
            paint.textSize = 14 * ratio
            paint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
            val amPmText = time.format(DateTimeFormatter.ofPattern("a"))
            canvas.drawText(
                amPmText, 85 * ratio, 147 * ratio + paint.textCenterOffset((14 * ratio).toInt()), paint
            )

            paint.color = 0xffffffff.toInt()
            paint.textSize = 24 * ratio
            paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
            // This shadows the time parameter inside the if block only; the calendar code below
            // still uses the OffsetDateTime.
            val time = time.format(DateTimeFormatter.ofPattern("h:mm"))
            canvas.drawText(
                time, 85 * ratio, 165 * ratio + paint.textCenterOffset((24 * ratio).toInt()), paint
            )
        }

        // 绘制日期背景
        ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_calendar_large)?.apply {
            // The calendar tile covers x 167..308; the weekday, day number and month share the
            // left edge x 238 inside it.
            bounds = Rect(
                (167 * ratio).toInt(),
                (124 * ratio).toInt(),
                (308 * ratio).toInt(),
                (210 * ratio).toInt()
            )
        }?.draw(canvas)

        paint.color = 0x99ffffff.toInt()
        paint.textSize = 12 * ratio
        paint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
        val dateText = time.dayOfWeek.getDisplayName(
            TextStyle.SHORT, context.currentLocale()
        )
        canvas.drawText(
            dateText, 238 * ratio, 139 * ratio + paint.textCenterOffset((12 * ratio).toInt()), paint
        )

        paint.color = 0xffffffff.toInt()
        paint.textSize = 28 * ratio
        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        val dayOfMonth = time.dayOfMonth.toString()
        // The text size is 28, but the box given to textCenterOffset is 26 units tall, starting at
        // y 155.
        canvas.drawText(
            dayOfMonth, 238 * ratio, 155 * ratio + paint.textCenterOffset((26 * ratio).toInt()), paint
        )

        // Same two-line, ellipsized month layout as the small size, scaled up: 11-unit text, 67
        // units wide, origin (238, 184), in its own TextPaint.
        canvas.withSave {
            val month = time.month.getDisplayName(
                TextStyle.FULL, context.currentLocale()
            )
            val textPaint = TextPaint()
            textPaint.textSize = 11 * ratio
            textPaint.color = 0xffffffff.toInt()
            textPaint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
            translate(238 * ratio, 184 * ratio)
            val layout = StaticLayout.Builder.obtain(
                month, 0, month.length, textPaint, (67 * ratio).toInt()
            )
                .setIncludePad(false)
                .setLineSpacing(0f, 0.7f)
                .setMaxLines(2)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
            layout.draw(this)
        }

        paint.textAlign = Paint.Align.LEFT
        // The bar size is truncated to whole pixels first, so createRoundedProgress makes a bitmap
        // exactly as large as the float width. At ratio 1.5 the bar is 438 by 60, and the disk bar
        // below reuses the same size.
        val batteryProgressBarWidth =
            (292 * ratio).toInt().toFloat()
        val batteryProgressBarHeight = (40 * ratio).toInt().toFloat()

        // 电池
        val progressBatteryBitmap = createRoundedProgress(
            batteryProgressBarWidth,
            batteryProgressBarHeight,
            12 * ratio,
            (data).batteryPercent / 100f,
            batteryProgressColor(data.batteryPercent)
        )
        // At ratio 1.5 the destination is 460 - 22 = 438 px wide and 390 - 330 = 60 px tall, the
        // same as the bitmap, so the copy is not stretched.
        canvas.drawBitmap(
            progressBatteryBitmap,
            null,
            Rect((15 * ratio).toInt(), (220 * ratio).toInt(), (307 * ratio).toInt(), (260 * ratio).toInt()),
            paint
        )
        // The bar bitmap is only an intermediate. recycle releases its pixels once they are copied
        // onto the canvas, so it must not be drawn or read after this line.
        progressBatteryBitmap.recycle()

        val batteryDrawable = ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_battery)
            ?.apply {
                setBounds(
                    (23 * ratio).toInt(),
                    (228 * ratio).toInt(),
                    (47 * ratio).toInt(),
                    (252 * ratio).toInt()
                )
            }
        batteryDrawable?.draw(canvas)

        paint.color = 0xffffffff.toInt()
        paint.textSize = 14 * ratio
        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        // The percent string starts at x 257, near the bar's right end, centered in the bar's
        // 40-unit height starting at y 220.
        canvas.drawText(
            buildString {
                append(data.batteryPercent)
                append('%')
            },
            257 * ratio,
            220 * ratio + paint.textCenterOffset((40 * ratio).toInt()),
            paint
        )

        canvas.withSave {
            val batteryText = context.getString(R.string.tile_battery)
            val batteryTextLayout = StaticLayout.Builder.obtain(
                batteryText, 0, batteryText.length, paint, (180 * ratio).toInt()
            )
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            // The label's middle lands on y 240, the middle of 220..260, by the same half-height
            // subtraction as the small layout; its width is capped at 180 units.
            translate(51 * ratio, (240 * ratio) - (batteryTextLayout.height / 2f))
            batteryTextLayout.draw(this)
        }

        paint.textAlign = Paint.Align.LEFT

        // The disk bar is filled by usedOfDiskPercent/100 and colored by levelColor, whose ranges
        // (0..39, 40..80, 81..100) are separate from the battery thresholds.
        val diskProgressBitmap = createRoundedProgress(
            batteryProgressBarWidth,
            batteryProgressBarHeight,
            12 * ratio,
            (data).usedOfDiskPercent / 100f,
            levelColor(data.usedOfDiskPercent)
        )
        canvas.drawBitmap(
            diskProgressBitmap,
            null,
            Rect((15 * ratio).toInt(), (270 * ratio).toInt(), (307 * ratio).toInt(), (310 * ratio).toInt()),
            paint
        )
        diskProgressBitmap.recycle()

        val diskDrawable = ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_disk)
            ?.apply {
                setBounds(
                    (23 * ratio).toInt(),
                    (278 * ratio).toInt(),
                    (47 * ratio).toInt(),
                    (302 * ratio).toInt()
                )
            }
        diskDrawable?.draw(canvas)

        // These values are already set from the battery block. Setting them again keeps the disk
        // label and percent from depending on that block's order.
        paint.color = 0xffffffff.toInt()
        paint.textSize = 14 * ratio
        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)

        canvas.withSave {
            val diskText = context.getString(R.string.tile_disk)
            val diskTextLayout = StaticLayout.Builder.obtain(
                diskText, 0, diskText.length, paint, (180 * ratio).toInt()
            )
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(51 * ratio, (290 * ratio) - (diskTextLayout.height / 2f))
            diskTextLayout.draw(this)
        }

        // The template gives a string such as "73%", the same form the battery text builds with
        // buildString.
        canvas.drawText(
            "${data.usedOfDiskPercent}%",
            257 * ratio,
            270 * ratio + paint.textCenterOffset((40 * ratio).toInt()),
            paint
        )

        return bitmap
    }

    /**
     * Medium layout, in design units: the clock tile (8..128, y 8..71) sits above the calendar
     * tile (y 77..140) on the left. On the right are a toggle card (134..312, y 8..71) with four
     * 30-unit squares, then battery and disk bars at y 77..106 and 111..140.
     */
    override fun renderMedium(
        size: BitmapRenderer.Dimension,
        data: WidgetExtraData?,
        time: OffsetDateTime,
        hideTime: Boolean,
        options: RenderOptions?,
    ): Bitmap {
        val ratio = computeScaleRatio(size)
        val bitmap = createBitmap((size.width * ratio).toInt(), (size.height * ratio).toInt())
        val canvas = Canvas(bitmap)
        val paint = TextPaint()

        val displayCutRect = Rect(0, 0, bitmap.width, bitmap.height)

        // Blank bitmap for any non-XPanel or null data, as in the other sizes.
        if (data !is XPanelWidgetExtraData) return bitmap

        paint.color = 0xff121212.toInt()
        // Background card with 14-unit corners.
        canvas.drawRoundRect(
            RectF(displayCutRect), 14 * ratio, 14 * ratio, paint
        )

        // 绘制背景
        val backgroundDrawable =
            ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_time)
                ?.apply {
                    setBounds(
                        (8 * ratio).toInt(),
                        (8 * ratio).toInt(),
                        (128 * ratio).toInt(),
                        (71 * ratio).toInt()
                    )
                }
        // The clock tile image is drawn whether or not hideTime is set; only the AM/PM and h:mm
        // strings at x 65 depend on it.
        backgroundDrawable?.draw(canvas)

        paint.textAlign = Paint.Align.LEFT

        // 绘制时间 (可选)
        if (!hideTime) {
            paint.color = 0x99ffffff.toInt()
            paint.textSize = 12 * ratio
            paint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
            val amPmText = time.format(DateTimeFormatter.ofPattern("a"))
            canvas.drawText(
                amPmText, 65 * ratio, 22 * ratio + paint.textCenterOffset((12 * ratio).toInt()), paint
            )

            paint.color = 0xffffffff.toInt()
            paint.textSize = 22 * ratio
            paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
            // Local shadowing again: outside this block, time is still the OffsetDateTime used for
            // the date.
            val time = time.format(DateTimeFormatter.ofPattern("h:mm"))
            canvas.drawText(
                time, 65 * ratio, 38 * ratio + paint.textCenterOffset((22 * ratio).toInt()), paint
            )
        }

        // 绘制日期背景
        val dateBackgroundDrawable =
            ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_calendar_medium)
                ?.apply {
                    setBounds(
                        (8 * ratio).toInt(),
                        (77 * ratio).toInt(),
                        (128 * ratio).toInt(),
                        (140 * ratio).toInt()
                    )
                }
        // The calendar tile occupies the lower-left block; its three strings share the left edge x
        // 68.
        dateBackgroundDrawable?.draw(canvas)

        paint.color = 0x99ffffff.toInt()
        paint.textSize = 10 * ratio
        paint.typeface = ResourceLoader.loadTypeface(R.font.medium, context)
        val dateText = time.dayOfWeek.getDisplayName(
            TextStyle.SHORT, context.currentLocale()
        )
        canvas.drawText(
            dateText, 68 * ratio, 84 * ratio + paint.textCenterOffset((10 * ratio).toInt()), paint
        )

        paint.color = 0xffffffff.toInt()
        paint.textSize = 24 * ratio
        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        val dayOfMonth = time.dayOfMonth.toString()
        canvas.drawText(
            dayOfMonth, 68 * ratio, 97 * ratio + paint.textCenterOffset((24 * ratio).toInt()), paint
        )
        paint.color = 0xffffffff.toInt()
        paint.textSize = 10 * ratio
        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        // Unlike the small and large sizes, the month is drawn with a single drawText call, so it
        // is neither wrapped nor shortened with an ellipsis.
        val month = time.month.getDisplayName(
            TextStyle.FULL, context.currentLocale()
        )
        canvas.drawText(month, 68 * ratio, 121 * ratio + paint.textCenterOffset((10 * ratio).toInt()), paint)

        // 设备磁贴背景
        paint.color = 0xff222222.toInt()
        canvas.drawRoundRect(
            134 * ratio, 8 * ratio, 312 * ratio, 71 * ratio, 14 * ratio, 14 * ratio, paint
        )

        // The four squares start at x 141, 186, 231 and 275, each 30 units with 10-unit corners.
        // Each fill follows its data flag, with 0xff333333 for off.
        paint.color = if (data.isWifiEnabled) {
            0xff0293fc.toInt()
        } else {
            0xff333333.toInt()
        }
        canvas.drawRoundRect(
            141 * ratio, 17 * ratio, 171 * ratio, 47 * ratio, 10 * ratio, 10 * ratio, paint
        )
        paint.color = 0xff333333.toInt()
        run {
            val wifiDrawable = ResourceLoader.loadDrawable(context.resources, iconRes(QuickTile.TileType.Wifi, true))
                ?.apply {
                    // The icon is inset 6 units, giving an 18-unit glyph inside the 30-unit square
                    // (141+6 = 147, 171-6 = 165).
                    setBounds(
                        (147 * ratio).toInt(),
                        (23 * ratio).toInt(),
                        (165 * ratio).toInt(),
                        (41 * ratio).toInt()
                    )
                }
            wifiDrawable?.setTint(0xffffffff.toInt())
            wifiDrawable?.draw(canvas)
        }

        paint.color = if (data.isCellularEnabled) 0xff00c15b.toInt() else 0xff333333.toInt()
        canvas.drawRoundRect(
            186 * ratio, 17 * ratio, 216 * ratio, 47 * ratio, 10 * ratio, 10 * ratio, paint
        )
        paint.color = 0xff333333.toInt()
        run {
            val cellularDrawable =
                ResourceLoader.loadDrawable(context.resources, iconRes(QuickTile.TileType.Cellular, true))
                    ?.apply {

                        setBounds(
                            (192 * ratio).toInt(),
                            (23 * ratio).toInt(),
                            (210 * ratio).toInt(),
                            (41 * ratio).toInt()
                        )
                    }
            cellularDrawable?.setTint(0xffffffff.toInt())
            cellularDrawable?.draw(canvas)
        }

        paint.color = if (data.isFlashlightOn) 0xfff58600.toInt() else 0xff333333.toInt()
        canvas.drawRoundRect(
            231 * ratio, 17 * ratio, 261 * ratio, 47 * ratio, 10 * ratio, 10 * ratio, paint
        )
        paint.color = 0xff333333.toInt()
        run {
            val flashlightDrawable =
                ResourceLoader.loadDrawable(context.resources, iconRes(QuickTile.TileType.Flashlight, true))
                    ?.apply {
                        setBounds(
                            (237 * ratio).toInt(),
                            (23 * ratio).toInt(),
                            (255 * ratio).toInt(),
                            (41 * ratio).toInt()
                        )
                    }
            flashlightDrawable?.setTint(0xffffffff.toInt())
            flashlightDrawable?.draw(canvas)
        }

        paint.color = if (data.isBluetoothEnabled) {
            0xff3e65ff.toInt()
        } else {
            0xff333333.toInt()
        }
        canvas.drawRoundRect(
            275 * ratio, 17 * ratio, 305 * ratio, 47 * ratio, 10 * ratio, 10 * ratio, paint
        )
        paint.color = 0xff333333.toInt()
        run {
            val bluetoothDrawable =
                ResourceLoader.loadDrawable(context.resources, iconRes(QuickTile.TileType.Bluetooth, true))
                    ?.apply {
                        setBounds(
                            (281 * ratio).toInt(),
                            (23 * ratio).toInt(),
                            (299 * ratio).toInt(),
                            (41 * ratio).toInt()
                        )
                    }
            bluetoothDrawable?.setTint(0xffffffff.toInt())
            bluetoothDrawable?.draw(canvas)
        }

        // Label block: centered alignment again, with 35-unit-wide layouts. Their origins (156.25,
        // 201.25, 246.25, 290.25) sit at the middle of the squares, which are centered at 156,
        // 201, 246 and 290.
        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        paint.color = 0xffffffff.toInt()
        paint.textSize = 7 * ratio
        paint.textAlign = Paint.Align.CENTER
        canvas.withSave {
            val wifiText = context.getString(labelRes(QuickTile.TileType.Wifi))
            val wifiTextLayout = StaticLayout.Builder.obtain(
                wifiText, 0, wifiText.length, paint, (35 * ratio).toInt()
            )
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            // The label's top edge is at y 54, 7 units below the squares, which end at y 47.
            translate(156.25f * ratio, 54 * ratio)
            wifiTextLayout.draw(this)
        }
        canvas.withSave {
            val cellularText = context.getString(labelRes(QuickTile.TileType.Cellular))
            val cellularTextLayout = StaticLayout.Builder.obtain(
                cellularText, 0, cellularText.length, paint, (35 * ratio).toInt()
            )
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(201.25f * ratio, 54 * ratio)
            cellularTextLayout.draw(this)
        }
        canvas.withSave {
            val flashlightText = context.getString(labelRes(QuickTile.TileType.Flashlight))
            val flashlightTextLayout = StaticLayout.Builder.obtain(
                flashlightText, 0, flashlightText.length, paint, (35 * ratio).toInt()
            )
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(246.25f * ratio, 54 * ratio)
            flashlightTextLayout.draw(this)
        }
        canvas.withSave {
            val bluetoothText = context.getString(labelRes(QuickTile.TileType.Bluetooth))
            val bluetoothTextLayout = StaticLayout.Builder.obtain(
                bluetoothText, 0, bluetoothText.length, paint, (35 * ratio).toInt()
            )
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            translate(290.25f * ratio, 54 * ratio)
            bluetoothTextLayout.draw(this)
        }

        // Required before the bar rows, since their labels and percent strings are placed by left
        // edge.
        paint.textAlign = Paint.Align.LEFT

        // 电池
        val batteryProgressBitmap = createRoundedProgress(
            (179 * ratio).toInt().toFloat(),
            (29 * ratio).toInt().toFloat(),
            8 * ratio,
            (data).batteryPercent / 100f,
            batteryProgressColor(data.batteryPercent)
        )

        // The destination matches the bitmap size: at ratio 2 the bitmap is 358 by 58, and the
        // Rect spans x 268..626 (358) and y 154..212 (58).
        canvas.drawBitmap(
            batteryProgressBitmap,
            null,
            Rect((134 * ratio).toInt(), (77 * ratio).toInt(), (313 * ratio).toInt(), (106 * ratio).toInt()),
            paint
        )
        batteryProgressBitmap.recycle()

        ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_battery)
            ?.apply {
                // The icon sits at the bar's left end, x 139..153, vertically inset 8 units from
                // the bar's top.
                setBounds(
                    (139 * ratio).toInt(),
                    (85 * ratio).toInt(),
                    (153 * ratio).toInt(),
                    (99 * ratio).toInt()
                )
            }?.draw(canvas)

        paint.color = 0xffffffff.toInt()
        paint.textSize = 9 * ratio
        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)
        canvas.withSave {
            val batteryText = context.getString(R.string.tile_battery)
            val batteryTextLayout =
                StaticLayout.Builder.obtain(batteryText, 0, batteryText.length, paint, (100 * ratio).toInt())
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
            // The label's middle lands on y 91, inside the 77..106 bar; its left edge at x 156
            // clears the icon.
            translate(156 * ratio, 91 * ratio - batteryTextLayout.height / 2f)
            batteryTextLayout.draw(this)
        }
        // The percent string starts at x 271 and is centered in the bar's 29-unit height from y
        // 77.
        canvas.drawText(
            "${data.batteryPercent}%", 271 * ratio, 77 * ratio + paint.textCenterOffset((29 * ratio).toInt()), paint
        )

        paint.textAlign = Paint.Align.LEFT

        val diskProgressBitmap = createRoundedProgress(
            (179 * ratio).toInt().toFloat(),
            (29 * ratio).toInt().toFloat(),
            8 * ratio,
            (data).usedOfDiskPercent / 100f,
            levelColor(data.usedOfDiskPercent)
        )
        canvas.drawBitmap(
            diskProgressBitmap,
            null,
            Rect((134 * ratio).toInt(), (111 * ratio).toInt(), (313 * ratio).toInt(), (140 * ratio).toInt()),
            paint
        )
        diskProgressBitmap.recycle()

        ResourceLoader.loadDrawable(context.resources, R.drawable.quick_task_tile_disk)?.apply {
            setBounds(
                (139 * ratio).toInt(),
                (119 * ratio).toInt(),
                (153 * ratio).toInt(),
                (133 * ratio).toInt()
            )
        }?.draw(canvas)

        paint.color = 0xffffffff.toInt()
        paint.textSize = 9 * ratio
        paint.typeface = ResourceLoader.loadTypeface(R.font.bold, context)

        canvas.withSave {
            val diskText = context.getString(R.string.tile_disk)
            val diskTextLayout = StaticLayout.Builder.obtain(
                diskText, 0, diskText.length, paint, (100 * ratio).toInt()
            )
                .setIncludePad(false)
                .setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
            // Here the center line is truncated to whole pixels before half the layout height is
            // subtracted, while the battery label uses the unrounded 91*ratio. At ratio 1.5 the
            // center is 187 rather than 187.5.
            translate(156 * ratio, (125 * ratio).toInt() - diskTextLayout.height / 2f)
            diskTextLayout.draw(this)
        }

        // Same placement as the battery percent, moved down to the disk bar, which starts at y
        // 111.
        canvas.drawText(
            "${data.usedOfDiskPercent}%",
            271 * ratio,
            111 * ratio + paint.textCenterOffset((29 * ratio).toInt()),
            paint
        )

        return bitmap
    }


    /**
     * These functions take only plain values and read no renderer state, so they can be called
     * without an instance.
     */
    companion object {

        fun batteryProgressColor(batteryLevel: Int): Int {
            // Thresholds: 0..19 gives 0xfff73f3f, 20..60 gives 0xffff9900, and everything else,
            // including 61 and above and any negative value, gives 0xff0374f8. For example, 15, 60
            // and 61 give the three colors in turn. The Long literal is narrowed by toInt to the
            // 32-bit ARGB int that Paint expects.
            return when (batteryLevel) {
                in 0 until 20 -> 0xfff73f3f
                in 20 until 61 -> 0xffff9900
                else -> 0xff0374f8
            }.toInt()
        }

        /**
         * 磁贴图标资源, enabled 为 false 时使用未开启样式
         */
        fun iconRes(type: QuickTile.TileType, enabled: Boolean): Int {
            // A when used as an expression without else must cover every TileType value. A false
            // enabled flag picks the _off drawable for each type.
            return when (type) {
                QuickTile.TileType.Wifi ->
                    if (enabled) R.drawable.ic_tile_wifi else R.drawable.ic_tile_wifi_off
                QuickTile.TileType.Bluetooth ->
                    if (enabled) R.drawable.ic_tile_bluetooth else R.drawable.ic_tile_bluetooth_off
                QuickTile.TileType.Cellular ->
                    if (enabled) R.drawable.ic_tile_cellular else R.drawable.ic_tile_cellular_off
                QuickTile.TileType.Flashlight ->
                    if (enabled) R.drawable.ic_tile_flashlight else R.drawable.ic_tile_flashlight_off
            }
        }

        /**
         * 磁贴名称的字符串资源
         */
        fun labelRes(type: QuickTile.TileType): Int {
            // Maps each tile type to its name string; the renderers resolve it through
            // context.getString at draw time, so the label follows the app's current resources.
            return when (type) {
                QuickTile.TileType.Wifi -> R.string.tile_wifi
                QuickTile.TileType.Bluetooth -> R.string.tile_bluetooth
                QuickTile.TileType.Cellular -> R.string.tile_cellular
                QuickTile.TileType.Flashlight -> R.string.tile_flashlight
            }
        }

        /**
         * 绘制圆角进度条位图
         */
        fun createRoundedProgress(
            width: Float,
            height: Float,
            round: Float,
            percent: Float,
            progressColor: Int
        ): Bitmap {
            // width.toInt() truncates, which is why callers pass sizes already truncated to whole
            // pixels. A width or height below 1 makes the bitmap creation throw.
            val roundRectBorderBitmap = createBitmap(width.toInt(), height.toInt())
            val canvas = Canvas(roundRectBorderBitmap)
            val paint = Paint()
            // saveLayer sends the following drawing to an offscreen layer the size of the bitmap.
            // SRC_IN then blends only against what was drawn in that layer, and restoreToCount
            // composites the result back.
            val canvasLayerId = canvas.saveLayer(0f, 0f, width, height, null)

            paint.color = 0xff222222.toInt()

            // Track: the full-size rounded rect in 0xff222222, which also defines the outline the
            // fill is clipped to.
            canvas.drawRoundRect(0f, 0f, width, height, round, round, paint)
            // SRC_IN keeps new pixels only where the track already has alpha, so the fill is
            // clipped to the track's rounded outline. For example, with width 272 and percent
            // 0.45, the fill covers x 0..122.4 and the rest stays the track color.
            paint.xfermode =
                PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            paint.color = progressColor
            // A percent of 0 gives a zero-width rect, so only the track shows. A percent above 1
            // is cut off at the bitmap edge.
            canvas.drawRoundRect(0f, 0f, width * percent, height, round, round, paint)
            paint.xfermode = null
            canvas.restoreToCount(canvasLayerId)

            return roundRectBorderBitmap
        }

        fun levelColor(level: Int): Int {
            // Ranges: 0..39 gives 0xff00c15b, 40..80 gives 0xffff9900 and 81..100 gives
            // 0xfff73f3f. Anything else, including negatives and values over 100, falls back to
            // 0xff00c15b. For example, 80 gives the second color and 81 the third.
            return when (level) {
                in 0 until 40 -> 0xff00c15b
                in 40 until 81 -> 0xffff9900
                in 81 until 101 -> 0xfff73f3f
                else -> 0xff00c15b
            }.toInt()
        }
    }
}
