package app.quicktile

import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.textCenterOffset
import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

import androidx.core.graphics.withSave
import app.subscription.BatteryStatus
import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import dto.WidgetExtraData
import dto.RenderOptions

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import kotlin.math.roundToInt

/**
 * Implements the three size variants of BitmapRenderer and takes daySuffix from DayFormatter;
 * context, the overridden BitmapRenderer property, supplies resources, strings, fonts and the
 * locale. The class holds no other state, so each render call builds its own bitmap, canvas and
 * paint and calls cannot disturb one another through fields.
 */
internal class WidgetRenderer(
    override val context: Context
) : BitmapRenderer, DayFormatter {

    /**
     * Truncates toward zero after scaling: 13 design units at ratio 1.5 give 19.5, stored as 19
     * pixels, not 20. Drawable bounds, StaticLayout widths and text-slot heights go through this,
     * so they can land up to one pixel short of the exact product.
     */
    private fun Int.scalePixels(ratio: Float): Int = (this * ratio).toInt()
    /**
     * Keeps the fractional product, which Canvas and Paint accept directly; coordinates, corner
     * radii and text sizes use this so they do not lose the half pixels that scalePixels drops.
     */
    private fun Float.scaleFloat(ratio: Float): Float = this * ratio
    /**
     * Computes the same truncated product as scalePixels; renderMedium and renderLarge use it for
     * the bitmap's width and height.
     */
    private fun Int.scaleOffset(ratio: Float): Int = (this * ratio).toInt()
    /**
     * Gives the same product as scaleFloat; renderLarge uses it only for the y of the
     * month-and-year line.
     */
    private fun Float.scaleFloatOffset(ratio: Float): Float = this * ratio


    // Red below 20 %, orange up to 60 %, blue otherwise.
    private fun batteryLevelColor(level: Int): Int {
        // Branches are tried top to bottom over inclusive ranges, so 19 takes the first value, 20
        // and 60 the second, and 61 the third. A negative level matches neither range and also
        // reaches else.
        return when {
            // Hex literals whose top byte is 0x80 or more exceed Int's range and are typed Long in
            // Kotlin, which is why the whole when result is converted with toInt() at the end.
            level in 0..19 -> 0xFFF73F3F
            level in 20..60 -> 0xFFFF9F10
            else -> 0xFF3157FF
        }.toInt()
    }

    // Green below 40 %, orange up to 80 %, red up to 100 %, green otherwise.
    private fun batteryLevelTrackColor(level: Int): Int {
        // Same top-to-bottom check over inclusive ranges as batteryLevelColor, applied to the
        // used-disk percentage by all three layouts for the storage card and its bar.
        return when {
            level in 0..39 -> 0xFF00C267
            level in 40..80 -> 0xFFFF9F10
            // 81..100 is the only range mapped to the third value; 101 or more and any negative
            // value fall to else and get the same value as 0..39.
            level in 81..100 -> 0xFFF73F3F
            else -> 0xFF00C267
        }.toInt()
    }

    /**
     * Lays out a two-column grid: battery and storage cards across the top, the date and clock
     * below a divider in the left column, and the Wi-Fi and cellular cards stacked in the right
     * column. Coordinates are design units in roughly a 148-by-148 area; every one is scaled by
     * the same ratio.
     */
    override fun renderSmall(
        size: BitmapRenderer.Dimension,
        info: WidgetExtraData?,
        dateTime: OffsetDateTime,
        showSeconds: Boolean,
        formatter: RenderOptions?
    ): Bitmap {
        // Every design-unit value in this method is multiplied by this one ratio;
        // renderProgressBar recomputes it from the same size, so the bars line up with the cards
        // they sit in.
        val scaleRatio = computeScaleRatio(size)
        // Dimensions truncate, e.g. a width of 147 at ratio 1.5 gives 220.5 and so 220 pixels. A
        // ratio that drives either side to 0 makes createBitmap throw, as it rejects zero width or
        // height.
        val bitmap = Bitmap.createBitmap(
            (size.width * scaleRatio).toInt(),
            (size.height * scaleRatio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // One paint serves every draw below. Color, typeface, size and textAlign persist from step
        // to step, including changes made inside withSave blocks, because withSave restores only
        // the canvas state, not the paint.
        val textPaint = TextPaint()

        // Spans the whole bitmap; it is the background's outline and the starting value copied
        // into the two text-bounds rectangles further down, which getTextBounds then overwrites.
        val rect = Rect(0, 0, bitmap.width, bitmap.height)

        // The smart cast makes the battery, disk and toggle fields readable directly on info; null
        // or any other subtype skips the whole block and the blank bitmap is returned.
        if (info is WidgetExtraData.XPanelWidgetExtraData) {

            // The background is drawn first with 14-unit corners; shapes are painted in program
            // order, so each later card, icon and text covers whatever lies under it.
            textPaint.color = 0xFFDADFFF.toInt()
            canvas.drawRoundRect(
                RectF(rect),
                14f.scaleFloat(scaleRatio),
                14f.scaleFloat(scaleRatio),
                textPaint
            )

            // Battery card spans 6..72 by 6..64 design units. Its color comes from
            // batteryLevelColor, and the same value is passed to renderProgressBar below, which
            // uses it to fill the bar and recolor the percent text.
            textPaint.color = batteryLevelColor(info.batteryPercent)
            canvas.drawRoundRect(
                6f.scaleFloat(scaleRatio),
                6f.scaleFloat(scaleRatio),
                72f.scaleFloat(scaleRatio),
                64f.scaleFloat(scaleRatio),
                8f.scaleFloat(scaleRatio),
                8f.scaleFloat(scaleRatio),
                textPaint
            )
            // Badge circle centred at (19, 21) with radius 9; 0x26FFFFFF fits in Int, so unlike
            // the 0xFF… literals it needs no toInt().
            textPaint.color = 0x26FFFFFF
            canvas.drawCircle(
                19f.scaleFloat(scaleRatio),
                21f.scaleFloat(scaleRatio),
                9f.scaleFloat(scaleRatio),
                textPaint
            )
            // The result is used with ?., so when no drawable is returned the logo is skipped and
            // drawing carries on.
            ResourceLoader.loadDrawable(
                context.getResources(),
                R.drawable.ic_widget_mini_battery_logo
            )?.also {
                // The 12-unit square 13..25 by 15..27 is centred on the badge circle at (19, 21).
                it.setBounds(
                    13.scalePixels(scaleRatio),
                    15.scalePixels(scaleRatio),
                    25.scalePixels(scaleRatio),
                    27.scalePixels(scaleRatio)
                )
            }?.draw(canvas)

            // Charging and full share one branch that adds a second, smaller line under the label;
            // every other status draws only the label, at the same position.
            if (info.batteryStatus == BatteryStatus.BATTERY_STATUS_CHARGING || info.batteryStatus == BatteryStatus.BATTERY_STATUS_FULL) {
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_regular, context)
                textPaint.color = 0xFFFFFFFF.toInt()
                // Text size scales like coordinates: 7 units at ratio 2 give 14 pixels.
                textPaint.textSize = 7f.scaleFloat(
                    scaleRatio
                )
                // withSave saves the canvas, runs the block and restores it, so the translate
                // moves only this label; without it the next translate would add to this offset
                // and shift later text.
                canvas.withSave {
                    val text = context.getString(R.string.text_battery)
                    canvas.translate(
                        32f.scaleFloat(scaleRatio),
                        12f.scaleFloat(scaleRatio)
                    )
                    // Layout width is 38 units: starting at x 32 it ends at 70, inside the card's
                    // right edge at 72. One line with END ellipsizing shortens a long label
                    // instead of letting it wrap onto the status line.
                    val staticLayout = StaticLayout.Builder.obtain(
                        text,
                        0,
                        text.length,
                        textPaint,
                        38.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                    // The layout draws its top-left at the canvas origin, which the translate
                    // moved to (32, 12); with includePad false the first line's top sits right at
                    // that y.
                    staticLayout.draw(canvas)
                }
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                // The status line uses the light typeface at 6 units and sits 10 units below the
                // label (y 22 against 12).
                textPaint.color = 0x99FFFFFF.toInt()
                textPaint.textSize = 6f.scaleFloat(
                    scaleRatio
                )
                canvas.withSave {
                    val text = context.getString(R.string.battery_status_not_charge)
                    canvas.translate(
                        32f.scaleFloat(scaleRatio),
                        22f.scaleFloat(scaleRatio)
                    )
                    val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, 38.scalePixels(scaleRatio))
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                    staticLayout.draw(canvas)
                }
            } else {
                // Label-only branch for statuses other than charging and full; font, color and
                // size match the label in the branch above.
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_regular, context)
                textPaint.color = 0xFFFFFFFF.toInt()
                textPaint.textSize = 7f.scaleFloat(
                    scaleRatio
                )
                canvas.withSave {
                    val text = context.getString(R.string.text_battery)
                    // The layout is built before the translate here, unlike the branch above; the
                    // order does not matter because the layout keeps no canvas state, and only the
                    // draw call has to follow the translate.
                    val staticLayout = StaticLayout.Builder.obtain(
                        text,
                        0,
                        text.length,
                        textPaint,
                        38.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                    canvas.translate(
                        32f.scaleFloat(scaleRatio),
                        12f.scaleFloat(scaleRatio)
                    )
                    staticLayout.draw(canvas)
                }
            }

            // Bold face for the percent text inside both bars, loaded once and passed to both
            // renderProgressBar calls.
            val progressTypeface = ResourceLoader.loadTypeface(R.font.lato_bold, context)
            // Bar of 58 by 14 units (written as 64 − 6 and 26 − 12) with 8-unit corners and 6-unit
            // text. The fraction is batteryPercent / 100f, so 45 gives 0.45; values outside 0..100
            // pass through unchanged.
            val batteryProgressBar = renderProgressBar(
                64 - 6,
                26 - 12,
                8f,
                info.batteryPercent / 100f,
                progressTypeface,
                6f,
                batteryLevelColor(info.batteryPercent),
                size = size
            )

            // drawBitmap applies the paint's alpha to the bitmap, so the shared paint is set to an
            // opaque value first; 0xFFFFFFFF.toInt() equals Color.WHITE.
            textPaint.color = 0xFFFFFFFF.toInt()
            // At (10, 44) the bar covers 10..68 by 44..58, inside the battery card that ends at 72
            // and 64. Each position is truncated to whole pixels before conversion to Float.
            canvas.drawBitmap(
                batteryProgressBar,
                10.scalePixels(scaleRatio).toFloat(),
                44.scalePixels(scaleRatio).toFloat(),
                textPaint
            )
            // The bar's pixels are already in the widget bitmap at this point, so its memory is
            // released at once; the recycled bitmap must not be drawn again.
            batteryProgressBar.recycle()

            // Used-disk percentage drives the storage card's color, its bar fill and its bar's
            // fraction; e.g. 85 selects the 81..100 value of batteryLevelTrackColor and a fraction
            // of 0.85.
            val usedDiskScale = info.usedOfDiskPercent
            textPaint.color = batteryLevelTrackColor(usedDiskScale)
            // Storage card mirrors the battery card 70 units further right: 76..142 by 6..64, same
            // 8-unit corners.
            canvas.drawRoundRect(
                76f.scaleFloat(ratio = scaleRatio),
                6f.scaleFloat(ratio = scaleRatio),
                142f.scaleFloat(ratio = scaleRatio),
                64f.scaleFloat(ratio = scaleRatio),
                8f.scaleFloat(ratio = scaleRatio),
                8f.scaleFloat(ratio = scaleRatio),
                textPaint
            )
            // Badge circle at (89, 21), 70 units right of the battery badge; 0x35FFFFFF fits in
            // Int and needs no toInt().
            textPaint.color = 0x35FFFFFF
            canvas.drawCircle(
                89f.scaleFloat(ratio = scaleRatio),
                21f.scaleFloat(ratio = scaleRatio),
                9f.scaleFloat(ratio = scaleRatio),
                textPaint
            )
            ResourceLoader.loadDrawable(
                context.getResources(),
                R.drawable.ic_widget_mini_storage_logo
            )?.also {
                // Logo bounds 83..95 by 15..27 centre on the badge at (89, 21).
                it.setBounds(
                    83.scalePixels(ratio = scaleRatio),
                    15.scalePixels(ratio = scaleRatio),
                    95.scalePixels(ratio = scaleRatio),
                    27.scalePixels(ratio = scaleRatio)
                )
            }?.draw(canvas)
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.color = Color.WHITE
            textPaint.textSize = 7f.scaleFloat(
                scaleRatio
            )
            // Label at (102, 12) with a 38-unit layout ends at 140, inside the card edge at 142.
            canvas.withSave {
                val text = context.getString(R.string.text_storage)
                val staticLayout = StaticLayout.Builder.obtain(
                    text,
                    0,
                    text.length,
                    textPaint,
                    38.scalePixels(scaleRatio)
                )
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                canvas.translate(
                    102f.scaleFloat(scaleRatio),
                    12f.scaleFloat(scaleRatio)
                )
                staticLayout.draw(canvas)
            }

            // The size, color and typeface set in this block stay on the shared paint after the
            // canvas is restored; the steps after it set their own values again before drawing.
            canvas.withSave {
                // Joins the used and total sizes with a slash, each converted by its own
                // toString().
                val freeStorageInfo =
                    "${info.usedDiskSize}/${info.allDiskSize}"
                textPaint.textSize = 6f.scaleFloat(
                    scaleRatio
                )
                textPaint.color = 0x99FFFFFF.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                canvas.translate(
                    102f.scaleFloat(scaleRatio),
                    22f.scaleFloat(scaleRatio)
                )
                // Up to three lines, unlike the one-line labels, so a long size pair wraps within
                // 38 units before END ellipsizing cuts off any fourth line.
                StaticLayout.Builder
                    .obtain(
                        freeStorageInfo,
                        0,
                        freeStorageInfo.length,
                        textPaint,
                        38.scalePixels(scaleRatio)
                    )
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(3)
                    .build()
                    .draw(canvas)
            }

            // Same 58-by-14 geometry and font as the battery bar, filled to usedDiskScale / 100f
            // and tinted with the storage card's color; size is passed positionally here.
            val diskBitmap = renderProgressBar(
                58,
                14,
                8f,
                usedDiskScale / 100f,
                progressTypeface,
                6f,
                batteryLevelTrackColor(usedDiskScale),
                size
            )
            textPaint.color = Color.WHITE
            // At (80, 44) the bar spans 80..138 by 44..58, inside the storage card's 76..142 by
            // 6..64.
            canvas.drawBitmap(
                diskBitmap,
                80.scalePixels(ratio = scaleRatio).toFloat(),
                44.scalePixels(ratio = scaleRatio).toFloat(),
                textPaint
            )
            // Released as soon as it is drawn, like the battery bar.
            diskBitmap.recycle()

            // context.resources is the property form of the getResources() calls used elsewhere;
            // both give the same object.
            val resource = context.resources

            // Divider drawable fills 6..72 by 68..142, the left column below the battery card, and
            // lies under the date and clock drawn next.
            ResourceLoader
                .loadDrawable(resource, R.drawable.ic_widget_mini_divider)
                ?.also { it ->
                    it.setBounds(
                        6.scalePixels(scaleRatio),
                        68.scalePixels(scaleRatio),
                        72.scalePixels(scaleRatio),
                        142.scalePixels(scaleRatio)
                    )
                }
                ?.draw(canvas)


            textPaint.color = Color.WHITE
            // With LEFT alignment drawText's x is where the day number starts, which the centring
            // arithmetic below relies on.
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 14f.scaleFloat(ratio = scaleRatio)
            val day = "${dateTime.dayOfMonth}"
            // Rect(rect) only supplies an instance; getTextBounds replaces all four fields with
            // the ink bounds of the string, measured from the text origin.
            val dayBounds = Rect(rect)
            // The day number is measured at its drawn size of 14; the suffix is measured below at
            // 8, and then the size returns to 14, so each width matches the size it is drawn at.
            textPaint.getTextBounds(day, 0, day.length, dayBounds)
            textPaint.textSize = 8f.scaleFloat(ratio = scaleRatio)
            val nthBounds = Rect(rect)
            // daySuffix comes from DayFormatter; this layout passes false as a second argument,
            // whereas renderMedium and renderLarge call it with the day alone.
            val ordinal = daySuffix(dateTime.dayOfMonth, false)
            textPaint.getTextBounds(ordinal, 0, ordinal.length, nthBounds)
            textPaint.textSize = 14f.scaleFloat(ratio = scaleRatio)
            // Centre of the 66-unit column that starts at 6. The halving is Int division on the
            // truncated width: at ratio 1.5, 66 gives 99 px, 99 / 2 is 49, and 9 + 49 gives 58 px,
            // half a pixel left of the exact 58.5.
            val baseX = 6f.scaleFloat(ratio = scaleRatio) + 66.scalePixels(scaleRatio) / 2
            // x moves left by half the combined ink width of number and suffix (again Int
            // division), centring the pair on baseX. The y is the slot top 80 plus
            // textCenterOffset for a 12-unit slot, turning the slot into a drawText baseline.
            canvas.drawText(
                day,
                baseX - (dayBounds.width() + nthBounds.width()) / 2,
                80.scalePixels(scaleRatio) + textCenterOffset(textPaint, 12.scalePixels(scaleRatio)),
                textPaint
            )
            // Back to the suffix size before drawing it; getTextBounds does not draw, so the size
            // must be set again here.
            textPaint.textSize = 8f.scaleFloat(ratio = scaleRatio)
            // The suffix starts where the number's ink ends. Its slot runs 84..92, and the
            // number's slot 80..92 ends at the same y.
            canvas.drawText(
                ordinal,
                baseX - (dayBounds.width() + nthBounds.width()) / 2 + dayBounds.width(),
                84.scalePixels(scaleRatio) + textCenterOffset(textPaint, 8.scalePixels(scaleRatio)),
                textPaint
            )

            // Full month name in the locale from currentLocale(), a space, then the year number.
            val localDateString =
                "${dateTime.month.getDisplayName(TextStyle.FULL, context.currentLocale())} ${dateTime.year}"
            textPaint.textSize = 6f.scaleFloat(ratio = scaleRatio)
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            // CENTER makes x the middle of the string. This alignment also stays in force for the
            // clock below, until it is reset to LEFT after that block.
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.color = 0x99FFFFFF.toInt()
            // The x repeats baseX's expression, so in the ratio-1.5 example the line is centred on
            // the same 58-pixel point; its slot is 96..102.
            canvas.drawText(
                localDateString,
                6f.scaleFloat(ratio = scaleRatio) + 66.scalePixels(scaleRatio) / 2,
                96.scalePixels(scaleRatio) + textCenterOffset(
                    textPaint,
                    6.scalePixels(scaleRatio)
                ),
                textPaint
            )

            // The clock is drawn only when showSeconds is false; with true this layout draws no
            // time at all.
            if (!showSeconds) {
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_regular, context)
                textPaint.color = Color.WHITE
                textPaint.textSize = 12f.scaleFloat(scaleRatio)
                // HH gives the hour of dateTime in 24-hour form, two digits with a leading zero
                // (00 to 23), in dateTime's own offset.
                val localHourString = "${dateTime.format(DateTimeFormatter.ofPattern("HH"))}"
                // textAlign is still CENTER from the month line, so x 23 is the middle of the
                // hour: 16 units left of the colon at 39, which is the column centre 6 + 66 / 2,
                // with the minutes 16 units right of it at 55.
                canvas.drawText(
                    localHourString,
                    23f.scaleFloat(scaleRatio),
                    108f.scaleFloat(scaleRatio) + textCenterOffset(
                        textPaint,
                        22.scalePixels(scaleRatio)
                    ),
                    textPaint
                )
                // The colon's slot starts 3 units lower, at 111, and is 16 tall, so it spans
                // 111..127 within the 108..130 slot of the digits.
                canvas.drawText(
                    ":",
                    39f.scaleFloat(scaleRatio),
                    111f.scaleFloat(scaleRatio) + textCenterOffset(
                        textPaint,
                        16.scalePixels(scaleRatio)
                    ),
                    textPaint
                )
                // mm gives two-digit minutes, 00 to 59.
                val localMinuteString = "${dateTime.format(DateTimeFormatter.ofPattern("mm"))}"
                canvas.drawText(
                    localMinuteString,
                    55f.scaleFloat(scaleRatio),
                    108f.scaleFloat(scaleRatio) + textCenterOffset(
                        textPaint,
                        22.scalePixels(scaleRatio)
                    ),
                    textPaint
                )
            }

            // Undoes the CENTER set for the month line so it does not carry into the card labels
            // and status text drawn after this.
            textPaint.textAlign = Paint.Align.LEFT


            textPaint.color = Color.WHITE
            // Freeze card in the right column, 76..142 by 68..102.5 with 7-unit corners; the Wi-Fi
            // toggle and its status are drawn inside it.
            canvas.drawRoundRect(
                76f.scaleFloat(scaleRatio),
                68f.scaleFloat(scaleRatio),
                142f.scaleFloat(scaleRatio),
                102.5f.scaleFloat(scaleRatio),
                7f.scaleFloat(scaleRatio),
                7f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.color = 0xFF222222.toInt()
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 7f.scaleFloat(scaleRatio)
            // The label is translated to (106, 78), to the right of the toggle circle, which
            // reaches x 102 (91 + 11).
            canvas.withSave {
                val text = context.getString(
                    R.string.widget_mini_freeze
                )
                canvas.translate(
                    106f.scaleFloat(scaleRatio),
                    78f.scaleFloat(scaleRatio)
                )
                val freezeText = StaticLayout.Builder.obtain(
                    text,
                    0,
                    text.length,
                    textPaint,
                    38.scalePixels(scaleRatio)
                ).setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                freezeText.draw(canvas)
            }

            // Wi-Fi state picks the circle fill, icon, tint and status string; both branches share
            // the same geometry, so only colors and resources differ.
            if (info.isWifiEnabled) {
                // Toggle circle at (91, 85) with radius 11 spans 80..102 by 74..96, inside the
                // card's 76..142 by 68..102.5.
                textPaint.color = 0xFF3157FF.toInt()
                canvas.drawCircle(
                    91f.scaleFloat(scaleRatio),
                    85f.scaleFloat(scaleRatio),
                    11f.scaleFloat(scaleRatio),
                    textPaint
                )

                val wifiDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_wifi
                )
                // 12-unit square 85..97 by 79..91, centred on the circle.
                wifiDrawable?.setBounds(
                    85.scalePixels(scaleRatio),
                    79.scalePixels(scaleRatio),
                    97.scalePixels(scaleRatio),
                    91.scalePixels(scaleRatio)
                )
                // The tint is set on the drawable before draw, so the icon comes out white on the
                // filled circle.
                wifiDrawable?.setTint(Color.WHITE)
                wifiDrawable?.draw(canvas)

                // Status text uses the light typeface at 6 units, 9 units below the label (y 87
                // against 78).
                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 6f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_on)
                    canvas.translate(
                        106f.scaleFloat(scaleRatio),
                        87f.scaleFloat(scaleRatio)
                    )
                    // Width 35 units: 106 + 35 gives 141, one unit inside the card edge at 142.
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        35.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            } else {
                // The off fill 0x193157FF shares its lower three bytes with the on fill 0xFF3157FF
                // and differs only in the top (alpha) byte; it fits in Int, so no toInt() is
                // needed.
                textPaint.color = 0x193157FF
                canvas.drawCircle(
                    91f.scaleFloat(scaleRatio),
                    85f.scaleFloat(scaleRatio),
                    11f.scaleFloat(scaleRatio),
                    textPaint
                )

                // The off state swaps in the wifi_off drawable and tints it with the on-state fill
                // value, reversing the on branch's white icon on a solid circle.
                val wifiDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_wifi_off
                )
                wifiDrawable?.setBounds(
                    85.scalePixels(scaleRatio),
                    79.scalePixels(scaleRatio),
                    97.scalePixels(scaleRatio),
                    91.scalePixels(scaleRatio)
                )
                wifiDrawable?.setTint(0xFF3157FF.toInt())
                wifiDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 6f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_off)
                    canvas.translate(
                        106f.scaleFloat(scaleRatio),
                        87f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        35.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            }

            textPaint.color = Color.WHITE
            // Cellular card, 76..142 by 107..141.5, directly under the freeze card with a gap of
            // 4.5 units.
            canvas.drawRoundRect(
                76f.scaleFloat(scaleRatio),
                107f.scaleFloat(scaleRatio),
                142f.scaleFloat(scaleRatio),
                141.5f.scaleFloat(scaleRatio),
                7f.scaleFloat(scaleRatio),
                7f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.color = 0xFF222222.toInt()
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 7f.scaleFloat(scaleRatio)
            // Label at (106, 117), ten units below the card's top edge, matching the freeze card's
            // label offset.
            canvas.withSave {
                val text = context.getString(R.string.widget_mini_cellular)
                canvas.translate(106f.scaleFloat(scaleRatio), 117f.scaleFloat(scaleRatio))
                StaticLayout
                    .Builder
                    .obtain(text, 0, text.length, textPaint, 35.scalePixels(scaleRatio))
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(canvas)
            }


            // Same structure as the Wi-Fi block, with the circle at (91, 124) and the icon square
            // 85..97 by 118..130.
            if (info.isCellularEnabled) {
                textPaint.color = 0xFF3157FF.toInt()
                canvas.drawCircle(
                    91f.scaleFloat(scaleRatio),
                    124f.scaleFloat(scaleRatio),
                    11f.scaleFloat(scaleRatio),
                    textPaint
                )


                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_cellular
                )
                cellularDrawable?.setBounds(
                    85.scalePixels(scaleRatio),
                    118.scalePixels(scaleRatio),
                    97.scalePixels(scaleRatio),
                    130.scalePixels(scaleRatio)
                )
                cellularDrawable?.setTint(Color.WHITE)
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 6f.scaleFloat(scaleRatio)
                canvas.withSave {
                    // The status strings are the same on/off pair used for Wi-Fi; the text is
                    // translated to (106, 126).
                    val wifiStatus = context.getString(R.string.wifi_status_on)
                    canvas.translate(
                        106f.scaleFloat(scaleRatio),
                        126f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        35.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            } else {
                // Off circle reuses the Wi-Fi off fill and the same centre and radius as the on
                // branch.
                textPaint.color = 0x193157FF
                canvas.drawCircle(
                    91f.scaleFloat(scaleRatio),
                    124f.scaleFloat(scaleRatio),
                    11f.scaleFloat(scaleRatio),
                    textPaint
                )


                textPaint.color = 0xFF3157FF.toInt()
                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_cellualr_off
                )
                cellularDrawable?.setBounds(
                    85.scalePixels(scaleRatio),
                    118.scalePixels(scaleRatio),
                    97.scalePixels(scaleRatio),
                    130.scalePixels(scaleRatio)
                )
                // Tinted with the on-state fill value, as in the Wi-Fi off branch.
                cellularDrawable?.setTint(0xFF3157FF.toInt())
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 6f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_off)
                    canvas.translate(
                        106f.scaleFloat(scaleRatio),
                        126f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        38.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            }

        }
        // The data path and the non-XPanel path return the same bitmap object; this class keeps no
        // reference to it.
        return bitmap
    }

    /**
     * Passes its arguments straight to textCenterOffset; renderMedium and renderLarge call this,
     * renderSmall calls textCenterOffset directly, and both give the offset added to a slot's top
     * y to get a baseline.
     */
    fun measureTextBaseline(paint: Paint, height: Int): Float {
        return textCenterOffset(paint, height)
    }


    /**
     * Large layout: battery and storage cards across the top, and freeze/Wi-Fi, cellular and
     * screen-on rows down the left. Bluetooth sits at right with the date and clock over a card
     * image below it. Coordinates are the same units as the small layout, about doubled.
     */
    override fun renderLarge(
        size: BitmapRenderer.Dimension,
        info: WidgetExtraData?,
        dateTime: OffsetDateTime,
        showSeconds: Boolean,
        formatter: RenderOptions?
    ): Bitmap {
        // The single ratio for every design unit in this layout; renderProgressBar recomputes it
        // from the same size.
        val scaleRatio = computeScaleRatio(size)
        // Truncated through scaleOffset, which yields the same pixel counts as renderSmall's
        // inline conversion.
        val bitmap = Bitmap.createBitmap(
            size.width.scaleOffset(scaleRatio),
            size.height.scaleOffset(scaleRatio),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val textPaint = TextPaint()

        val rect = Rect(0, 0, bitmap.width, bitmap.height)

        // As in renderSmall, null or any other subtype skips all drawing and the blank bitmap is
        // returned.
        if (info is WidgetExtraData.XPanelWidgetExtraData) {

            // Full-bitmap background with 14-unit corners, the same radius as the small layout.
            textPaint.color = 0xFFDADFFF.toInt()
            canvas.drawRoundRect(
                RectF(rect),
                14f.scaleFloat(scaleRatio),
                14f.scaleFloat(scaleRatio),
                textPaint
            )

            // A new paint already aligns LEFT, so this only fixes the value before the labels
            // below.
            textPaint.textAlign = Paint.Align.LEFT

            textPaint.color = batteryLevelColor(info.batteryPercent)
            // Battery card 14..155 by 14..118 with 20-unit corners, colored by batteryLevelColor
            // like the bar inside it.
            canvas.drawRoundRect(
                14f.scaleFloat(scaleRatio),
                14f.scaleFloat(scaleRatio),
                155f.scaleFloat(scaleRatio),
                118f.scaleFloat(scaleRatio),
                20f.scaleFloat(scaleRatio),
                20f.scaleFloat(scaleRatio),
                textPaint
            )
            textPaint.color = 0x26FFFFFF
            // Badge circle at (43, 43), radius 19; the logo below is the 24-unit square 31..55,
            // centred on it.
            canvas.drawCircle(
                43f.scaleFloat(scaleRatio),
                43f.scaleFloat(scaleRatio),
                19f.scaleFloat(scaleRatio),
                textPaint
            )
            ResourceLoader.loadDrawable(
                context.getResources(),
                R.drawable.ic_widget_mini_battery_logo
            )?.also {
                it.setBounds(
                    31.scalePixels(scaleRatio),
                    31.scalePixels(scaleRatio),
                    55.scalePixels(scaleRatio),
                    55.scalePixels(scaleRatio)
                )
            }?.draw(canvas)

            // Charging and full add a status line under the label; other statuses draw only the
            // label at the same spot.
            if (info.batteryStatus == BatteryStatus.BATTERY_STATUS_CHARGING || info.batteryStatus == BatteryStatus.BATTERY_STATUS_FULL) {
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_regular, context)
                textPaint.color = 0xFFFFFFFF.toInt()
                textPaint.textSize = 14f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val text = context.getString(R.string.text_battery)
                    canvas.translate(
                        69f.scaleFloat(scaleRatio),
                        28f.scaleFloat(scaleRatio)
                    )
                    // A 86-unit width from x 69 ends at 155, exactly the card's right edge; one
                    // line with END ellipsizing keeps a long label from wrapping.
                    val staticLayout = StaticLayout.Builder.obtain(
                        text,
                        0,
                        text.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                    staticLayout.draw(canvas)
                }

                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.color = 0x99FFFFFF.toInt()
                textPaint.textSize = 11f.scaleFloat(scaleRatio)
                // Status line at (69, 46) in the light typeface at 11 units, 18 units below the
                // label.
                canvas.withSave {
                    val text = context.getString(R.string.battery_status_not_charge)
                    canvas.translate(
                        69f.scaleFloat(scaleRatio),
                        46f.scaleFloat(scaleRatio)
                    )
                    val staticLayout = StaticLayout.Builder.obtain(
                        text,
                        0,
                        text.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                    staticLayout.draw(canvas)
                }
            } else {
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_regular, context)
                textPaint.color = 0xFFFFFFFF.toInt()
                textPaint.textSize = 14f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val text = context.getString(R.string.text_battery)
                    canvas.translate(
                        69f.scaleFloat(scaleRatio),
                        28f.scaleFloat(scaleRatio)
                    )
                    val staticLayout = StaticLayout.Builder.obtain(
                        text,
                        0,
                        text.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                    staticLayout.draw(canvas)
                }
            }

            // Bold face for the percent text of both bars.
            val progressTypeface = ResourceLoader.loadTypeface(R.font.lato_bold, context)
            // Bar of 121 by 26 units with 20-unit corners and 10-unit text, filled to
            // batteryPercent / 100f.
            val batteryProgressBar = renderProgressBar(
                121,
                26,
                20f,
                info.batteryPercent / 100f,
                progressTypeface,
                10f,
                batteryLevelColor(info.batteryPercent),
                size = size
            )
            textPaint.color = 0xFFFFFFFF.toInt()
            // At (24, 80) the bar covers 24..145 by 80..106, inside the card that ends at 155 and
            // 118; the paint was set to opaque white first because drawBitmap applies its alpha.
            canvas.drawBitmap(
                batteryProgressBar,
                24.scalePixels(scaleRatio).toFloat(),
                80.scalePixels(scaleRatio).toFloat(),
                textPaint
            )
            // The bar bitmap is released right after being drawn onto the widget.
            batteryProgressBar.recycle()

            // Used-disk percentage feeds the storage card color, bar fraction and bar color below.
            val usedDiskScale = info.usedOfDiskPercent
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.color = batteryLevelTrackColor(usedDiskScale)
            // Storage card 165..306 by 14..118, ten units right of the battery card, with the same
            // size and corners.
            canvas.drawRoundRect(
                165f.scaleFloat(scaleRatio),
                14f.scaleFloat(scaleRatio),
                306f.scaleFloat(scaleRatio),
                118f.scaleFloat(scaleRatio),
                20f.scaleFloat(scaleRatio),
                20f.scaleFloat(scaleRatio),
                textPaint
            )
            textPaint.color = 0x26FFFFFF
            // Badge at (194, 43), 151 units right of the battery badge; the logo square is
            // 182..206 by 31..55.
            canvas.drawCircle(
                194f.scaleFloat(ratio = scaleRatio),
                43f.scaleFloat(ratio = scaleRatio),
                19f.scaleFloat(ratio = scaleRatio),
                textPaint
            )
            ResourceLoader.loadDrawable(
                context.getResources(),
                R.drawable.ic_widget_mini_storage_logo
            )?.also {
                it.setBounds(
                    182.scalePixels(ratio = scaleRatio),
                    31.scalePixels(ratio = scaleRatio),
                    206.scalePixels(ratio = scaleRatio),
                    55.scalePixels(ratio = scaleRatio)
                )
            }?.draw(canvas)
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.color = Color.WHITE
            textPaint.textSize = 14f.scaleFloat(
                scaleRatio
            )
            // Label at (220, 28) with an 82-unit layout ends at 302, inside the edge at 306.
            canvas.withSave {
                val text = context.getString(R.string.text_storage)
                val staticLayout = StaticLayout.Builder.obtain(
                    text,
                    0,
                    text.length,
                    textPaint,
                    82.scalePixels(scaleRatio)
                )
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                canvas.translate(
                    220f.scaleFloat(scaleRatio),
                    28f.scaleFloat(scaleRatio)
                )
                staticLayout.draw(canvas)
            }

            // The shared paint keeps the size, color and typeface set in this block after the
            // canvas is restored.
            canvas.withSave {
                val freeStorageInfo =
                    "${info.usedDiskSize}/${info.allDiskSize}"
                textPaint.textSize = 11f.scaleFloat(scaleRatio)
                textPaint.color = 0x99FFFFFF.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                canvas.translate(
                    220f.scaleFloat(scaleRatio),
                    46f.scaleFloat(scaleRatio)
                )
                // A spacing multiplier of 0.7 sets each line's height to 70 % of the font's,
                // packing the two allowed lines closer; text beyond two lines is cut with an END
                // ellipsis. Builder call order does not matter here.
                StaticLayout.Builder
                    .obtain(
                        freeStorageInfo,
                        0,
                        freeStorageInfo.length,
                        textPaint,
                        82.scalePixels(scaleRatio)
                    )
                    .setIncludePad(false)
                    .setLineSpacing(0f, 0.7f)
                    .setMaxLines(2)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build()
                    .draw(canvas)
            }

            // Same bar geometry as the battery bar, filled to usedDiskScale / 100f and colored
            // with the storage card's value.
            val diskBitmap = renderProgressBar(
                121,
                26,
                20f,
                usedDiskScale / 100f,
                progressTypeface,
                10f,
                batteryLevelTrackColor(usedDiskScale),
                size
            )
            textPaint.color = Color.WHITE
            // At (175, 80) the bar spans 175..296, inside the storage card's 165..306.
            canvas.drawBitmap(
                diskBitmap,
                175.scalePixels(ratio = scaleRatio).toFloat(),
                80.scalePixels(ratio = scaleRatio).toFloat(),
                textPaint
            )
            // Released once drawn.
            diskBitmap.recycle()

            textPaint.color = Color.WHITE
            // First row of the left column: 14..155 by 128..182 with 16-unit corners; it holds the
            // freeze label and the Wi-Fi toggle.
            canvas.drawRoundRect(
                14f.scaleFloat(scaleRatio),
                128f.scaleFloat(scaleRatio),
                155f.scaleFloat(scaleRatio),
                182f.scaleFloat(scaleRatio),
                16f.scaleFloat(scaleRatio),
                16f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.color = 0xFF222222.toInt()
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 14f.scaleFloat(scaleRatio)
            // Label at (68, 140); its 86-unit layout ends at 154, inside the card edge at 155.
            canvas.withSave {
                val text = context.getString(R.string.widget_mini_freeze)
                canvas.translate(
                    68f.scaleFloat(scaleRatio),
                    140f.scaleFloat(scaleRatio)
                )
                val freezeText = StaticLayout.Builder.obtain(
                    text,
                    0,
                    text.length,
                    textPaint,
                    86.scalePixels(scaleRatio)
                ).setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                freezeText.draw(canvas)
            }


            // Wi-Fi state chooses the circle fill, icon, tint and status text; geometry is
            // identical in both branches.
            if (info.isWifiEnabled) {
                textPaint.color = 0xFF3157FF.toInt()
                // Circle at (41, 155), radius 19, vertically centred in the 128..182 card ((128 +
                // 182) / 2 gives 155).
                canvas.drawCircle(
                    41f.scaleFloat(scaleRatio),
                    155f.scaleFloat(scaleRatio),
                    19f.scaleFloat(scaleRatio),
                    textPaint
                )

                val wifiDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_wifi
                )
                // 22-unit icon square 30..52 by 144..166, centred on the circle.
                wifiDrawable?.setBounds(
                    30.scalePixels(scaleRatio),
                    144.scalePixels(scaleRatio),
                    52.scalePixels(scaleRatio),
                    166.scalePixels(scaleRatio)
                )
                wifiDrawable?.setTint(Color.WHITE)
                wifiDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 11f.scaleFloat(scaleRatio)
                // Status at (68, 158) in the light typeface at 11 units, 18 units below the label.
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_on)
                    canvas.translate(
                        68f.scaleFloat(scaleRatio),
                        158f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            } else {
                // Off fill shares the on fill's color bytes with a different alpha byte and fits
                // in Int.
                textPaint.color = 0x193157FF
                canvas.drawCircle(
                    41f.scaleFloat(scaleRatio),
                    155f.scaleFloat(scaleRatio),
                    19f.scaleFloat(scaleRatio),
                    textPaint
                )

                // The off icon is tinted with the on-state fill value instead of white.
                val wifiDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_wifi_off
                )
                wifiDrawable?.setBounds(
                    30.scalePixels(scaleRatio),
                    144.scalePixels(scaleRatio),
                    52.scalePixels(scaleRatio),
                    166.scalePixels(scaleRatio)
                )
                wifiDrawable?.setTint(0xFF3157FF.toInt())
                wifiDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 11f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_off)
                    canvas.translate(
                        68f.scaleFloat(scaleRatio),
                        158f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            }

            textPaint.color = Color.WHITE
            // Second row, 192..246, ten units under the first; its vertical centre at 219 is where
            // the cellular circle goes.
            canvas.drawRoundRect(
                14f.scaleFloat(scaleRatio),
                192f.scaleFloat(scaleRatio),
                155f.scaleFloat(scaleRatio),
                246f.scaleFloat(scaleRatio),
                16f.scaleFloat(scaleRatio),
                16f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.color = 0xFF222222.toInt()
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 14f.scaleFloat(scaleRatio)
            canvas.withSave {
                val text = context.getString(R.string.widget_mini_cellular)
                // Label at (68, 204), twelve units below the card top, as in the first row.
                canvas.translate(68f.scaleFloat(scaleRatio), 204f.scaleFloat(scaleRatio))
                StaticLayout
                    .Builder
                    .obtain(text, 0, text.length, textPaint, 86.scalePixels(scaleRatio))
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(canvas)
            }


            // Cellular state picks fill, icon, tint and the shared on/off strings; the circle is
            // at (41, 219).
            if (info.isCellularEnabled) {
                textPaint.color = 0xFF3157FF.toInt()
                canvas.drawCircle(
                    41f.scaleFloat(scaleRatio),
                    219f.scaleFloat(scaleRatio),
                    19f.scaleFloat(scaleRatio),
                    textPaint
                )


                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_cellular
                )
                // Icon square 30..52 by 208..230, centred on the circle.
                cellularDrawable?.setBounds(
                    30.scalePixels(scaleRatio),
                    208.scalePixels(scaleRatio),
                    52.scalePixels(scaleRatio),
                    230.scalePixels(scaleRatio)
                )
                cellularDrawable?.setTint(Color.WHITE)
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 11f.scaleFloat(scaleRatio)
                canvas.withSave {
                    // Same on/off strings as the Wi-Fi row, placed at (68, 222).
                    val wifiStatus = context.getString(R.string.wifi_status_on)
                    canvas.translate(
                        68f.scaleFloat(scaleRatio),
                        222f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            } else {
                // Off fill and tint follow the Wi-Fi off branch.
                textPaint.color = 0x193157FF
                canvas.drawCircle(
                    41f.scaleFloat(scaleRatio),
                    219f.scaleFloat(scaleRatio),
                    19f.scaleFloat(scaleRatio),
                    textPaint
                )


                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.resources,
                    R.drawable.ic_widget_mini_cellualr_off
                )
                cellularDrawable?.setBounds(
                    30.scalePixels(scaleRatio),
                    208.scalePixels(scaleRatio),
                    52.scalePixels(scaleRatio),
                    230.scalePixels(scaleRatio)
                )
                cellularDrawable?.setTint(0xFF3157FF.toInt())
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 11f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_off)
                    canvas.translate(
                        68f.scaleFloat(scaleRatio),
                        222f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            }

            textPaint.color = Color.WHITE
            // Third row, 256..310 with centre 283, bottom-aligned with the card image in the right
            // column.
            canvas.drawRoundRect(
                14f.scaleFloat(scaleRatio),
                256f.scaleFloat(scaleRatio),
                155f.scaleFloat(scaleRatio),
                310f.scaleFloat(scaleRatio),
                16f.scaleFloat(scaleRatio),
                16f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.color = 0xFF222222.toInt()
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 14f.scaleFloat(scaleRatio)
            canvas.withSave {
                // The row's label is widget_mini_screen_on, while its state below comes from
                // info.isFlashlightOn and its icons are the torch drawables.
                val text = context.getString(R.string.widget_mini_screen_on)
                canvas.translate(68f.scaleFloat(scaleRatio), 268f.scaleFloat(scaleRatio))
                StaticLayout
                    .Builder
                    .obtain(text, 0, text.length, textPaint, 86.scalePixels(scaleRatio))
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(canvas)
            }

            // Circle at (41, 283) and icon square 30..52 by 272..294 in both branches.
            if (info.isFlashlightOn) {
                textPaint.color = 0xFF3157FF.toInt()
                canvas.drawCircle(
                    41f.scaleFloat(scaleRatio),
                    283f.scaleFloat(scaleRatio),
                    19f.scaleFloat(scaleRatio),
                    textPaint
                )


                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_torch
                )
                cellularDrawable?.setBounds(
                    30.scalePixels(scaleRatio),
                    272.scalePixels(scaleRatio),
                    52.scalePixels(scaleRatio),
                    294.scalePixels(scaleRatio)
                )
                cellularDrawable?.setTint(Color.WHITE)
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 11f.scaleFloat(
                    scaleRatio
                )
                canvas.withSave {
                    // Status text at (68, 288) uses the same on/off strings as the other rows.
                    val wifiStatus = context.getString(R.string.wifi_status_on)
                    canvas.translate(
                        68f.scaleFloat(scaleRatio),
                        288f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            } else {
                // Off state: lower-alpha fill and the torch_off icon tinted with the on fill
                // value.
                textPaint.color = 0x193157FF
                canvas.drawCircle(
                    41f.scaleFloat(scaleRatio),
                    283f.scaleFloat(scaleRatio),
                    19f.scaleFloat(scaleRatio),
                    textPaint
                )

                val torchDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_torch_off
                )
                torchDrawable?.setBounds(
                    30.scalePixels(scaleRatio),
                    272.scalePixels(scaleRatio),
                    52.scalePixels(scaleRatio),
                    294.scalePixels(scaleRatio)
                )
                torchDrawable?.setTint(0xFF3157FF.toInt())
                torchDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 11f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_off)
                    canvas.translate(
                        68f.scaleFloat(scaleRatio),
                        288f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            }

            textPaint.color = Color.WHITE
            // Bluetooth card 165..306 by 128..182, level with the freeze card on the left.
            canvas.drawRoundRect(
                165f.scaleFloat(scaleRatio),
                128f.scaleFloat(scaleRatio),
                306f.scaleFloat(scaleRatio),
                182f.scaleFloat(scaleRatio),
                16f.scaleFloat(scaleRatio),
                16f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.color = 0xFF222222.toInt()
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 14f.scaleFloat(scaleRatio)
            canvas.withSave {
                val text = context.getString(R.string.widget_mini_bluetooth)
                // Label at (219, 140); the 86-unit layout ends at 305, one unit inside the edge.
                canvas.translate(219f.scaleFloat(scaleRatio), 140f.scaleFloat(scaleRatio))
                StaticLayout
                    .Builder
                    .obtain(text, 0, text.length, textPaint, 86.scalePixels(scaleRatio))
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(canvas)
            }

            // Circle at (192, 155), radius 19, centred vertically in the card; the icon square is
            // 181..203 by 144..166.
            if (info.isBluetoothEnabled) {
                textPaint.color = 0xFF3157FF.toInt()
                canvas.drawCircle(
                    192f.scaleFloat(scaleRatio),
                    155f.scaleFloat(scaleRatio),
                    19f.scaleFloat(scaleRatio),
                    textPaint
                )

                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_bt
                )
                cellularDrawable?.setBounds(
                    181.scalePixels(scaleRatio),
                    144.scalePixels(scaleRatio),
                    203.scalePixels(scaleRatio),
                    166.scalePixels(scaleRatio)
                )
                cellularDrawable?.setTint(Color.WHITE)
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 11f.scaleFloat(scaleRatio)
                canvas.withSave {
                    // Status at (219, 158) from the shared on/off strings.
                    val wifiStatus = context.getString(R.string.wifi_status_on)
                    canvas.translate(
                        219f.scaleFloat(scaleRatio),
                        158f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            } else {
                // Off branch mirrors the other toggles: lower-alpha fill and the bt_off icon
                // tinted with the on fill value.
                textPaint.color = 0x193157FF
                canvas.drawCircle(
                    192f.scaleFloat(scaleRatio),
                    155f.scaleFloat(scaleRatio),
                    19f.scaleFloat(scaleRatio),
                    textPaint
                )

                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_bt_off
                )
                cellularDrawable?.setBounds(
                    181.scalePixels(scaleRatio),
                    144.scalePixels(scaleRatio),
                    203.scalePixels(scaleRatio),
                    166.scalePixels(scaleRatio)
                )
                cellularDrawable?.setTint(0xFF3157FF.toInt())
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 11f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_off)
                    canvas.translate(
                        219f.scaleFloat(scaleRatio),
                        158f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        86.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            }

            // Card image spans 165..306 by 190..310, sharing its bottom edge at 310 with the third
            // row on the left; the date and clock draw over it.
            ResourceLoader.loadDrawable(
                context.resources,
                R.drawable.ic_widget_mini_card
            )?.also {
                it.setBounds(
                    165.scalePixels(scaleRatio),
                    190.scalePixels(scaleRatio),
                    306.scalePixels(scaleRatio),
                    310.scalePixels(scaleRatio)
                )
            }?.draw(canvas)
            // Two boxes, 175..231 and 240..296, both 254..300, lie behind the hour and minutes;
            // the second drawRoundRect reuses the color set here.
            textPaint.color = 0x23FFFFFF
            canvas.drawRoundRect(
                175f.scaleFloat(scaleRatio),
                254f.scaleFloat(scaleRatio),
                231f.scaleFloat(scaleRatio),
                300f.scaleFloat(scaleRatio),
                10f.scaleFloat(scaleRatio),
                10f.scaleFloat(scaleRatio),
                textPaint
            )

            canvas.drawRoundRect(
                240f.scaleFloat(scaleRatio),
                254f.scaleFloat(scaleRatio),
                296f.scaleFloat(scaleRatio),
                300f.scaleFloat(scaleRatio),
                10f.scaleFloat(scaleRatio),
                10f.scaleFloat(scaleRatio),
                textPaint
            )


            textPaint.color = Color.WHITE
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            // The day number is measured at 28 units and the suffix at 15, then the size returns
            // to 28 for drawing.
            textPaint.textSize = 28f.scaleFloat(ratio = scaleRatio)
            val day = "${dateTime.dayOfMonth}"
            val dayBounds = Rect(rect)
            textPaint.getTextBounds(day, 0, day.length, dayBounds)
            textPaint.textSize = 15f.scaleFloat(ratio = scaleRatio)
            val nthBounds = Rect(rect)
            // Called with the day alone, while renderSmall also passes false.
            val ordinal = daySuffix(dateTime.dayOfMonth)
            textPaint.getTextBounds(ordinal, 0, ordinal.length, nthBounds)
            textPaint.textSize = 28f.scaleFloat(ratio = scaleRatio)
            // Centre of the 141-unit card: at ratio 1.5, 165 gives 247.5 and 141 gives 211.5,
            // truncated to 211; 211 / 2 is 105, so baseX is 352.5 against an exact 353.25.
            val baseX = 165f.scaleFloat(ratio = scaleRatio) + 141.scalePixels(scaleRatio) / 2
            // Number slot is 200..228 and suffix slot 210..225, both converted to baselines
            // through measureTextBaseline; the pair is centred on baseX by half their combined ink
            // width.
            canvas.drawText(
                day,
                baseX - (dayBounds.width() + nthBounds.width()) / 2,
                200f.scaleFloat(ratio = scaleRatio) + measureTextBaseline(
                    textPaint,
                    28.scalePixels(scaleRatio)
                ),
                textPaint
            )
            // Suffix size set again before drawing, since measuring does not leave it in place.
            textPaint.textSize = 15f.scaleFloat(ratio = scaleRatio)
            canvas.drawText(
                ordinal,
                baseX - (dayBounds.width() + nthBounds.width()) / 2 + dayBounds.width(),
                210f.scaleFloat(ratio = scaleRatio) + measureTextBaseline(
                    textPaint,
                    15.scalePixels(scaleRatio)
                ),
                textPaint
            )

            // Month name in the current locale, then the year.
            val localDateString =
                "${dateTime.month.getDisplayName(TextStyle.FULL, context.currentLocale())} ${dateTime.year}"
            textPaint.textSize = 12f.scaleFloat(ratio = scaleRatio)
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.color = 0x99FFFFFF.toInt()
            // Centred with CENTER alignment on the same x as the day pair, in the slot 230..244,
            // above the boxes starting at 254.
            canvas.drawText(
                localDateString,
                165f.scaleFloat(ratio = scaleRatio) + 141.scalePixels(scaleRatio) / 2,
                230f.scaleFloatOffset(ratio = scaleRatio) + measureTextBaseline(
                    textPaint,
                    14.scalePixels(scaleRatio)
                ),
                textPaint
            )

            // Clock only when showSeconds is false; otherwise the boxes stay empty.
            if(!showSeconds) {
                textPaint.color = 0x23FFFFFF
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_regular, context)
                textPaint.color = Color.WHITE
                textPaint.textSize = 24f.scaleFloat(scaleRatio)
                val localHourString = "${dateTime.format(DateTimeFormatter.ofPattern("HH"))}"
                // Alignment is still CENTER from the month line, so x 203 is the middle of the
                // 175..231 box, and the slot 254..300 matches the box's height.
                canvas.drawText(
                    localHourString,
                    203f.scaleFloat(scaleRatio),
                    254f.scaleFloat(scaleRatio) + measureTextBaseline(
                        textPaint,
                        46.scalePixels(scaleRatio)
                    ),
                    textPaint
                )
                // The colon at 236 sits in the 9-unit gap between the boxes (231..240), with a
                // shorter slot 262..294.
                canvas.drawText(
                    ":",
                    236f.scaleFloat(scaleRatio),
                    262f.scaleFloat(scaleRatio) + measureTextBaseline(
                        textPaint,
                        32.scalePixels(scaleRatio)
                    ),
                    textPaint
                )
                val localMinuteString = "${dateTime.format(DateTimeFormatter.ofPattern("mm"))}"
                // Minutes centred at 268, the middle of the 240..296 box, in the same slot as the
                // hour.
                canvas.drawText(
                    localMinuteString,
                    268f.scaleFloat(scaleRatio),
                    254f.scaleFloat(scaleRatio) + measureTextBaseline(
                        textPaint,
                        46.scalePixels(scaleRatio)
                    ),
                    textPaint
                )
            }
        }

        // Same return for both paths; nothing here keeps the bitmap.
        return bitmap
    }



    /**
     * Medium layout: toggle cards in two columns on the left, the date and clock over a card image
     * in the middle column, and battery and storage cards stacked on the right.
     */
    override fun renderMedium(
        size: BitmapRenderer.Dimension,
        info: WidgetExtraData?,
        dateTime: OffsetDateTime,
        showSeconds: Boolean,
        formatter: RenderOptions?
    ): Bitmap {
        // The one ratio for this layout; renderProgressBar recomputes it from the same size.
        val scaleRatio: Float = computeScaleRatio(size)
        // Truncated to whole pixels through scaleOffset.
        val bitmap = Bitmap.createBitmap(
            size.width.scaleOffset(scaleRatio),
            size.height.scaleOffset(scaleRatio),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val textPaint = TextPaint()

        val rect = Rect(0, 0, bitmap.width, bitmap.height)

        // Other subtypes and null return the empty bitmap.
        if (info is WidgetExtraData.XPanelWidgetExtraData) {

            // Background over the full bitmap with 14-unit corners.
            textPaint.color = 0xFFDADFFF.toInt()
            canvas.drawRoundRect(
                RectF(rect),
                14f.scaleFloat(scaleRatio),
                14f.scaleFloat(scaleRatio),
                textPaint
            )

            // First-column cards are 8..104 wide and 40 tall, stacked at 8, 54 and 100 with 6-unit
            // gaps; this top card holds the freeze label and the Wi-Fi toggle.
            textPaint.color = Color.WHITE
            canvas.drawRoundRect(
                8f.scaleFloat(scaleRatio),
                8f.scaleFloat(scaleRatio),
                104f.scaleFloat(scaleRatio),
                48f.scaleFloat(scaleRatio),
                12f.scaleFloat(scaleRatio),
                12f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.color = 0xFF222222.toInt()
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 10f.scaleFloat(scaleRatio)
            canvas.withSave {
                val text = context.getString(R.string.widget_mini_freeze)
                // Label at (48, 15); its 56-unit layout ends at 104, the card's right edge.
                canvas.translate(48f.scaleFloat(scaleRatio), 15f.scaleFloat(scaleRatio))
                StaticLayout
                    .Builder
                    .obtain(text, 0, text.length, textPaint, 56.scalePixels(scaleRatio))
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(canvas)
            }

            // Wi-Fi state selects fill, icon, tint and status string over identical geometry.
            if (info.isWifiEnabled) {
                textPaint.color = 0xFF3157FF.toInt()
                // Circle at (28, 28), radius 14, centred vertically in the 8..48 card.
                canvas.drawCircle(
                    28f.scaleFloat(scaleRatio),
                    28f.scaleFloat(scaleRatio),
                    14f.scaleFloat(scaleRatio),
                    textPaint
                )

                val wifiDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_wifi
                )
                // 16-unit icon square 20..36, centred on the circle.
                wifiDrawable?.setBounds(
                    20.scalePixels(scaleRatio),
                    20.scalePixels(scaleRatio),
                    36.scalePixels(scaleRatio),
                    36.scalePixels(scaleRatio)
                )
                wifiDrawable?.setTint(Color.WHITE)
                wifiDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 8f.scaleFloat(scaleRatio)
                // Status in the light typeface at 8 units, at (48, 30), 15 units under the label.
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_on)
                    canvas.translate(
                        48f.scaleFloat(scaleRatio),
                        30f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        56.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            } else {
                // Off fill shares the on fill's color bytes with a different alpha byte and fits
                // in Int.
                textPaint.color = 0x193157FF
                canvas.drawCircle(
                    28f.scaleFloat(scaleRatio),
                    28f.scaleFloat(scaleRatio),
                    14f.scaleFloat(scaleRatio),
                    textPaint
                )

                val wifiDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_wifi_off
                )
                wifiDrawable?.setBounds(
                    20.scalePixels(scaleRatio),
                    20.scalePixels(scaleRatio),
                    36.scalePixels(scaleRatio),
                    36.scalePixels(scaleRatio)
                )
                wifiDrawable?.setTint(0xFF3157FF.toInt())
                wifiDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 8f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_off)
                    canvas.translate(
                        48f.scaleFloat(scaleRatio),
                        30f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        56.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            }

            textPaint.color = Color.WHITE
            // Second card, 54..94, centred vertically at 74.
            canvas.drawRoundRect(
                8f.scaleFloat(scaleRatio),
                54f.scaleFloat(scaleRatio),
                104f.scaleFloat(scaleRatio),
                94f.scaleFloat(scaleRatio),
                12f.scaleFloat(scaleRatio),
                12f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.color = 0xFF222222.toInt()
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 10f.scaleFloat(scaleRatio)
            canvas.withSave {
                val text = context.getString(R.string.widget_mini_cellular)
                // Label at (48, 61), seven units below the card top, as in the first card.
                canvas.translate(48f.scaleFloat(scaleRatio), 61f.scaleFloat(scaleRatio))
                StaticLayout
                    .Builder
                    .obtain(text, 0, text.length, textPaint, 56.scalePixels(scaleRatio))
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(canvas)
            }

            // Circle at (28, 74); icon square 20..36 by 66..82.
            if (info.isCellularEnabled) {
                textPaint.color = 0xFF3157FF.toInt()
                canvas.drawCircle(
                    28f.scaleFloat(scaleRatio),
                    74f.scaleFloat(scaleRatio),
                    14f.scaleFloat(scaleRatio),
                    textPaint
                )


                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_cellular
                )
                // The tint is set before the bounds here, unlike the other toggles; the two calls
                // are independent, so any order gives the same drawing as long as both come before
                // draw.
                cellularDrawable?.setTint(Color.WHITE)
                cellularDrawable?.setBounds(
                    20.scalePixels(scaleRatio),
                    66.scalePixels(scaleRatio),
                    36.scalePixels(scaleRatio),
                    82.scalePixels(scaleRatio)
                )

                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 8f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_on)
                    canvas.translate(
                        48f.scaleFloat(scaleRatio),
                        76f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        56.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            } else {
                // Off branch sets the bounds first and then the tint, with the on fill value as
                // the icon color.
                textPaint.color = 0x193157FF
                canvas.drawCircle(
                    28f.scaleFloat(scaleRatio),
                    74f.scaleFloat(scaleRatio),
                    14f.scaleFloat(scaleRatio),
                    textPaint
                )


                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_cellualr_off
                )
                cellularDrawable?.setBounds(
                    20.scalePixels(scaleRatio),
                    66.scalePixels(scaleRatio),
                    36.scalePixels(scaleRatio),
                    82.scalePixels(scaleRatio)
                )

                cellularDrawable?.setTint(0xFF3157FF.toInt())
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 8f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_off)
                    canvas.translate(
                        48f.scaleFloat(scaleRatio),
                        76f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        56.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            }

            textPaint.color = Color.WHITE
            // Third card, 100..140, centre 120.
            canvas.drawRoundRect(
                8f.scaleFloat(scaleRatio),
                100f.scaleFloat(scaleRatio),
                104f.scaleFloat(scaleRatio),
                140f.scaleFloat(scaleRatio),
                12f.scaleFloat(scaleRatio),
                12f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.color = 0xFF222222.toInt()
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 10f.scaleFloat(scaleRatio)
            canvas.withSave {
                val text = context.getString(R.string.widget_mini_screen_on)
                // The label is widget_mini_screen_on; the state comes from isFlashlightOn and the
                // icons are the torch drawables.
                canvas.translate(48f.scaleFloat(scaleRatio), 107f.scaleFloat(scaleRatio))
                StaticLayout
                    .Builder
                    .obtain(text, 0, text.length, textPaint, 56.scalePixels(scaleRatio))
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(canvas)
            }

            // Circle at (28, 120) and icon square 20..36 by 112..128 in both branches.
            if (info.isFlashlightOn) {
                textPaint.color = 0xFF3157FF.toInt()
                canvas.drawCircle(
                    28f.scaleFloat(scaleRatio),
                    120f.scaleFloat(scaleRatio),
                    14f.scaleFloat(scaleRatio),
                    textPaint
                )


                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_torch
                )
                cellularDrawable?.setBounds(
                    20.scalePixels(scaleRatio),
                    112.scalePixels(scaleRatio),
                    36.scalePixels(scaleRatio),
                    128.scalePixels(scaleRatio)
                )
                cellularDrawable?.setTint(Color.WHITE)
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 8f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_on)
                    canvas.translate(
                        48f.scaleFloat(scaleRatio),
                        122f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        56.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            } else {
                textPaint.color = 0x193157FF
                canvas.drawCircle(
                    28f.scaleFloat(scaleRatio),
                    120f.scaleFloat(scaleRatio),
                    14f.scaleFloat(scaleRatio),
                    textPaint
                )

                val torchDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_torch_off
                )
                torchDrawable?.setBounds(
                    20.scalePixels(scaleRatio),
                    112.scalePixels(scaleRatio),
                    36.scalePixels(scaleRatio),
                    128.scalePixels(scaleRatio)
                )
                torchDrawable?.setTint(0xFF3157FF.toInt())
                torchDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 8f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_off)
                    canvas.translate(
                        48f.scaleFloat(scaleRatio),
                        122f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        56.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            }

            textPaint.color = Color.WHITE
            // Bluetooth card, 110..206 by 8..48, tops the middle column beside the freeze card.
            canvas.drawRoundRect(
                110f.scaleFloat(scaleRatio),
                8f.scaleFloat(scaleRatio),
                206f.scaleFloat(scaleRatio),
                48f.scaleFloat(scaleRatio),
                12f.scaleFloat(scaleRatio),
                12f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.color = 0xFF222222.toInt()
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textSize = 10f.scaleFloat(scaleRatio)
            canvas.withSave {
                val text = context.getString(R.string.widget_mini_bluetooth)
                // Label at (150, 15); its 56-unit layout ends at 206, the card's edge.
                canvas.translate(150f.scaleFloat(scaleRatio), 15f.scaleFloat(scaleRatio))
                StaticLayout
                    .Builder
                    .obtain(text, 0, text.length, textPaint, 56.scalePixels(scaleRatio))
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(canvas)
            }

            // Circle at (130, 28), radius 14.
            if (info.isBluetoothEnabled) {
                textPaint.color = 0xFF3157FF.toInt()
                canvas.drawCircle(
                    130f.scaleFloat(scaleRatio),
                    28f.scaleFloat(scaleRatio),
                    14f.scaleFloat(scaleRatio),
                    textPaint
                )

                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_bt
                )
                // Icon square 122..138 by 20..36, centred on the circle.
                cellularDrawable?.setBounds(
                    122.scalePixels(scaleRatio),
                    20.scalePixels(scaleRatio),
                    138.scalePixels(scaleRatio),
                    36.scalePixels(scaleRatio)
                )
                cellularDrawable?.setTint(Color.WHITE)
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 8f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_on)
                    canvas.translate(
                        150f.scaleFloat(scaleRatio),
                        30f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        56.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            } else {
                textPaint.color = 0x193157FF
                canvas.drawCircle(
                    130f.scaleFloat(scaleRatio),
                    28f.scaleFloat(scaleRatio),
                    14f.scaleFloat(scaleRatio),
                    textPaint
                )

                val cellularDrawable = ResourceLoader.loadDrawable(
                    context.getResources(),
                    R.drawable.ic_widget_mini_bt_off
                )
                cellularDrawable?.setBounds(
                    122.scalePixels(scaleRatio),
                    20.scalePixels(scaleRatio),
                    138.scalePixels(scaleRatio),
                    36.scalePixels(scaleRatio)
                )
                cellularDrawable?.setTint(0xFF3157FF.toInt())
                cellularDrawable?.draw(canvas)

                textPaint.color = 0x99222222.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.textSize = 8f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val wifiStatus = context.getString(R.string.wifi_status_off)
                    canvas.translate(
                        150f.scaleFloat(scaleRatio),
                        30f.scaleFloat(scaleRatio)
                    )
                    StaticLayout.Builder.obtain(
                        wifiStatus,
                        0,
                        wifiStatus.length,
                        textPaint,
                        56.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                        .draw(canvas)
                }
            }

            // Card image fills 110..206 by 54..140, the rest of the middle column below the
            // Bluetooth card.
            ResourceLoader.loadDrawable(
                context.resources,
                R.drawable.ic_widget_mini_card_large
            )?.also {
                it.setBounds(
                    110.scalePixels(scaleRatio),
                    54.scalePixels(scaleRatio),
                    206.scalePixels(scaleRatio),
                    140.scalePixels(scaleRatio)
                )
            }?.draw(canvas)

            // Boxes 117..155 and 162..200, both 102..134 with 7.5-unit corners, lie behind the
            // hour and minutes; LEFT is set here for the day-number arithmetic below.
            textPaint.color = 0x23FFFFFF
            textPaint.textAlign = Paint.Align.LEFT
            canvas.drawRoundRect(
                117f.scaleFloat(scaleRatio),
                102f.scaleFloat(scaleRatio),
                155f.scaleFloat(scaleRatio),
                134f.scaleFloat(scaleRatio),
                7.5f.scaleFloat(scaleRatio),
                7.5f.scaleFloat(scaleRatio),
                textPaint
            )
            canvas.drawRoundRect(
                162f.scaleFloat(scaleRatio),
                102f.scaleFloat(scaleRatio),
                200f.scaleFloat(scaleRatio),
                134f.scaleFloat(scaleRatio),
                7.5f.scaleFloat(scaleRatio),
                7.5f.scaleFloat(scaleRatio),
                textPaint
            )

            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.color = Color.WHITE
            // Day number at 21.72 units and suffix at 10.86, exactly half; each is measured at its
            // own size.
            textPaint.textSize = 21.72f.scaleFloat(ratio = scaleRatio)
            val day = "${dateTime.dayOfMonth}"
            val dayBounds = Rect(rect)
            textPaint.getTextBounds(day, 0, day.length, dayBounds)
            textPaint.textSize = 10.86f.scaleFloat(ratio = scaleRatio)
            val nthBounds = Rect(rect)
            val ordinal = daySuffix(dateTime.dayOfMonth)
            textPaint.getTextBounds(ordinal, 0, ordinal.length, nthBounds)
            textPaint.textSize = 21.72f.scaleFloat(ratio = scaleRatio)
            // Centre of the 96-unit column: at ratio 1.5, 110 gives 165 and 96 gives 144, 144 / 2
            // is 72, so baseX is 237 with no rounding loss because the product is even.
            val baseX = 110f.scaleFloat(ratio = scaleRatio) + 96.scalePixels(scaleRatio) / 2
            // Number slot 64..76 and suffix slot 70..78; the pair is centred on baseX by half its
            // combined ink width.
            canvas.drawText(
                day,
                baseX - (dayBounds.width() + nthBounds.width()) / 2,
                64f.scaleFloat(ratio = scaleRatio) + measureTextBaseline(
                    textPaint,
                    12.scalePixels(scaleRatio)
                ),
                textPaint
            )
            textPaint.textSize = 10.86f.scaleFloat(ratio = scaleRatio)
            canvas.drawText(
                ordinal,
                baseX - (dayBounds.width() + nthBounds.width()) / 2 + dayBounds.width(),
                70f.scaleFloat(ratio = scaleRatio) + measureTextBaseline(
                    textPaint,
                    8.scalePixels(scaleRatio)
                ),
                textPaint
            )

            val localDateString =
                "${dateTime.month.getDisplayName(TextStyle.FULL, context.currentLocale())} ${dateTime.year}"
            textPaint.textSize = 9f.scaleFloat(ratio = scaleRatio)
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.color = 0x99FFFFFF.toInt()
            // Month line centred on the same x as the day pair at 9 units; the slot top 85 is
            // truncated through scalePixels and then added to the Float offset.
            canvas.drawText(
                localDateString,
                110f.scaleFloat(ratio = scaleRatio) + 96.scalePixels(scaleRatio) / 2,
                85.scalePixels(scaleRatio) + measureTextBaseline(
                    textPaint,
                    6.scalePixels(scaleRatio)
                ),
                textPaint
            )

            // Clock only when showSeconds is false.
            if (!showSeconds) {
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_regular, context)
                textPaint.color = Color.WHITE
                textPaint.textSize = 16f.scaleFloat(scaleRatio)
                val localHourString = "${dateTime.format(DateTimeFormatter.ofPattern("HH"))}"
                // CENTER is still set from the month line, so x 136 is the middle of the 117..155
                // box, and the 102..134 slot matches the box's height.
                canvas.drawText(
                    localHourString,
                    136f.scaleFloat(scaleRatio),
                    102f.scaleFloat(scaleRatio) + measureTextBaseline(
                        textPaint,
                        32.scalePixels(scaleRatio)
                    ),
                    textPaint
                )
                // The colon at 158 sits in the 7-unit gap between the boxes (155..162), in the
                // slot 108..130.
                canvas.drawText(
                    ":",
                    158f.scaleFloat(scaleRatio),
                    108f.scaleFloat(scaleRatio) + measureTextBaseline(
                        textPaint,
                        22.scalePixels(scaleRatio)
                    ),
                    textPaint
                )
                val localMinuteString = "${dateTime.format(DateTimeFormatter.ofPattern("mm"))}"
                // Minutes centred at 181, the middle of the 162..200 box.
                canvas.drawText(
                    localMinuteString,
                    181f.scaleFloat(scaleRatio),
                    102f.scaleFloat(scaleRatio) + measureTextBaseline(
                        textPaint,
                        32.scalePixels(scaleRatio)
                    ),
                    textPaint
                )

            }

            // Resets the CENTER left by the month line (and by the clock, if drawn) before the
            // battery labels.
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.color = batteryLevelColor(info.batteryPercent)
            // Battery card in the right column, 212..313 by 8..71 with 12-unit corners, colored by
            // batteryLevelColor.
            canvas.drawRoundRect(
                212f.scaleFloat(scaleRatio),
                8f.scaleFloat(scaleRatio),
                313f.scaleFloat(scaleRatio),
                71f.scaleFloat(scaleRatio),
                12f.scaleFloat(ratio = scaleRatio),
                12f.scaleFloat(ratio = scaleRatio),
                textPaint
            )

            textPaint.color = 0x26FFFFFF
            // Badge circle at (231, 27), radius 13; the logo is the 16-unit square 223..239 by
            // 19..35, centred on it.
            canvas.drawCircle(
                231f.scaleFloat(scaleRatio),
                27f.scaleFloat(scaleRatio),
                13f.scaleFloat(scaleRatio),
                textPaint
            )

            ResourceLoader.loadDrawable(
                context.getResources(),
                R.drawable.ic_widget_mini_battery_logo
            )?.also { loadedDrawable ->
                loadedDrawable.setBounds(223.scalePixels(scaleRatio), 19.scalePixels(scaleRatio),
                    239.scalePixels(scaleRatio), 35.scalePixels(scaleRatio))
            }?.draw(canvas)

            // Charging and full add a status line under the label; other statuses draw only the
            // label.
            if (info.batteryStatus == BatteryStatus.BATTERY_STATUS_CHARGING || info.batteryStatus == BatteryStatus.BATTERY_STATUS_FULL) {
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_regular, context)
                textPaint.color = 0xFFFFFFFF.toInt()
                textPaint.textSize = 10f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val text = context.getString(R.string.text_battery)
                    canvas.translate(
                        250f.scaleFloat(scaleRatio),
                        15f.scaleFloat(scaleRatio)
                    )
                    // The 63-unit layout from x 250 ends at 313, the card's right edge.
                    val staticLayout = StaticLayout.Builder.obtain(
                        text,
                        0,
                        text.length,
                        textPaint,
                        63.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                    staticLayout.draw(canvas)
                }

                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                textPaint.color = 0x99FFFFFF.toInt()
                textPaint.textSize = 8f.scaleFloat(scaleRatio)
                // Status in the light typeface at 8 units, at (250, 28), 13 units below the label.
                canvas.withSave {
                    val text = context.getString(R.string.battery_status_not_charge)
                    canvas.translate(
                        250f.scaleFloat(scaleRatio),
                        28f.scaleFloat(scaleRatio)
                    )
                    val staticLayout = StaticLayout.Builder.obtain(
                        text,
                        0,
                        text.length,
                        textPaint,
                        63.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                    staticLayout.draw(canvas)
                }
            } else {
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_regular, context)
                textPaint.color = 0xFFFFFFFF.toInt()
                textPaint.textSize = 10f.scaleFloat(scaleRatio)
                canvas.withSave {
                    val text = context.getString(R.string.text_battery)
                    canvas.translate(
                        250f.scaleFloat(scaleRatio),
                        15f.scaleFloat(scaleRatio)
                    )
                    val staticLayout = StaticLayout.Builder.obtain(
                        text,
                        0,
                        text.length,
                        textPaint,
                        63.scalePixels(scaleRatio)
                    )
                        .setIncludePad(false)
                        .setLineSpacing(0f, 1f)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1)
                        .build()
                    staticLayout.draw(canvas)
                }
            }

            // Bold face for the percent text of both bars.
            val progressTypeface = ResourceLoader.loadTypeface(R.font.lato_bold, context)
            // Bar of 88 by 16 units with 12-unit corners and 7-unit text, filled to batteryPercent
            // / 100f.
            val batteryProgressBar = renderProgressBar(
                88,
                16,
                12f,
                info.batteryPercent / 100f,
                progressTypeface,
                7f,
                batteryLevelColor(info.batteryPercent),
                size = size
            )
            textPaint.color = 0xFFFFFFFF.toInt()
            // At (218, 48) the bar covers 218..306 by 48..64, inside the card ending at 313 and
            // 71; the paint is opaque beforehand because drawBitmap applies its alpha.
            canvas.drawBitmap(
                batteryProgressBar,
                218.scalePixels(scaleRatio).toFloat(),
                48.scalePixels(scaleRatio).toFloat(),
                textPaint
            )
            // Released right after drawing.
            batteryProgressBar.recycle()

            textPaint.textAlign = Paint.Align.LEFT
            textPaint.color = batteryLevelTrackColor(info.usedOfDiskPercent)
            // Storage card 212..313 by 77..140, six units below the battery card.
            canvas.drawRoundRect(
                212f.scaleFloat(scaleRatio),
                77f.scaleFloat(scaleRatio),
                313f.scaleFloat(scaleRatio),
                140f.scaleFloat(scaleRatio),
                12f.scaleFloat(ratio = scaleRatio),
                12f.scaleFloat(ratio = scaleRatio),
                textPaint
            )

            textPaint.color = 0x26FFFFFF
            // Badge at (231, 96), 69 units below the battery badge; the logo square is 223..239 by
            // 88..104.
            canvas.drawCircle(
                231f.scaleFloat(scaleRatio),
                96f.scaleFloat(scaleRatio),
                13f.scaleFloat(scaleRatio),
                textPaint
            )
            ResourceLoader.loadDrawable(context.getResources(), R.drawable.ic_widget_mini_storage_logo)?.also {
                it.setBounds(223.scalePixels(scaleRatio), 88.scalePixels(scaleRatio),
                    239.scalePixels(scaleRatio), 104.scalePixels(scaleRatio))
            }?.draw(canvas)
            textPaint.typeface =
                ResourceLoader.loadTypeface(R.font.lato_regular, context)
            textPaint.color = Color.WHITE
            textPaint.textSize = 10f.scaleFloat(
                scaleRatio
            )
            // Label at (250, 84) with the same 63-unit width as the battery label.
            canvas.withSave {
                val text = context.getString(R.string.text_storage)
                val staticLayout = StaticLayout.Builder.obtain(
                    text,
                    0,
                    text.length,
                    textPaint,
                    63.scalePixels(scaleRatio)
                )
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1f)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                canvas.translate(
                    250f.scaleFloat(scaleRatio),
                    84f.scaleFloat(scaleRatio)
                )
                staticLayout.draw(canvas)
            }

            // Paint changes in this block outlive the canvas restore.
            canvas.withSave {
                val freeStorageInfo =
                    "${info.usedDiskSize}/${info.allDiskSize}"
                textPaint.textSize = 8f.scaleFloat(scaleRatio)
                textPaint.color = 0x99FFFFFF.toInt()
                textPaint.typeface =
                    ResourceLoader.loadTypeface(R.font.lato_light, context)
                canvas.translate(
                    250f.scaleFloat(scaleRatio),
                    97f.scaleFloat(scaleRatio)
                )
                // Width 57 units from x 250 ends at 307; two lines at 0.7 spacing, and anything
                // longer ends in an ellipsis.
                StaticLayout.Builder
                    .obtain(
                        freeStorageInfo,
                        0,
                        freeStorageInfo.length,
                        textPaint,
                        57.scalePixels(scaleRatio)
                    )
                    .setIncludePad(false)
                    .setLineSpacing(0f, 0.7f)
                    .setMaxLines(2)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build()
                    .draw(canvas)
            }

            // Same geometry as the battery bar, filled and colored from usedOfDiskPercent.
            val diskBitmap = renderProgressBar(
                88,
                16,
                12f,
                info.usedOfDiskPercent / 100f,
                progressTypeface,
                7f,
                batteryLevelTrackColor(info.usedOfDiskPercent),
                size
            )
            textPaint.color = Color.WHITE
            // At (218, 117) the bar spans 117..133 vertically, inside the card's bottom edge at
            // 140.
            canvas.drawBitmap(
                diskBitmap,
                218.scalePixels(ratio = scaleRatio).toFloat(),
                117.scalePixels(ratio = scaleRatio).toFloat(),
                textPaint
            )
            // Released once drawn.
            diskBitmap.recycle()


        }
        // Returned for both paths; this class keeps no reference.
        return bitmap
    }

    // Rounded progress bar with its percentage drawn at the right end; the text takes
    // the fill color wherever the filled part covers it. Radius and text size are unscaled.
    fun renderProgressBar(
        width: Int,
        height: Int,
        cornerRadius: Float,
        progress: Float,
        typeface: Typeface,
        textSize: Float,
        color: Int,
        size: BitmapRenderer.Dimension
    ): Bitmap {
        // Recomputed from size rather than passed in; every shown caller passes the same size it
        // rendered with, so a design unit here equals one in the caller's layout.
        val scaleRatio = computeScaleRatio(size)
        val widthF = width.toFloat()
        // Truncated like the widget bitmap: width 58 and height 14 at ratio 2 give 116 by 28
        // pixels.
        val scaledWidth = (widthF * scaleRatio).toInt()
        val scaledHeight = (height * scaleRatio).toInt()
        // Both scaled sides must be at least 1, since createBitmap throws for a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val path = Path()
        val right = scaledWidth.toFloat()
        val bottom = scaledHeight.toFloat()
        // Corner radius in pixels: 8 units at ratio 2 give 16.
        val radius = cornerRadius * scaleRatio
        // The rounded outline of the whole bar; clipping to it confines every later draw,
        // including the text layer, to the track's shape.
        path.addRoundRect(0f, 0f, right, bottom, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        // Track color for the unfilled part; it fits in Int, so no toInt() is needed.
        paint.color = 0x26FFFFFF
        // The full-width track is painted first so the fill drawn next covers its left part.
        canvas.drawRoundRect(0f, 0f, right, bottom, radius, radius, paint)
        paint.color = Color.WHITE
        // The fill ends at progress × ratio × width: 0.45 × 2 × 58 gives 52.2 px. Progress 0 gives
        // a zero-width rect; above 1 the rect runs past the right edge and the clip cuts it off.
        canvas.drawRoundRect(0f, 0f, progress * scaleRatio * widthF, bottom, radius, radius, paint)
        // Opens an offscreen layer over the bar, so the text and the SRC_IN fill below act only on
        // the glyphs; without it SRC_IN would also find the white fill already in the bitmap and
        // recolor it.
        val saveLayer = canvas.saveLayer(0f, 0f, right, bottom, null)
        // Rounded to a whole percent: 0.456 gives 45.6 and then "46%"; progress 1.2 shows "120%"
        // even though the fill is clipped at the edge.
        val percentText = "${(100 * progress).roundToInt()}%"
        paint.color = Color.WHITE
        paint.typeface = typeface
        // Text size is scaled here, so callers pass design units: 6 at ratio 2 gives 12 px.
        paint.textSize = textSize * scaleRatio
        paint.textAlign = Paint.Align.LEFT
        // The text's right edge is placed 6 units in from the bar's right end: for width 58 at
        // ratio 2 that is 104 px minus the measured text width. The y is textCenterOffset over the
        // whole bar height, since the bar's top is 0.
        canvas.drawText(
            percentText,
            ((width - 6) * scaleRatio).toInt() - paint.measureText(percentText),
            textCenterOffset(paint, scaledHeight),
            paint
        )
        // SRC_IN keeps the source only where the layer already has pixels, so the fill rect drawn
        // next shows only through the glyphs.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        paint.color = color
        // Same rectangle as the white fill, so exactly the glyph parts lying over the fill take
        // color, and glyphs past the fill's end stay white.
        canvas.drawRoundRect(0f, 0f, widthF * progress * scaleRatio, bottom, radius, radius, paint)
        // Clears the transfer mode so the paint no longer draws with SRC_IN.
        paint.xfermode = null
        // Composites the layer onto the bitmap with normal blending, leaving recolored glyphs over
        // the white fill and white glyphs over the track.
        canvas.restoreToCount(saveLayer)
        // The caller draws this bitmap onto its canvas and is responsible for recycling it, as all
        // three layouts do.
        return bitmap
    }
}
