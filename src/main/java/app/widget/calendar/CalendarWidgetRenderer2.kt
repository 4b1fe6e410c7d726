/*
 * Draws calendar widgets into new ARGB bitmaps in three sizes. Each render method builds a canvas
 * sized to dimen times computeScaleRatio and paints a rounded background. It then draws a heading
 * and walks a seven-column grid, whose first row holds weekday labels and whose later rows hold
 * day numbers. Layout constants are in dimen units and are multiplied by scaleFactor at each draw
 * call. The small and medium methods take colors, blur and highlight assets from renderOptions
 * only when its extraData is a Calendar, parsing hex strings in base 16, while the large method
 * uses fixed colors. One Paint per call is changed step by step, so the order of its setter calls
 * decides how each element looks.
 */
package app.widget.calendar

import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.textCenterOffset
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import app.widget2.BitmapRenderer.Dimension
import app.widget2.CustomFont
import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData.Calendar
import dto.WidgetExtraData
import java.time.OffsetDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt
import fendedor.ios.widget.topwidgets.R

/**
 * Holds no state besides context, which supplies the locale, fonts and filesDir. Each call builds
 * its own Bitmap, Canvas and Paint.
 */
class CalendarWidgetRenderer2(override val context: Context) : CalendarDrawer, BitmapRenderer {

    override fun renderSmall(
        dimen: Dimension,
        extraData: WidgetExtraData?,
        effectiveTime: OffsetDateTime,
        isSundayFirst: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap {
        // Every layout number below is in dimen units; multiplying by this ratio gives pixels, and
        // the bitmap size is truncated with toInt.
        val scaleFactor = computeScaleRatio(dimen)

        val result = Bitmap.createBitmap(
            (dimen.width * scaleFactor).toInt(),
            (dimen.height * scaleFactor).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvasTemp = Canvas(result)
        val paint = Paint()

        // True only when renderOptions is non-null and its extraData is a Calendar; every themed
        // value below falls back to a default when it is false.
        val productId = renderOptions?.extraData is Calendar

        // A background ending in webp names an image file, which this method does not draw, so it
        // falls back to the default color; other strings are parsed as hex. The value stays a Long
        // until paint.color converts it.
        val backgroundColor =
            if (productId && renderOptions != null && renderOptions.background != null && !renderOptions.background.endsWith(
                    "webp"
                )
            ) renderOptions.background.toLong(16)
            else Color.WHITE
        // Hex strings become ARGB after toInt truncation; a six-digit string such as "112233"
        // gives 0x00112233, whose alpha byte is zero.
        val dateColor = if (productId && renderOptions != null && renderOptions.dayColor != null) renderOptions.dayColor.toLong(
            16
        ).toInt()
        else Color.BLACK

        // Used for weekday headings and for columns 0 and 6; the default sets only the alpha byte
        // to 0x80, with zero color channels.
        val holidayColor =
            if (productId && renderOptions != null && renderOptions.weekendColor != null) renderOptions.weekendColor.toLong(
                16
            ).toInt()
            else (0x80 shl 24)

        // The cast cannot throw here because productId already checked the type; the default ORs a
        // full alpha byte onto a 24-bit color.
        val strokeOption =
            if (productId) (renderOptions?.extraData as Calendar).highlightColor.toLong(16)
                .toInt()
            else (0xFF shl 24) or 0xE63134
        // A value of 0, for example from a parsed "0", sends today's cell to the cut-out branch
        // below instead of a filled circle with text.
        val subDataColor = if (productId) {
            (renderOptions?.extraData as? Calendar)?.highlightTextColor?.toLong(16)?.toInt()
                ?: Color.WHITE
        } else Color.WHITE

        if (productId) {
            // The flag is compared through its string form, so null becomes "null" and gives
            // false; only text equal to "true" in any letter case turns blur on.
            val isNeedBlur = (renderOptions?.extraData as? Calendar)?.isNeedBlur
            if (isNeedBlur.toString().toBoolean()) {
                paint.maskFilter = BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL)
            }
        }


        val backgroundRect = Rect(0, 0, result.width, result.height)
        val backgroundFloat = RectF(backgroundRect)
        paint.color = backgroundColor.toInt()
        // The blur, if set, applies only to this rounded background; the mask filter is cleared
        // right after so headings and numbers stay sharp.
        canvasTemp.drawRoundRect(backgroundFloat, 20f * scaleFactor, 20f * scaleFactor, paint)
        paint.maskFilter = null

        paint.typeface =
            ResourceLoader.loadTypeface(R.font.app_font_medium, context)
        // A fixed heading color, replaced just below by the Calendar highlight color when one is
        // present.
        paint.color = (0xFFFD382D).toInt()

        if (renderOptions?.extraData is Calendar) {
            paint.color =
                renderOptions.extraData.highlightColor.toLong(16).toInt()
        }

        paint.textSize = 11f * scaleFactor
        // Full month name, uppercased, plus the year, left-aligned at x 16 because textAlign is
        // still Paint's default here. The box top 13 plus textCenterOffset of a 17-unit box gives
        // the baseline.
        canvasTemp.drawText(
            effectiveTime.month.getDisplayName(TextStyle.FULL, context.currentLocale()).uppercase()
                    + " " + effectiveTime.year,
            16f * scaleFactor,
            13f * scaleFactor + paint.textCenterOffset((17 * scaleFactor).toInt()),
            paint
        )

        // All three calls pass true, and columns 0 and 6 are then treated as weekend columns;
        // dayNames keeps only the first letter of each short weekday name, uppercased.
        val daysInMonth = getDaysInMonth(effectiveTime, true)
        val firstDayOfMonth = firstDayOffset(effectiveTime, true)
        val dayNames = weekDays(true)
            .map { it.getDisplayName(TextStyle.SHORT, context.currentLocale()).first().toString().uppercase() }

        // Example: 42 cells give 6 rows and 18-unit rows; 43 cells give 7 rows and 16-unit rows,
        // so the taller grid still fits.
        val numberOfRows = ceil(daysInMonth / 7f).roundToInt()
        val rowHeight = if (numberOfRows > 6) 16 else 18

        var rowPosition = 0
        var xOffset = 0
        var separator = 0

        // Cells run row by row: dayIndex 0..6 is the heading row, and separator turns later
        // indices into day numbers. With firstDayOfMonth 3, dayIndex 7..9 give separator -2..0 and
        // stay blank, and dayIndex 10 (row 1, column 3) gives day 1.
        repeat(daysInMonth) { dayIndex ->
            rowPosition = dayIndex / 7
            xOffset = dayIndex % 7
            separator = dayIndex - 7 - firstDayOfMonth + 1

            // The heading branch overwrites this color, so the choice only matters for day cells.
            if (xOffset == 0 || xOffset == 6) {
                paint.color = holidayColor
            } else paint.color = dateColor

            // textAlign CENTER is set only in this branch, yet day numbers depend on it; because
            // indices 0..6 always run first, it is in place before any day is drawn.
            if (rowPosition == 0) {
                paint.typeface =
                    ResourceLoader.loadTypeface(
                        R.font.app_font_regular,
                        context
                    )
                paint.color = holidayColor
                paint.textSize = (9 * scaleFactor).toInt().toFloat()
                paint.textAlign = Paint.Align.CENTER

                // x reduces to (xOffset + 0.5) * 18 + 11, the same cell center as xPos below:
                // column 0 gives 20 and column 6 gives 128.
                canvasTemp.drawText(
                    dayNames[xOffset],
                    ((xOffset + 1f) * 18 + 11 - 9f) * scaleFactor,
                    (30 * scaleFactor).toInt() + paint.textCenterOffset((rowHeight * scaleFactor).toInt()),
                    paint
                )
            } else if (separator > 0) {
                paint.typeface = ResourceLoader.loadTypeface(
                    R.font.app_font_regular, context
                )
                paint.textSize = (9 * scaleFactor).toInt().toFloat()

                // The heading row also sits at y 30, so row 1 starts at 30 + rowHeight, for
                // example 48 with 18-unit rows.
                val calculateYHeight = (rowPosition * rowHeight) + 30
                val cellWidth = 18f

                val xPos =
                    (xOffset + 0.5f) * cellWidth + 11

                // Only today's cell is highlighted; every other day falls through to the plain
                // drawText at the end.
                if (separator == effectiveTime.dayOfMonth) {
                    if (subDataColor != 0) {
                        paint.color = strokeOption
                        // A circle of radius 10 is centered in the cell; its y center is the
                        // truncated row top plus half the truncated row height.
                        canvasTemp.drawCircle(
                            xPos * scaleFactor,
                            (calculateYHeight * scaleFactor).toInt() + (rowHeight * scaleFactor).toInt() / 2f,
                            10f * scaleFactor,
                            paint
                        )
                        // The color switches after the circle so the number is drawn over it in
                        // the contrasting text color.
                        paint.color = subDataColor
                        canvasTemp.drawText(
                            separator.toString(),
                            xPos * scaleFactor,
                            (calculateYHeight * scaleFactor).toInt() + paint.textCenterOffset((rowHeight * scaleFactor).toInt()),
                            paint
                        )
                    } else {
                        // Day number is cut out of the highlight circle
                        val displayDay = separator.toString()
                        // The cell is drawn into its own bitmap so SRC_OUT removes pixels only
                        // inside that cell and not in the widget behind it. stringWidth and
                        // stringHeight are half the cell width and height, which centers the text
                        // and the circle, whose radius is half the row height, for example 9 units
                        // for 18-unit rows.
                        val stringWidth = cellWidth / 2 * scaleFactor
                        val stringHeight = rowHeight / 2f * scaleFactor
                        val stringOffset = xPos * scaleFactor - stringWidth

                        val width = (cellWidth * scaleFactor).toInt()
                        val height = (rowHeight * scaleFactor).toInt()
                        val img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(img)

                        // The number goes in first, in the current weekday or weekend color; only
                        // its alpha matters, because the next step keeps the circle only where
                        // this layer is empty.
                        canvas.drawText(
                            displayDay,
                            stringWidth,
                            paint.textCenterOffset(height),
                            paint
                        )
                        paint.color = strokeOption
                        // SRC_OUT keeps the source where the destination is transparent, so the
                        // circle survives everywhere except under the glyphs, leaving the number
                        // as a see-through hole.
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                        canvas.drawCircle(
                            stringWidth,
                            stringHeight,
                            stringHeight,
                            paint
                        )
                        // Reset before compositing; otherwise drawBitmap would also punch through
                        // the widget background.
                        paint.xfermode = null

                        // stringOffset is the cell's left edge, xPos minus half a cell, so the
                        // temporary bitmap lines up with the grid.
                        canvasTemp.drawBitmap(
                            img,
                            stringOffset,
                            (calculateYHeight * scaleFactor).toInt().toFloat(),
                            paint
                        )
                    }
                } else {
                    canvasTemp.drawText(
                        separator.toString(),
                        xPos * scaleFactor,
                        (calculateYHeight * scaleFactor).toInt() + paint.textCenterOffset((rowHeight * scaleFactor).toInt()),
                        paint
                    )

                }
            }
        }
        return result
    }

    /**
     * Draws today's weekday, a large day number and the month-year line in a left column, with the
     * month grid starting at x 161 on the right.
     */
    override fun renderMedium(
        dimen: Dimension,
        extraData: WidgetExtraData?,
        effectiveTime: OffsetDateTime,
        isSundayFirst: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap {
        val scaleFactor = computeScaleRatio(dimen)

        val productId = renderOptions?.extraData is Calendar

        val backgroundColor =
            if (productId && renderOptions != null && renderOptions.background != null && !renderOptions.background.endsWith(
                    "webp"
                )
            ) renderOptions.background.toLong(16)
            else Color.WHITE
        val dateColor = if (productId && renderOptions != null && renderOptions.dayColor != null) renderOptions.dayColor.toLong(
            16
        ).toInt()
        else Color.BLACK

        val holidayColor =
            if (productId && renderOptions != null && renderOptions.weekendColor != null) renderOptions.weekendColor.toLong(
                16
            ).toInt()
            else (0x80 shl 24)

        val strokeOption =
            if (productId) (renderOptions?.extraData as Calendar).highlightColor.toLong(16)
                .toInt()
            else (0xFF shl 24) or 0xE63134
        val subDataColor = if (productId) {
            (renderOptions?.extraData as? Calendar)?.highlightTextColor?.toLong(16)?.toInt()
                ?: Color.WHITE
        } else Color.WHITE

        // File name under filesDir/themes for an image drawn behind today's number in place of the
        // plain circle; null keeps the circle.
        val highlightBg: String? =
            if (productId) (renderOptions?.extraData as? Calendar)?.highlightBg
            else null

        // Only adds 4 units to the grid height used for vertical centering; null gives false.
        val kulomi: Boolean =
            if (productId) ((renderOptions?.extraData as? Calendar)?.isKulomi).toBoolean()
            else false


        // A single square, 22 units on a side, used by the cut-out step below. It is composited
        // whenever today's cell is reached, and it stays transparent unless the cut-out branch has
        // painted into it.
        val circleBitmapForFill = Bitmap.createBitmap(
            (22 * scaleFactor).toInt(),
            (22 * scaleFactor).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val circleCanvasForFill = Canvas(circleBitmapForFill)

        val result =
            Bitmap.createBitmap(
                (dimen.width * scaleFactor).toInt(),
                (dimen.height * scaleFactor).toInt(),
                Bitmap.Config.ARGB_8888
            )
        val canvasTemp = Canvas(result)
        val paint = Paint()

        // A background ending in webp is treated as an image file name; any other background goes
        // through backgroundColor instead.
        val glmString =
            if (productId && renderOptions != null && renderOptions.background != null && renderOptions.background.endsWith(
                    "webp"
                )
            ) renderOptions.background
            else null
        if (glmString != null) {
            val path = Path()
            val rectF = RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())
            path.addRoundRect(rectF, 22f * scaleFactor, 22f * scaleFactor, Path.Direction.CW)
            // The clip stays active on canvasTemp for every later draw, so headings and grid are
            // also trimmed to the 22-unit rounded corners.
            canvasTemp.clipPath(path)

            // If no drawable can be created from the file, the ?. chain skips drawing and the
            // clipped area stays transparent.
            Drawable.createFromPath("${context.filesDir}/themes/$glmString")?.apply {
                setBounds(
                    0,
                    0,
                    result.width,
                    result.height
                )
            }?.draw(
                canvasTemp
            )
        } else {
            val backgroundRect = Rect(0, 0, result.width, result.height)
            val backgroundFloat = RectF(backgroundRect)
            paint.color = backgroundColor.toInt()
            canvasTemp.drawRoundRect(backgroundFloat, 22f * scaleFactor, 22f * scaleFactor, paint)
        }
        val typefaceBold =
            ResourceLoader.loadTypeface(R.font.app_font_medium, context)
        val typefaceMedium =
            ResourceLoader.loadTypeface(
                R.font.app_font_regular,
                context
            )

        // Theme ids are matched by suffix. Each Triple holds, in order, the font, the
        // already-scaled size and the color for the weekday title, the large day number and the
        // month-year line. An unmatched or null id uses the last branch.
        val (titleData, dataTitle, dateTitle) =
            if (renderOptions?.themeId?.endsWith("Aesthetic-bleedheart") == true) {
                Triple(
                    CustomFont(
                        typefaceMedium,
                        18f * scaleFactor,
                        0xFFEEDCCB.toInt()
                    ),
                    CustomFont(
                        typefaceBold,
                        62f * scaleFactor,
                        0xFFEEDCCB.toInt()
                    ),
                    CustomFont(typefaceMedium, 16f * scaleFactor, 0x80EEDCCB.toInt())
                )
            } else if (renderOptions?.themeId?.endsWith("Anime-kulomi3d") == true) {
                Triple(
                    CustomFont(
                        typefaceBold,
                        18f * scaleFactor,
                        0xFFB47CEC.toInt()
                    ),
                    CustomFont(
                        typefaceBold,
                        62f * scaleFactor,
                        0xFF747277.toInt()
                    ),
                    CustomFont(typefaceMedium, 16f * scaleFactor, 0x806B4C93.toInt())
                )

            } else if (renderOptions?.themeId?.endsWith("Anime-Naruto") == true) {
                Triple(
                    CustomFont(
                        typefaceBold,
                        18f * scaleFactor,
                        0xFFFD912D.toInt()
                    ),
                    CustomFont(
                        typefaceBold,
                        62f * scaleFactor,
                        0xFF121212.toInt()
                    ),
                    CustomFont(typefaceMedium, 16f * scaleFactor, 0x80000000.toInt())
                )

            } else if (renderOptions?.themeId?.endsWith("Aesthetic-blue") == true) {
                Triple(
                    CustomFont(
                        typefaceBold,
                        18f * scaleFactor,
                        0xFF0092E5.toInt()
                    ),
                    CustomFont(
                        typefaceBold,
                        62f * scaleFactor,
                        0xFF0092E5.toInt()
                    ),
                    CustomFont(typefaceMedium, 16f * scaleFactor, 0x800092E5.toInt())
                )

            } else Triple(
                CustomFont(typefaceBold, 18f * scaleFactor, 0xFFFD382D.toInt()),
                CustomFont(
                    typefaceBold,
                    62f * scaleFactor,
                    0xFF121212.toInt()
                ),
                CustomFont(typefaceMedium, 16f * scaleFactor, 0x80000000.toInt())
            )
        paint.typeface = titleData.font
        paint.color = titleData.textColor
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = titleData.fontSize
        val dayWeek = effectiveTime.dayOfWeek.getDisplayName(
            TextStyle.FULL,
            context.currentLocale()
        )
        val pendingTitleHeight = (17 * scaleFactor).toInt()
        val tartget = dayWeek
        // The full weekday name is measured at the title size; if it is wider than 110 units, the
        // short form is drawn instead.
        val testDrawText = paint.measureText(tartget)
        val actualWidth = (110 * scaleFactor).toInt()
        // Fall back to the short day name when the full one is too wide
        val useExtra = testDrawText > actualWidth
        val show = if (useExtra) effectiveTime.dayOfWeek.getDisplayName(
            TextStyle.SHORT,
            context.currentLocale()
        ) else tartget
        // x is 110 / 1.375 = 80 units, the center of the left column since textAlign is CENTER;
        // the title box starts at 17 and is 27 units tall.
        canvasTemp.drawText(
            show,
            110 / 1.375f * scaleFactor,
            pendingTitleHeight + paint.textCenterOffset((27 * scaleFactor).toInt()),
            paint
        )

        //set appropriate font weight to day value
        paint.color = dataTitle.textColor
        paint.typeface = dataTitle.font
        paint.textSize = dataTitle.fontSize

        // The day number is centered in the box from 31 to 124 units (31 + 93).
        canvasTemp.drawText(
            effectiveTime.dayOfMonth.toString(),
            110 / 1.375f * scaleFactor,
            (31 * scaleFactor).toInt() + paint.textCenterOffset((93 * scaleFactor).toInt()),
            paint
        )

        // set appropriate font weight to date (month and year values)
        paint.color = dateTitle.textColor
        paint.typeface = dateTitle.font
        paint.textSize = dateTitle.fontSize
        paint.textAlign = Paint.Align.CENTER
        // Lowercasing with Locale.ROOT and then uppercasing the first character turns, for
        // example, "JAN" into "Jan", however the locale cases its short name.
        val monthShortStandaloneName =
            effectiveTime.month.getDisplayName(
                TextStyle.SHORT, context.currentLocale()
            ).lowercase(Locale.ROOT).replaceFirstChar { currentChar ->
                currentChar.uppercase()
            }
        // The box top reuses actualWidth, 110 units scaled, which places this line just below the
        // day number box.
        canvasTemp.drawText(
            "$monthShortStandaloneName ${effectiveTime.year}",
            110 / 1.375f * scaleFactor,
            actualWidth + paint.textCenterOffset((16 * scaleFactor).toInt()),
            paint
        )

        paint.textAlign = Paint.Align.CENTER
        val daysInMonth = getDaysInMonth(effectiveTime, true)
        val firstDayOfMonth = firstDayOffset(effectiveTime, true)
        val dayNames = weekDays(true)
            .map { it.getDisplayName(TextStyle.SHORT, context.currentLocale()).first().toString().uppercase() }

        // Example: 42 cells give 6 rows of 22 units, a 132-unit grid; 43 cells give 7 rows of 18
        // units, 126 units.
        val numberOfRows = ceil(daysInMonth / 7f).roundToInt()
        val rowHeight = if (numberOfRows > 6) 18 else 22

        val gridHeight = rowHeight * numberOfRows
        // Centers the grid vertically in dimen units before scaling. A height of 170 with a
        // 132-unit grid gives (170 - 132) / 2 = 19; with kulomi true the grid counts as 136 units
        // and the offset becomes 17.
        val startYOffset = (dimen.height - (if (kulomi) gridHeight + 4 else gridHeight)) / 2f

        var rowPosition = 0
        var xOffset = 0
        var separator = 0

        // Typeface and alignment are set once before the loop; later setters in the loop change
        // only color, size and xfermode.
        paint.typeface =
            ResourceLoader.loadTypeface(
                R.font.app_font_regular,
                context
            )
        paint.textAlign = Paint.Align.CENTER
        repeat(daysInMonth) { dayIndex ->
            rowPosition = dayIndex / 7
            xOffset = dayIndex % 7
            separator = dayIndex - 7 - firstDayOfMonth + 1

            if (xOffset == 0 || xOffset == 6) {
                paint.color = holidayColor
            } else paint.color = dateColor

            if (rowPosition == 0) {
                paint.color = holidayColor
                paint.textSize = (10 * scaleFactor).toInt().toFloat()
                // Column 0 gives x = 21 + 161 - 10 = 172 units, and each further column adds 21.
                canvasTemp.drawText(
                    dayNames[xOffset],
                    ((xOffset + 1f) * 21 + 161 - 10f) * scaleFactor,
                    paint.textCenterOffset((rowHeight * scaleFactor).toInt()) + startYOffset * scaleFactor,
                    paint
                )
            } else if (separator > 0) {
                paint.textSize = (11 * scaleFactor).toInt().toFloat()

                // Row top in dimen units; the heading row sits at startYOffset itself, so row 1
                // starts one rowHeight below it.
                val calculateYHeight = (rowPosition * rowHeight) + startYOffset
                val cellWidth = 21f
                val xPos = (xOffset + 0.5f) * cellWidth + 161

                if (separator == effectiveTime.dayOfMonth) {
                    if (subDataColor != 0) {
                        if (highlightBg != null) {
                            // The image is bounded to a square of radius 10 around the cell
                            // center, the same size as the circle in the else branch; a drawable
                            // that cannot be created draws nothing and leaves only the number.
                            Drawable.createFromPath("${context.filesDir}/themes/$highlightBg")?.apply {
                                val centerX = xPos * scaleFactor
                                val radius = 10f * scaleFactor // Same radius as circle
                                val centerY =
                                    (rowHeight * scaleFactor).toInt() / 2f + calculateYHeight * scaleFactor
                                setBounds(
                                    (centerX - radius).toInt(),
                                    (centerY - radius).toInt(),
                                    (centerX + radius).toInt(),
                                    (centerY + radius).toInt()
                                )
                            }?.draw(canvasTemp)
                        } else {
                            paint.color = strokeOption
                            canvasTemp.drawCircle(
                                xPos * scaleFactor,
                                (rowHeight * scaleFactor).toInt() / 2f + calculateYHeight * scaleFactor,
                                10f * scaleFactor,
                                paint
                            )
                        }
                        // The number is drawn over whichever of the image or the circle was
                        // painted.
                        paint.color = subDataColor
                        canvasTemp.drawText(
                            separator.toString(),
                            xPos * scaleFactor,
                            paint.textCenterOffset((rowHeight * scaleFactor).toInt()) + calculateYHeight * scaleFactor,
                            paint
                        )
                    } else {
                        // Day number is cut out of the highlight circle
                        val displayDay = separator.toString()
                        // Unlike the small renderer, the number goes straight into
                        // circleBitmapForFill in the weekday or weekend color; SRC_OUT then keeps
                        // the 10-unit circle only where glyphs are absent. rowHeight / 2 is
                        // integer division, giving 11 or 9.
                        val stringWidth = cellWidth / 2 * scaleFactor
                        val stringHeight = rowHeight / 2 * scaleFactor

                        circleCanvasForFill.drawText(
                            displayDay,
                            stringWidth,
                            paint.textCenterOffset((rowHeight * scaleFactor).toInt()),
                            paint
                        )
                        paint.color = strokeOption
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                        circleCanvasForFill.drawCircle(stringWidth, stringHeight, 10f * scaleFactor, paint)
                    }
                    // Cleared on both paths so the composite below and all later cells draw
                    // normally.
                    paint.xfermode = null
                    // Placed at the cell's left edge and row top; on the filled-circle path the
                    // bitmap is still transparent, so only the circle or image drawn earlier
                    // shows.
                    canvasTemp.drawBitmap(
                        circleBitmapForFill,
                        xPos * scaleFactor - cellWidth / 2 * scaleFactor,
                        calculateYHeight * scaleFactor,
                        paint
                    )
                } else {
                    canvasTemp.drawText(
                        separator.toString(),
                        xPos * scaleFactor,
                        paint.textCenterOffset((rowHeight * scaleFactor).toInt()) + calculateYHeight * scaleFactor,
                        paint
                    )
                }
            }
        }
        return result
    }

    /**
     * Does not read renderOptions: it draws fixed colors, the month heading and a grid of 36-unit
     * columns with 5-unit gaps starting at x 20.
     */
    override fun renderLarge(
        dimen: Dimension,
        extraData: WidgetExtraData?,
        effectiveTime: OffsetDateTime,
        isSundayFirst: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap {
        val scaleFactor = computeScaleRatio(dimen)

        val result = Bitmap.createBitmap(
            (dimen.width * scaleFactor).toInt(),
            (dimen.height * scaleFactor).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvasTemp = Canvas(result)
        val paint = Paint()

        val backgroundRect = Rect(0, 0, result.width, result.height)
        val backgroundFloat = RectF(backgroundRect)
        paint.color = Color.WHITE
        canvasTemp.drawRoundRect(backgroundFloat, 22f * scaleFactor, 22f * scaleFactor, paint)

        paint.typeface = ResourceLoader.loadTypeface(R.font.app_font_medium, context)
        paint.color = (0xFFFD382D).toInt()
        paint.textSize = 20f * scaleFactor

        canvasTemp.drawText(
            effectiveTime.month.getDisplayName(TextStyle.FULL, context.currentLocale()).uppercase()
                    + " " + effectiveTime.year,
            25f * scaleFactor,
            28f * scaleFactor + paint.textCenterOffset((30 * scaleFactor).toInt()),
            paint
        )

        val daysInMonth = getDaysInMonth(effectiveTime, true)
        val firstDayOfMonth = firstDayOffset(effectiveTime, true)
        // Unlike the smaller sizes, the whole short weekday name is kept, uppercased.
        val dayNames = weekDays(true).map {
            it.getDisplayName(TextStyle.SHORT, context.currentLocale()).uppercase()
        }

        val numberOfRows = ceil(daysInMonth / 7f).roundToInt()
        // Seven-row grids shrink both the row height and the gap, so the row pitch is 35 units
        // instead of 39.
        val rowHeight = if (numberOfRows > 6) 20 else 22
        val gapHeight = if (numberOfRows > 6) 15 else 17

        var rowPosition = 0
        var xOffset = 0
        var separator = 0

        repeat(daysInMonth) { dayIndex ->
            rowPosition = dayIndex / 7
            xOffset = dayIndex % 7
            separator = dayIndex - 7 - firstDayOfMonth + 1

            if (rowPosition == 0) {
                paint.typeface = ResourceLoader.loadTypeface(R.font.app_font_medium, context)
                // Headings use the same alpha-only color that weekend day numbers get below.
                paint.color = (0x80 shl 24)
                paint.textSize = (12 * scaleFactor).toInt().toFloat()
                paint.textAlign = Paint.Align.CENTER

                // x reduces to (xOffset + 0.5) * 36 + 20 + xOffset * 5, the same center as xPos:
                // column 0 gives 38 and column 6 gives 284.
                canvasTemp.drawText(
                    dayNames[xOffset],
                    ((xOffset + 1) * 36 + 20 - 36 / 2f + xOffset * 5) * scaleFactor,
                    (75 * scaleFactor).toInt() + paint.textCenterOffset((rowHeight * scaleFactor).toInt()),
                    paint
                )
            } else if (separator > 0) {
                paint.textSize = (17 * scaleFactor).toInt().toFloat()
                paint.typeface = ResourceLoader.loadTypeface(
                    R.font.app_font_regular, context
                )

                // Columns 0 and 6 use the weekend color; the highlight below can still override
                // either choice.
                if (xOffset == 6 || xOffset == 0) paint.color = (0x80 shl 24)
                else paint.color = Color.BLACK

                // Rows share the 75-unit top with the heading row; with 22-unit rows and 17-unit
                // gaps, row 2 starts at 2 * 39 + 75 = 153.
                val calculateYHeight = (rowPosition * (rowHeight + gapHeight)) + 75

                val xPos = (xOffset + 0.5f) * 36 + 20 + xOffset * 5

                // Today gets a 15-unit circle, and the color then becomes white so the shared
                // drawText below draws the number over it; other cells keep their column color.
                if (separator == effectiveTime.dayOfMonth) {
                    paint.color = 0xFFFD382D.toInt()
                    canvasTemp.drawCircle(
                        xPos * scaleFactor,
                        (rowHeight * scaleFactor).toInt() / 2f + (calculateYHeight * scaleFactor).toInt(),
                        15f * scaleFactor,
                        paint
                    )
                    paint.color = Color.WHITE
                }

                canvasTemp.drawText(
                    separator.toString(),
                    xPos * scaleFactor,
                    paint.textCenterOffset((rowHeight * scaleFactor).toInt()) + (calculateYHeight * scaleFactor).toInt(),
                    paint
                )
            }
        }
        return result
    }

    /**
     * Returns cellCount's value, which every render method uses as the number of grid cells to
     * loop over. Because indices 0..6 are the heading row, the value must cover the heading row
     * and the leading blanks as well as the days, or trailing days are never drawn.
     */
    fun getDaysInMonth(
        effectiveTime: OffsetDateTime,
        isSundayFirst: Boolean
    ) = cellCount(effectiveTime, isSundayFirst)
}
