/*
 * Draws preview bitmaps of a panel widget in three layouts: a date card, a 12-hour clock card,
 * on/off tiles for radios and the flashlight, a battery bar with a level icon, and, in the two
 * larger layouts, a disk-usage ring. Each render method creates an ARGB_8888 bitmap sized from
 * computeScaleRatio and draws only when the extra data is XPanelWidgetExtraData; otherwise it
 * returns the blank bitmap. All coordinates are written in unscaled units and multiplied by scale
 * at each draw call. The two larger layouts take colors and a background from RenderOptions when
 * its theme extra is XPanel. drawLabel, createRoundedBar, createLevelIcon, levelColor and
 * ringColor are the shared pieces: the bitmap builders return offscreen bitmaps that the caller
 * scales into place and recycles.
 */
package app.quicktile

import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.graphics.createBitmap
import androidx.core.graphics.withSave
import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData
import dto.WidgetExtraData
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import app.widget2.BitmapRenderer
import app.widget2.BitmapRenderer.Dimension
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.renderWidget
import app.widget2.textCenterOffset
import app.vivo.ResourceLoader
import app.vivo.ErrorLogger.logError
import widget.enumeration.WidgetSize

/**
 * Holds only the context, and each render call creates its own bitmap, canvas and Paint, so
 * separate calls share no drawing state.
 */
class PreviewRenderer(override val context: Context) : BitmapRenderer {

    /**
     * Smallest layout, with fixed colors and no theme handling; renderOptions is not read here.
     */
    override fun renderSmall(
        dimension: Dimension,
        extraData: WidgetExtraData?,
        datetime: OffsetDateTime,
        dateFormat24: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap {
        // Every coordinate below is an unscaled unit multiplied by this ratio, so a ratio of 2
        // turns the point (6, 38) into the pixel (12, 76).
        val scale = computeScaleRatio(dimension)
        // Bitmap sides are truncated to whole pixels, so a scaled width such as 150.7 becomes 150;
        // drawings that reach the far edge may lose a fraction of a pixel.
        val bitmap = Bitmap.createBitmap(
            (dimension.width * scale).toInt(),
            (dimension.height * scale).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Full-bitmap bounds, used to stretch the background drawable over the whole image.
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val paint = Paint()
        // For any other extra data, including null, nothing is drawn and the freshly created,
        // fully transparent bitmap is returned.
        if (extraData is WidgetExtraData.XPanelWidgetExtraData) {

            // The ?. calls below skip the background when loadDrawable yields null, leaving the
            // bitmap transparent under the cards.
            val drawable =
                ResourceLoader.loadDrawable(context.resources, R.drawable.preview_wearable_bg)
            drawable?.setBounds(rect.left, rect.top, rect.right, rect.bottom)
            drawable?.draw(canvas)

            // The rect is in unscaled units and drawLabel scales it itself. With iconSize 10 and
            // the default marginStart 5 and padding 4, the text starts at (5 + 4) * 2 + 6 + 10 =
            // 34, leaving 72 - 34 = 38 units for the title. A missing label string falls back to
            // an empty title instead of throwing.
            drawLabel(
                canvas,
                context,
                Rect(6, 6, 72, 34),
                8,
                0x99000D22.toInt(),
                extraData.isWifiEnabled,
                runCatching { context.getString(R.string.text_wbx_widget_wifi_label) }.getOrNull()
                    ?: "",
                7f,
                6f,
                6f,
                15f,
                R.drawable.common_ic_wifi,
                R.drawable.common_ic_wifi_disable,
                10,
                18,
                dimension = dimension
            )
            // Same sizes as the Wi-Fi tile, shifted to x 76..142 so that the two tiles sit side by
            // side with a 4-unit gap.
            drawLabel(
                canvas,
                context,
                Rect(76, 6, 142, 34),
                8,
                0x99000D22.toInt(),
                extraData.isCellularEnabled,
                context.getString(R.string.text_wbx_widget_cellular_label),
                7f,
                6f,
                6f,
                15f,
                R.drawable.common_ic_cellular,
                R.drawable.common_ic_cellular_disable,
                10,
                18,
                dimension = dimension
            )

            // Date card from x 6 to 106; its center x of (6 + 106) / 2 = 56 is the x used for all
            // three centered date texts.
            paint.color = 0x99000D22.toInt()
            canvas.drawRoundRect(
                6f * scale,
                38f * scale,
                106f * scale,
                88f * scale,
                8f * scale,
                8f * scale,
                paint
            )

            // Weekday and month names are localized through context.currentLocale().
            val day =
                datetime.dayOfWeek
                    .getDisplayName(TextStyle.FULL, context.currentLocale())
            val date = datetime.dayOfMonth
            // Full month name, a space, and the four-digit year, shown on the last line of the
            // date card.
            val month =
                "${
                    datetime.month.getDisplayName(
                        TextStyle.FULL,
                        context.currentLocale()
                    )
                } ${datetime.year}"
            // With CENTER alignment the x passed to drawText is the middle of the text. The paint
            // is reused, so this alignment stays in force for every later text in this method.
            paint.textAlign = Paint.Align.CENTER
            paint.color = 0x99FFFFFF.toInt()
            // The y of each text is the top of its slot plus textCenterOffset for the paint and
            // the slot height, here 8 units.
            paint.textSize = 7f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_bold, context)
            canvas.drawText(
                day,
                56f * scale,
                44f * scale + textCenterOffset(paint, (8 * scale).toInt()),
                paint
            )
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            paint.color = -1
            paint.textSize = 22f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_regular, context)
            canvas.drawText(
                date.toString(),
                56f * scale,
                52f * scale + textCenterOffset(paint, (22 * scale).toInt()),
                paint
            )

            paint.color = -1
            paint.textSize = 7f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_regular, context)
            canvas.drawText(
                month,
                56f * scale,
                74f * scale + textCenterOffset(paint, (7 * scale).toInt()),
                paint
            )

            // Clock card from y 92 to 142, directly below the date card with a 4-unit gap.
            paint.color = 0x99000D22.toInt()
            canvas.drawRoundRect(
                6f * scale,
                92f * scale,
                106f * scale,
                142f * scale,
                8f * scale,
                8f * scale,
                paint
            )
            // The AM/PM marker and the clock are drawn only in 12-hour mode.
            if (!dateFormat24) {
                // ofPattern without a locale formats with the JVM default locale, not with
                // context.currentLocale() as the day and month names do.
                val ampm = (datetime.format(DateTimeFormatter.ofPattern("a")))
                paint.color = -1
                paint.textSize = 8f * scale
                paint.typeface =
                    ResourceLoader.loadTypeface(R.font.mus_bold, context)
                canvas.drawText(
                    ampm,
                    56f * scale,
                    101f * scale + textCenterOffset(paint, (8 * scale).toInt()),
                    paint
                )

                paint.color = -1
                paint.textSize = 22f * scale
                paint.typeface =
                    ResourceLoader.loadTypeface(R.font.mus_regular, context)
                // "h:mm" gives the hour without a leading zero, so 14:05 is drawn as 2:05.
                canvas.drawText(
                    datetime.format(DateTimeFormatter.ofPattern("h:mm")),
                    56f * scale,
                    111f * scale + textCenterOffset(paint, (22 * scale).toInt()),
                    paint
                )
            }

            // The percent is used as a 0..100 value; for example 75 gives a ratio of 0.75, so the
            // lower three quarters of the bar are filled.
            val batteryPercent = extraData.batteryPercent
            val batteryPercentRatio = batteryPercent / 100f
            // The bar bitmap is 32 by 104 scaled units, the same size as the destination rect (142
            // - 110 = 32, 142 - 38 = 104), so it is drawn at about 1:1. No color is passed, so the
            // default fill color of createRoundedBar is used.
            val batteryBgTintBuilder = createRoundedBar(
                32f * scale,
                104f * scale,
                8f * scale,
                batteryPercentRatio
            )
            canvas.drawBitmap(
                batteryBgTintBuilder,
                null,
                Rect(
                    (110 * scale).toInt(),
                    (38 * scale).toInt(),
                    (142 * scale).toInt(),
                    (142 * scale).toInt()
                ),
                null
            )
            // drawBitmap has already copied the pixels, so the offscreen bitmap is freed right
            // away. It must not be recycled before the draw, because drawing a recycled bitmap
            // throws.
            batteryBgTintBuilder.recycle()


            // The 208 by 208 icon is scaled down into a 26 by 26 unit square (139 - 113, 111 - 85)
            // over the lower part of the bar.
            val batteryIconBuilder = createLevelIcon(batteryPercent)
            // A paint's alpha scales the bitmap drawn with it. Opaque white keeps the icon at full
            // alpha.
            paint.color = -1
            canvas.drawBitmap(
                batteryIconBuilder,
                null,
                Rect(
                    (113 * scale).toInt(),
                    (85 * scale).toInt(),
                    (139 * scale).toInt(),
                    (111 * scale).toInt()
                ),
                paint
            )
            batteryIconBuilder.recycle()

            // The percent text takes the same level color as the icon fill, so text and icon
            // change band together.
            paint.apply {
                color = levelColor(batteryPercent)
                textSize = 7f * scale
                typeface =
                    ResourceLoader.loadTypeface(R.font.mus_regular, context)
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText(
                (batteryPercent.toString() + "%"),
                126f * scale,
                130f * scale + textCenterOffset(paint, (7 * scale).toInt()),
                paint
            )
        }
        return bitmap
    }

    /**
     * Largest layout. It adds themed colors and background, three icon tiles, a Wi-Fi label, a
     * disk ring and a taller battery bar.
     */
    override fun renderLarge(
        dimension: Dimension,
        extraData: WidgetExtraData?,
        datetime: OffsetDateTime,
        dateFormat24: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap {
        val scale = computeScaleRatio(dimension)
        val bitmap = Bitmap.createBitmap(
            (dimension.width * scale).toInt(),
            (dimension.height * scale).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val paint = Paint()
        if (extraData is WidgetExtraData.XPanelWidgetExtraData) {
            // Theme values are used only when the theme extra is XPanel; otherwise all four colors
            // below keep their defaults and the bundled background is drawn.
            val localType = renderOptions?.themeExtra is ThemeWidgetConfigExtraData.XPanel
            // Theme colors are hex strings parsed as base 16, so "FF112233" becomes 0xFF112233L,
            // and toInt() keeps the low 32 bits as an ARGB int. A null color falls back to the
            // default. A string that is not plain hex, such as one with a leading '#', makes
            // toLong throw NumberFormatException, which is not caught here.
            val primaryColor: Long = if (!localType)
                0x99000D22
            else {
                renderOptions?.primaryColor?.toLong(16) ?: 0x99000D22
            }
            val textColor: Long = if (!localType)
                0xFFFFFFFF
            else {
                renderOptions?.textColor?.toLong(16) ?: 0xFFFFFFFF
            }

            val textSecondaryColor: Long = if (!localType)
                0x99FFFFFF
            else {
                renderOptions?.secondaryTextColor?.toLong(16) ?: 0x99FFFFFF
            }

            // Fill color for the circle behind each drawLabel icon. The theme's value has no null
            // fallback, unlike the three colors above.
            val iconBackgroundColor: Long = if (!localType) {
                0x19FFFFFFL
            } else {
                (renderOptions?.themeExtra as ThemeWidgetConfigExtraData.XPanel).iconBackgroundColor.toLong(
                    16
                )
            }
            if (localType) {
                // A background that is not a webp file name is a hex color
                val background = renderOptions?.background
                // A non-null background that does not end with "webp" is parsed as a hex color and
                // filled edge to edge with 26-unit rounded corners.
                if (background != null && !background.endsWith("webp")) {
                    val color = background.toLong(16)
                    paint.color = color.toInt()
                    val rectF = RectF(rect)

                    canvas.drawRoundRect(rectF, 26f * scale, 26f * scale, paint)

                } else {
                    // Rounded-rect path over the whole bitmap, used to cut the image background to
                    // the same 26-unit corners.
                    val path = Path()
                    path.addRoundRect(
                        RectF(
                            0f,
                            0f,
                            bitmap.width.toFloat(),
                            bitmap.height.toFloat()
                        ), 26f * scale, 26f * scale, Path.Direction.CW
                    )

                    // This clip is set outside any withSave and is never restored, so every later
                    // draw in this method is also kept inside the rounded corners.
                    canvas.clipPath(
                        path
                    )
                    // The background names a file under the app's themes folder. createFromPath
                    // returns null when the file cannot be decoded, and the ?. calls then skip the
                    // background.
                    val drawable = Drawable.createFromPath(
                        "${context.filesDir}/themes/${renderOptions?.background}"
                    )
                    drawable?.setBounds(rect.left, rect.top, rect.right, rect.bottom)
                    drawable?.draw(canvas)
                }
            } else {
                // Without a theme, the bundled background drawable is stretched over the bitmap.
                val background =
                    ResourceLoader.loadDrawable(
                        context.resources,
                        R.drawable.preview_wearable_bg
                    )
                background?.setBounds(rect.left, rect.top, rect.right, rect.bottom)
                background?.draw(canvas)
            }
            // Date card from x 15 to 156; the texts are centered at (15 + 156) / 2 = 85.5.
            paint.color = primaryColor.toInt()
            canvas.drawRoundRect(
                15f * scale,
                14f * scale,
                156f * scale,
                104f * scale,
                20f * scale,
                20f * scale,
                paint
            )

            val day =
                datetime.dayOfWeek
                    .getDisplayName(TextStyle.FULL, context.currentLocale())
            val date = datetime.dayOfMonth
            val month =
                "${
                    datetime.month.getDisplayName(
                        TextStyle.FULL,
                        context.currentLocale()
                    )
                } ${datetime.year}"
            paint.textAlign = Paint.Align.CENTER
            paint.color = 0x99FFFFFF.toInt()
            paint.textSize = 12f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_bold, context)
            canvas.drawText(
                day,
                85.5f * scale,
                28f * scale + textCenterOffset(paint, (10 * scale).toInt()),
                paint
            )
            paint.color = -1
            paint.textSize = 32f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_regular, context)
            canvas.drawText(
                date.toString(),
                85.5f * scale,
                44f * scale + textCenterOffset(paint, (32 * scale).toInt()),
                paint
            )
            paint.color = -1
            paint.textSize = 14f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_regular, context)
            canvas.drawText(
                month,
                85.5f * scale,
                76f * scale + textCenterOffset(paint, (14 * scale).toInt()),
                paint
            )

            // Clock card from x 165 to 306; its texts are centered at (165 + 306) / 2 = 235.5.
            paint.color = primaryColor.toInt()
            canvas.drawRoundRect(
                165f * scale,
                14f * scale,
                306f * scale,
                104f * scale,
                20f * scale,
                20f * scale,
                paint
            )
            if (!dateFormat24) {
                val ampm = (datetime.format(DateTimeFormatter.ofPattern("a")))
                paint.color = -1
                paint.textSize = 16f * scale
                paint.typeface =
                    ResourceLoader.loadTypeface(R.font.mus_bold, context)
                canvas.drawText(
                    ampm,
                    235.5f * scale,
                    32f * scale + textCenterOffset(paint, (16 * scale).toInt()),
                    paint
                )

                paint.color = -1
                paint.textSize = 34f * scale
                paint.typeface =
                    ResourceLoader.loadTypeface(R.font.mus_regular, context)
                canvas.drawText(
                    datetime.format(DateTimeFormatter.ofPattern("h:mm")),
                    235.5f * scale,
                    52f * scale + textCenterOffset(paint, (34 * scale).toInt()),
                    paint
                )
            }

            // Bluetooth tile from x 15 to 79. The 36-unit icon bounds 29..65 share its center x of
            // 47.
            paint.color = primaryColor.toInt()
            canvas.drawRoundRect(
                15f * scale,
                114f * scale,
                79f * scale,
                172f * scale,
                14f * scale,
                14f * scale,
                paint
            )

            // The icon resource follows the on/off state; the tint below then recolors whichever
            // one is chosen.
            val bluetoothIcon =
                ResourceLoader.loadDrawable(
                    context.resources,
                    if (extraData.isBluetoothEnabled) R.drawable.common_ic_bluetooth else R.drawable.common_ic_bluetooth_disable
                )
            // The tint sets the icon to opaque white whatever its resource color, so the enabled
            // and disabled icons differ only in shape.
            bluetoothIcon?.setTint(-1)
            bluetoothIcon?.setBounds((29 * scale).toInt(), (125 * scale).toInt(), (65 * scale).toInt(), (161 * scale).toInt())
            bluetoothIcon?.draw(canvas)

            // Cellular tile, stacked 10 units below the Bluetooth tile at the same x and height.
            paint.color = primaryColor.toInt()
            canvas.drawRoundRect(
                15f * scale,
                182f * scale,
                79f * scale,
                240f * scale,
                14f * scale,
                14f * scale,
                paint
            )

            val cellularIcon =
                ResourceLoader.loadDrawable(
                    context.resources,
                    if (extraData.isCellularEnabled) R.drawable.common_ic_cellular else R.drawable.common_ic_cellular_disable
                )
            cellularIcon?.setTint(-1)
            cellularIcon?.setBounds((29 * scale).toInt(), (193 * scale).toInt(), (65 * scale).toInt(), (229 * scale).toInt())
            cellularIcon?.draw(canvas)

            // Flashlight tile, the third in the left column, again 10 units lower.
            paint.color = primaryColor.toInt()
            canvas.drawRoundRect(
                15f * scale,
                250f * scale,
                79f * scale,
                308f * scale,
                14f * scale,
                14f * scale,
                paint
            )
            val flashlightIcon =
                ResourceLoader.loadDrawable(
                    context.resources,
                    if (extraData.isFlashlightOn) R.drawable.common_ic_flashlight else R.drawable.common_ic_flashlight_disable
                )
            flashlightIcon?.setTint(-1)
            flashlightIcon?.setBounds((29 * scale).toInt(), (263 * scale).toInt(), (65 * scale).toInt(), (297 * scale).toInt())
            flashlightIcon?.draw(canvas)

            // Positional values give iconSize 28, circleSize 42, marginStart 8 and padding 7. The
            // text therefore starts at (8 + 7) * 2 + 89 + 28 = 147, leaving 235 - 147 = 88 units.
            // The circle is centered at (118, 278) with radius 21.
            drawLabel(
                canvas,
                context,
                Rect(89, 249, 235, 307),
                12,
                primaryColor.toInt(),
                extraData.isWifiEnabled,
                context.getString(R.string.text_wbx_widget_wifi_label),
                16f,
                13f,
                12f,
                32f,
                R.drawable.common_ic_wifi,
                R.drawable.common_ic_wifi_disable,
                28,
                42,
                8,
                7,
                dimension,
                textColor,
                textSecondaryColor,
                iconBackgroundColor
            )

            // withSave restores only the canvas matrix and clip, not the Paint. The block
            // therefore resets paint.style itself, and the ROUND stroke cap it sets stays on the
            // paint afterwards.
            run {
                with(canvas) {
                    withSave {

                        val usedDiskSize = extraData.usedDiskSize
                        val allDiskSize = extraData.allDiskSize
                        // Integer percent divided by 100f, so 25 gives 0.25, which becomes a sweep
                        // of 90 degrees below.
                        val usedOfDiskPercentRatio = extraData.usedOfDiskPercent / 100f
                        val usedOfDiskPercent = extraData.usedOfDiskPercent

                        paint.color = primaryColor.toInt()
                        canvas.drawRoundRect(
                            89f * scale,
                            114f * scale,
                            235f * scale,
                            238f * scale,
                            14f * scale,
                            14f * scale,
                            paint
                        )

                        // Full-circle track behind the usage arc, drawn as an 8-unit stroke.
                        paint.color = 0x4CFFFFFF
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = 8f * scale
                        // A 94-unit square (208 - 114, 223 - 129) centered at (161, 176).
                        val diskRect = Rect(
                            (114 * scale).toInt(),
                            (129 * scale).toInt(),
                            (208 * scale).toInt(),
                            (223 * scale).toInt()
                        )
                        // A radius of 47, half of the 94-unit square, makes the track circle
                        // follow exactly the path of the arc drawn on the same rect.
                        canvas.drawCircle(
                            diskRect.left + diskRect.width() / 2f,
                            diskRect.top + diskRect.height() / 2f,
                            47f * scale,
                            paint
                        )

                        // The arc color follows the usage band chosen by ringColor.
                        paint.color = ringColor(usedOfDiskPercent)
                        // Set after the track is drawn, so only the arc gets rounded ends.
                        paint.strokeCap = Paint.Cap.ROUND
                        // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise. For 25
                        // percent it ends at 3 o'clock; at 0 nothing visible is swept.
                        canvas.drawArc(
                            RectF(diskRect),
                            -90f,
                            360f * usedOfDiskPercentRatio,
                            false,
                            paint
                        )

                        paint.color = textColor.toInt()
                        // Back to FILL, because text drawn with a STROKE paint would only be
                        // outlined.
                        paint.style = Paint.Style.FILL
                        paint.typeface =
                            ResourceLoader.loadTypeface(R.font.mus_regular, context)
                        paint.textSize = 22f * scale
                        paint.textAlign = Paint.Align.CENTER
                        canvas.drawText(
                            usedOfDiskPercent.toString() + "%",
                            162f * scale,
                            158f * scale + textCenterOffset(paint, (21 * scale).toInt()),
                            paint
                        )

                        paint.typeface =
                            ResourceLoader.loadTypeface(R.font.mus_regular, context)
                        paint.textSize = 10f * scale
                        paint.color = textSecondaryColor.toInt()
                        // Used and total sizes are printed with their default string forms,
                        // separated by a slash.
                        canvas.drawText(
                            "$usedDiskSize/$allDiskSize",
                            162f * scale,
                            183f * scale + textCenterOffset(paint, (10 * scale).toInt()),
                            paint
                        )
                    }
                }
            }


            // A 61 by 193 unit bar that matches its destination rect (306 - 245, 307 - 114),
            // filled behind with the theme's primary color.
            val batteryPercent = extraData.batteryPercent
            val batteryPercentRatio = batteryPercent / 100f
            val batteryBgTintBuilder = createRoundedBar(
                61f * scale,
                193f * scale,
                13f * scale,
                batteryPercentRatio,
                primaryColor.toInt()
            )
            canvas.drawBitmap(
                batteryBgTintBuilder,
                null,
                Rect(
                    (245 * scale).toInt(),
                    (114 * scale).toInt(),
                    (306 * scale).toInt(),
                    (307 * scale).toInt()
                ),
                null
            )
            batteryBgTintBuilder.recycle()


            // The level icon is scaled into a 52-unit square, centered at x 276 over the bar.
            val batteryIconBuilder = createLevelIcon(batteryPercent)
            paint.color = -1
            canvas.drawBitmap(
                batteryIconBuilder,
                null,
                Rect(
                    (250 * scale).toInt(),
                    (185 * scale).toInt(),
                    (302 * scale).toInt(),
                    (237 * scale).toInt()
                ),
                paint
            )
            batteryIconBuilder.recycle()

            // Battery text centered at (245 + 306) / 2 = 275.5, near the bottom of the bar.
            paint.color = levelColor(batteryPercent)
            paint.textSize = 12f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_regular, context)
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(
                batteryPercent.toString() + "%",
                275.5f * scale,
                283f * scale + textCenterOffset(paint, (14 * scale).toInt()),
                paint
            )
        }
        return bitmap
    }

    /**
     * Middle layout. It follows the large layout's theming rules with 14-unit corners and a
     * different bundled background, and arranges the cards in a grid: date and disk on the left,
     * four tiles and the clock in the middle, and the battery on the right.
     */
    override fun renderMedium(
        dimension: Dimension,
        extraData: WidgetExtraData?,
        datetime: OffsetDateTime,
        dateFormat24: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap {
        val scale = computeScaleRatio(dimension)
        val bitmap = Bitmap.createBitmap(
            (dimension.width * scale).toInt(),
            (dimension.height * scale).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val paint = Paint()
        if (extraData is WidgetExtraData.XPanelWidgetExtraData) {
            // Same theme selection as renderLarge: the four colors come from RenderOptions only
            // for an XPanel theme extra.
            val localType = renderOptions?.themeExtra is ThemeWidgetConfigExtraData.XPanel
            val primaryColor: Long = if (!localType)
                0x99000D22
            else {
                renderOptions?.primaryColor?.toLong(16) ?: 0x99000D22
            }
            val textColor: Long = if (!localType)
                0xFFFFFFFF
            else {
                renderOptions?.textColor?.toLong(16) ?: 0xFFFFFFFF
            }

            val textSecondaryColor: Long = if (!localType)
                0x99FFFFFF
            else {
                renderOptions?.secondaryTextColor?.toLong(16) ?: 0x99FFFFFF
            }

            val iconBackgroundColor: Long = if (!localType) {
                0x19FFFFFFL
            } else {
                (renderOptions?.themeExtra as ThemeWidgetConfigExtraData.XPanel).iconBackgroundColor.toLong(
                    16
                )
            }
            // A background that is not a webp name is parsed as a hex color, as in renderLarge,
            // but with 14-unit corners to fit this shorter layout.
            if (localType) {
                // A background that is not a webp file name is a hex color
                val background = renderOptions?.background
                if (background != null && !background.endsWith("webp")) {
                    val color = background.toLong(16)
                    paint.color = color.toInt()
                    val rectF = RectF(rect)

                    canvas.drawRoundRect(rectF, 14f * scale, 14f * scale, paint)

                } else {
                    val path = Path()
                    path.addRoundRect(
                        RectF(
                            0f,
                            0f,
                            bitmap.width.toFloat(),
                            bitmap.height.toFloat()
                        ), 14f * scale, 14f * scale, Path.Direction.CW
                    )

                    // As in renderLarge, this clip is never restored and applies to all later
                    // drawing.
                    canvas.clipPath(
                        path
                    )
                    val drawable = Drawable.createFromPath(
                        "${context.filesDir}/themes/${renderOptions?.background}"
                    )
                    drawable?.setBounds(rect.left, rect.top, rect.right, rect.bottom)
                    drawable?.draw(canvas)
                }
            } else {
                // The non-themed medium layout uses a bundled background that is different from
                // the one used by the other two sizes.
                val background =
                    ResourceLoader.loadDrawable(context.resources, R.drawable.preview_wearable_bg_rectangle)
                background?.setBounds(rect.left, rect.top, rect.right, rect.bottom)
                background?.draw(canvas)
            }
            // Date card from x 8 to 108; the texts are centered at x 58.
            paint.color = primaryColor.toInt()
            canvas.drawRoundRect(
                8f * scale,
                8f * scale,
                108f * scale,
                71f * scale,
                12f * scale,
                12f * scale,
                paint
            )

            val day =
                datetime.dayOfWeek
                    .getDisplayName(TextStyle.FULL, context.currentLocale())
            val date = datetime.dayOfMonth
            val month =
                "${
                    datetime.month.getDisplayName(
                        TextStyle.FULL,
                        context.currentLocale()
                    )
                } ${datetime.year}"
            paint.textAlign = Paint.Align.CENTER
            paint.color = 0x99FFFFFF.toInt()
            paint.textSize = 8f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_bold, context)
            canvas.drawText(
                day,
                58f * scale,
                17f * scale + textCenterOffset(paint, (8 * scale).toInt()),
                paint
            )
            paint.color = -1
            paint.textSize = 26f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_regular, context)
            canvas.drawText(
                date.toString(),
                58f * scale,
                27f * scale + textCenterOffset(paint, (26 * scale).toInt()),
                paint
            )
            paint.color = -1
            paint.textSize = 9f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_regular, context)
            canvas.drawText(
                month,
                58f * scale,
                53f * scale + textCenterOffset(paint, (10 * scale).toInt()),
                paint
            )

            // Disk block below the date card. The canvas state is saved and restored, but the
            // stroke and cap changes to the paint are not undone.
            run {
                with(canvas) {
                    withSave {
                        val usedDiskSize = extraData.usedDiskSize
                        val allDiskSize = extraData.allDiskSize
                        val usedOfDiskPercentRatio = extraData.usedOfDiskPercent / 100f

                        paint.color = primaryColor.toInt()
                        canvas.drawRoundRect(
                            8f * scale,
                            77f * scale,
                            108f * scale,
                            140f * scale,
                            12f * scale,
                            12f * scale,
                            paint
                        )

                        paint.color = 0x4CFFFFFF
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = 3.6f * scale
                        paint.strokeCap = Paint.Cap.ROUND
                        // Track circle centered at (58, 109) with radius 27.
                        canvas.drawCircle(
                            58f * scale,
                            109f * scale,
                            27f * scale,
                            paint
                        )

                        // 54-unit square (85 - 31, 136 - 82) centered at (58, 109), so the arc
                        // lies on the track drawn above.
                        val diskRect = Rect(
                            (31 * scale).toInt(),
                            (82 * scale).toInt(),
                            (85 * scale).toInt(),
                            (136 * scale).toInt()
                        )
                        paint.color = ringColor(extraData.usedOfDiskPercent)
                        canvas.drawArc(
                            RectF(diskRect),
                            -90f,
                            360f * usedOfDiskPercentRatio,
                            false,
                            paint
                        )

                        // FILL restored before drawing the percent and size texts.
                        paint.color = textColor.toInt()
                        paint.style = Paint.Style.FILL
                        paint.typeface =
                            ResourceLoader.loadTypeface(R.font.mus_regular, context)
                        paint.textSize = 12f * scale
                        paint.textAlign = Paint.Align.CENTER
                        canvas.drawText(
                            extraData.usedOfDiskPercent.toString() + "%",
                            58f * scale,
                            98f * scale + textCenterOffset(paint, (12 * scale).toInt()),
                            paint
                        )

                        paint.typeface =
                            ResourceLoader.loadTypeface(R.font.mus_regular, context)
                        paint.textSize = 6f * scale
                        paint.color = textSecondaryColor.toInt()
                        canvas.drawText(
                            "$usedDiskSize/$allDiskSize",
                            58f * scale,
                            108f * scale + textCenterOffset(paint, (16 * scale).toInt()),
                            paint
                        )
                    }
                }
            }

            // With the default sizes (icon 14, margin 5, padding 4) the text starts at (5 + 4) * 2
            // + 114 + 14 = 146, leaving 186 - 146 = 40 units. The four tiles form a 2 by 2 grid
            // around the clock card.
            drawLabel(
                canvas,
                context,
                Rect(114, 8, 186, 40),
                10,
                primaryColor.toInt(),
                extraData.isWifiEnabled,
                context.getString(R.string.text_wbx_widget_wifi_label),
                7f,
                8f,
                6f,
                18f,
                R.drawable.common_ic_wifi,
                R.drawable.common_ic_wifi_disable,
                dimension = dimension,
                textColor = textColor,
                secondaryTextColor = textSecondaryColor,
                circleColor = iconBackgroundColor
            )

            drawLabel(
                canvas,
                context,
                Rect(192, 8, 264, 40),
                10,
                primaryColor.toInt(),
                extraData.isBluetoothEnabled,
                context.getString(R.string.text_wbx_widget_bluetooth_label),
                7f,
                8f,
                6f,
                18f,
                R.drawable.common_ic_bluetooth,
                R.drawable.common_ic_bluetooth_disable,
                dimension = dimension,
                textColor = textColor,
                secondaryTextColor = textSecondaryColor,
                circleColor = iconBackgroundColor
            )

            // Clock card from x 114 to 264; its texts are centered at (114 + 264) / 2 = 189.
            paint.textAlign = Paint.Align.CENTER
            paint.color = primaryColor.toInt()
            canvas.drawRoundRect(
                114f * scale,
                46f * scale,
                264f * scale,
                102f * scale,
                12f * scale,
                12f * scale,
                paint
            )
            if (!dateFormat24) {
                val ampm = (datetime.format(DateTimeFormatter.ofPattern("a")))
                paint.color = textColor.toInt()
                paint.textSize = 12f * scale
                paint.typeface =
                    ResourceLoader.loadTypeface(R.font.mus_bold, context)
                canvas.drawText(
                    ampm,
                    189f * scale,
                    53f * scale + textCenterOffset(paint, (12 * scale).toInt()),
                    paint
                )
                paint.color = textColor.toInt()
                paint.textSize = 28f * scale
                paint.typeface =
                    ResourceLoader.loadTypeface(R.font.mus_regular, context)
                canvas.drawText(
                    datetime.format(DateTimeFormatter.ofPattern("h:mm")),
                    189f * scale,
                    67f * scale + textCenterOffset(paint, (28 * scale).toInt()),
                    paint
                )
            }

            drawLabel(
                canvas,
                context,
                Rect(114, 108, 186, 140),
                10,
                primaryColor.toInt(),
                extraData.isCellularEnabled,
                context.getString(R.string.text_wbx_widget_cellular_label),
                7f,
                8f,
                6f,
                18f,
                R.drawable.common_ic_cellular,
                R.drawable.common_ic_cellular_disable,
                dimension = dimension,
                textColor = textColor,
                secondaryTextColor = textSecondaryColor,
                circleColor = iconBackgroundColor
            )
            drawLabel(
                canvas,
                context,
                Rect(192, 108, 264, 140),
                10,
                primaryColor.toInt(),
                extraData.isFlashlightOn,
                context.getString(R.string.text_flashlight_name),
                7f,
                8f,
                6f,
                18f,
                R.drawable.common_ic_flashlight,
                R.drawable.common_ic_flashlight_disable,
                dimension = dimension,
                textColor = textColor,
                secondaryTextColor = textSecondaryColor,
                circleColor = iconBackgroundColor
            )
            // The 43 by 132 unit bar matches its destination (313 - 270, 140 - 8) and fills the
            // right column.
            val batteryPercent = extraData.batteryPercent
            val batteryPercentRatio = batteryPercent / 100f
            val batteryBgTintBuilder = createRoundedBar(
                43f * scale,
                132f * scale,
                12f * scale,
                batteryPercentRatio,
                primaryColor.toInt()
            )
            canvas.drawBitmap(
                batteryBgTintBuilder,
                null,
                Rect(
                    (270 * scale).toInt(),
                    (8 * scale).toInt(),
                    (313 * scale).toInt(),
                    (140 * scale).toInt()
                ),
                null
            )
            batteryBgTintBuilder.recycle()


            // 34-unit icon square centered at x 292 over the middle of the bar.
            val batteryIconBuilder = createLevelIcon(batteryPercent)
            paint.color = -1
            canvas.drawBitmap(
                batteryIconBuilder,
                null,
                Rect(
                    (275 * scale).toInt(),
                    (57 * scale).toInt(),
                    (309 * scale).toInt(),
                    (91 * scale).toInt()
                ),
                paint
            )
            batteryIconBuilder.recycle()

            paint.color = levelColor(batteryPercent)
            paint.textSize = 9f * scale
            paint.typeface =
                ResourceLoader.loadTypeface(R.font.mus_regular, context)
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(
                batteryPercent.toString() + "%",
                291f * scale,
                124f * scale + textCenterOffset(paint, (11 * scale).toInt()),
                paint
            )
        }
        return bitmap
    }

    /**
     * Passes every argument, including the nullable datetime, unchanged to the shared renderWidget
     * function.
     */
    override fun renderBySize(
        size: WidgetSize,
        extraData: WidgetExtraData?,
        datetime: OffsetDateTime?,
        dateFormat24: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap =
        renderWidget(size, extraData, datetime, dateFormat24, renderOptions)

    // Vertical bar whose lower part, by the given ratio, is filled white
    private fun createRoundedBar(
        width: Float,
        height: Float,
        cornerRadius: Float,
        ratio: Float,
        color: Int = 0x99000D22.toInt()
    ): Bitmap {
        // Bitmap of the truncated bar size. A width or height that truncates to 0 makes bitmap
        // creation throw IllegalArgumentException.
        val lBitmap = createBitmap(width.toInt(), height.toInt())
        val lCanvas = Canvas(lBitmap)
        val lRectF = RectF(0f, 0f, width, height)
        // The white part covers the lower share given by ratio. With a height of 104 and a ratio
        // of 0.75 its top is at 104 * 0.25 = 26, so it covers 26..104. A ratio of 0 gives an empty
        // rect, and a ratio above 1 puts the top above 0, which the clip cuts off.
        val rRectF = RectF(0f, height * (1 - ratio), width, height)
        val paint = Paint()
        val lPath = Path()
        lPath.addRoundRect(lRectF, cornerRadius, cornerRadius, Path.Direction.CW)
        // The clip is set before both fills so that the square-ish upper corners of a partial fill
        // cannot spill past the bar's rounded outline.
        lCanvas.clipPath(lPath)
        paint.color = color
        lCanvas.drawRoundRect(lRectF, cornerRadius, cornerRadius, paint)
        paint.color = -1
        // The fill is itself rounded, so a low level shows a rounded top edge rather than a flat
        // cut.
        lCanvas.drawRoundRect(rRectF, cornerRadius, cornerRadius, paint)
        return lBitmap
    }

    /**
     * Draws a rounded tile with a circled icon, a one-line title and a one-line on/off status.
     * Sizes and offsets are in unscaled units.
     */
    fun drawLabel(
        canvas: Canvas,
        context: Context,
        rect: Rect,
        cornerRadius: Int,
        color: Int,
        isActive: Boolean,
        title: String,
        titleTextSize: Float,
        titleTopOffset: Float,
        subtitleTextSize: Float,
        subtitleTopOffset: Float,
        activeIconRes: Int,
        inactiveIconRes: Int,
        iconSize: Int = 14,
        circleSize: Int = 22,
        marginStart: Int = 5,
        padding: Int = 4,
        dimension: Dimension,
        textColor: Long = 0xFFFFFFFF,
        secondaryTextColor: Long = 0x99FFFFFF,
        circleColor: Long = 0x19FFFFFFL
    ) {
        // The scale is recomputed from dimension, so the caller passes the rect and sizes in the
        // same unscaled units that it uses elsewhere.
        val scale = computeScaleRatio(dimension)
        val paint = TextPaint()
        paint.color = color
        val radius = cornerRadius * scale
        // Tile edges are truncated to whole pixels after scaling, while the corner radius is left
        // fractional.
        canvas.drawRoundRect(
            (rect.left * scale).toInt().toFloat(),
            (rect.top * scale).toInt().toFloat(),
            (rect.right * scale).toInt().toFloat(),
            (rect.bottom * scale).toInt().toFloat(),
            radius,
            radius,
            paint
        )
        // LEFT alignment because the text is placed by translating the canvas to the left edge of
        // the text column.
        paint.textAlign = Paint.Align.LEFT
        paint.color = textColor.toInt()
        paint.typeface = ResourceLoader.loadTypeface(R.font.mus_regular, context)
        paint.textSize = titleTextSize * scale
        // Texts start right of the icon circle
        val textStart = (marginStart + padding) * 2 + (rect.left + iconSize)
        // With the defaults and rect.left 114 the column starts at 146 units; the StaticLayout
        // width is the rest of the tile, rect.right minus that start.
        val textX = textStart * scale
        // withSave restores the translation after drawing, so the icon and status below are
        // positioned in untranslated canvas coordinates.
        canvas.withSave {
            translate(textX, (titleTopOffset + rect.top) * scale)
            // One-line layout ellipsized at the end, so a long title is cut with an ellipsis
            // instead of wrapping. includePad false keeps the text's top at the translated y.
            val layout = StaticLayout.Builder.obtain(
                title, 0, title.length, paint,
                ((rect.right - textStart) * scale).toInt()
            ).setIncludePad(false).setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END).setMaxLines(1).build()
            layout.draw(this)
        }
        // The first value is the icon resource and the second is the status string resource, both
        // chosen by isActive.
        val state = if (isActive) {
            Pair(activeIconRes, R.string.status_on)
        } else {
            Pair(inactiveIconRes, R.string.status_off)
        }
        paint.color = circleColor.toInt()
        // The icon's left edge sits marginStart + padding inside the tile; with defaults and
        // rect.left 114 that is 123.
        val iconLeft = rect.left + marginStart + padding
        val halfIcon = iconSize / 2
        // The circle is centered on the icon's center, not derived from circleSize, so the icon
        // stays centered whatever the circle size. halfIcon uses integer division, so an odd
        // iconSize puts the center half a unit off.
        canvas.drawCircle(
            (iconLeft + halfIcon) * scale,
            (rect.top + marginStart + padding + halfIcon) * scale,
            (circleSize * scale).toInt().toFloat() / 2,
            paint
        )
        // The icon's top uses the same marginStart + padding inset as its left, so the icon is
        // placed square to the tile's corner.
        val iconTop = rect.top + marginStart + padding
        val icon = ResourceLoader.loadDrawable(context.resources, state.first)
        icon?.setTint(-1)
        icon?.setBounds(
            (iconLeft * scale).toInt(),
            (iconTop * scale).toInt(),
            ((iconLeft + iconSize) * scale).toInt(),
            ((iconTop + iconSize) * scale).toInt()
        )
        // A failure while drawing the icon is logged and does not stop the status text from being
        // drawn.
        icon?.runCatching { draw(canvas) }?.onFailure { logError(null, it) }
        paint.color = secondaryTextColor.toInt()
        paint.typeface = ResourceLoader.loadTypeface(R.font.mus_bold, context)
        paint.textSize = subtitleTextSize * scale
        // The status text is one of the two resources chosen above.
        val status = context.getString(state.second)
        // The status is drawn at the same x as the title and moved down by subtitleTopOffset, with
        // the same one-line ellipsis rule.
        canvas.withSave {
            translate(textX, (subtitleTopOffset + rect.top) * scale)
            val layout = StaticLayout.Builder.obtain(
                status, 0, status.length, paint,
                ((rect.right - textStart) * scale).toInt()
            ).setIncludePad(false).setLineSpacing(0f, 1f)
                .setEllipsize(TextUtils.TruncateAt.END).setMaxLines(1).build()
            layout.draw(this)
        }
    }

    /**
     * Holds the helpers that need no instance state, so they depend only on their level or percent
     * argument.
     */
    companion object {

        // Battery glyph drawn on a 208x208 bitmap, filled according to the level
        private fun createLevelIcon(level: Int): Bitmap {
            // The icon is drawn at a fixed 208-pixel size and always scaled by drawBitmap into the
            // destination rect, so its look does not depend on the widget scale.
            val w = 208
            val h = 208
            val lBitmap = createBitmap(w, h)
            val lCanvas = Canvas(lBitmap)
            val lPaint = Paint()
            lPaint.color = levelColor(level)
            // Top cap from x 77 to 131, filled with the level color.
            lCanvas.drawRoundRect(77f, 8f, 77f + (131 - 77), 18f, 20f, 20f, lPaint)
            lPaint.apply { style = Paint.Style.STROKE; strokeWidth = 10f }
            // Body outline from (55, 30) to (153, 198), drawn with a 10-pixel stroke.
            lCanvas.drawRoundRect(
                55f,
                30f,
                55f + (153 - 55),
                30f + (198 - 30),
                20f,
                20f,
                lPaint
            )
            // The paint is switched back to FILL for the level fill inside the outline.
            lPaint.style = Paint.Style.FILL
            lPaint.strokeWidth = 0f
            // The fill's top is 138 - level * 1.38 + 45 and its bottom is 183: level 100 gives
            // 45..183, level 50 gives 114..183, and level 0 gives an empty rect at 183.
            lCanvas.drawRoundRect(
                70f,
                138 - level * 138f / 100f + 45f,
                138f,
                183f,
                12f,
                12f,
                lPaint
            )
            return lBitmap
        }

        // Red below 20 %, orange up to 60 %, green otherwise
        private fun levelColor(level: Int): Int =
            (if (level in 0 until 20) {
                // Only 0..19 reach this branch. A negative level falls through to the last branch,
                // the same as 80.
                0xFFF73F3F
            } else if (level in 20 until 61) {
                0xFFF58600
            } else {
                0xFF00C267
            }).toInt()

        // Green below 40 %, orange up to 80 %, red up to 100 %, green otherwise
        private fun ringColor(percent: Int): Int =
            (when (percent) {
                in 0 until 40 -> 0xFF00C267
                in 40 until 81 -> 0xFFF58600
                in 81 until 101 -> 0xFFF73F3F
                else -> 0xFF00C267
            }).toInt()
    }
}
