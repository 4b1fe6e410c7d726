/*
 * Draws the calendar widget into fresh ARGB_8888 bitmaps at three sizes. Each size is scaled by
 * computeScaleRatio, so layout numbers stay in unscaled units and are multiplied when drawn. The
 * small and medium paths follow one flow: fill a rounded background, choose text colors and fonts
 * from RenderOptions, then draw the weekday, day number and month with one reused Paint. The
 * background is a theme image from the app's themes folder when its name contains "webp",
 * otherwise a hex color or a fixed value. The large and medium paths also lay out a month grid
 * from cellCount, firstDayOffset and weekDays, with row 0 as weekday headers. No state is kept
 * between calls, and renderBySize passes its arguments to renderWidget.
 */
package app.widget.calendar

import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import app.widget2.CustomFont
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.renderWidget
import app.widget2.textCenterOffset
import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
import java.time.OffsetDateTime
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Renders calendar widget bitmaps.
 *
 * @param context Application context.
 */
class CalendarWidgetRenderer3(override val context: Context) : BitmapRenderer, CalendarDrawer {

    /**
     * Render small widget.
     *
     * @param dimension Small widget dimension.
     * @param extra Widget runtime data.
     * @param now Now time.
     * @param sundayFirst Sunday or Monday is first?
     * @return Rendered small widget bitmap.
     */
    override fun renderSmall(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        now: OffsetDateTime,
        sundayFirst: Boolean,
        options: RenderOptions?
    ): Bitmap {
        // Every size in this method is in unscaled units multiplied by this ratio; the bitmap size
        // is then cut to whole pixels, so a scaled width of 155.5 becomes 155.
        val scaleRatio = computeScaleRatio(dimension)
        val bitmap = Bitmap.createBitmap(
            (dimension.width * scaleRatio).toInt(),
            (dimension.height * scaleRatio).toInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)

        val paint = Paint()
        val isTheme = options?.themeConfig is ThemeWidgetConfigExtraData.Calendar
        val background = options?.background
        // A theme background whose name has no "webp" is read as a hex color string. toLong(16)
        // then toInt keeps the low 32 bits, so an eight-digit ARGB string maps to a color int. A
        // non-hex string throws NumberFormatException.
        val bgValue = if (isTheme && background != null && !background.contains("webp")) {
            background.toLong(16)
        } else {
            0xFF1C1C1E
        }

        // bg image
        if (isTheme && background != null && background.contains("webp")) {
            // The image branch clips the canvas to the same rounded rectangle, radius 20 scaled,
            // that the color branch fills. The clip is never restored, so the text drawn later is
            // clipped to it too.
            val path = Path().apply {
                addRoundRect(
                    RectF(
                        0f, 0f,
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat()
                    ),
                    20 * scaleRatio,
                    20 * scaleRatio,
                    Path.Direction.CW
                )
            }
            canvas.apply {
                clipPath(path)
                // The image is loaded from the themes folder under the app's files directory and
                // stretched over the whole bitmap; if createFromPath returns null, nothing is
                // drawn and the clipped area stays transparent.
                val drawable = Drawable.createFromPath(context.filesDir.toString() + "/themes/" + background)
                drawable?.setBounds(0, 0, bitmap.width, bitmap.height)
                drawable?.draw(this)
            }
        } else {
            canvas.apply {
                drawRoundRect(
                    RectF(Rect(0, 0, bitmap.width, bitmap.height)),
                    20 * scaleRatio,
                    20 * scaleRatio,
                    paint.apply { color = bgValue.toInt() }
                )
            }
        }

        // 动态提取颜色
        val wlColor = if (isTheme && options?.themeConfig is ThemeWidgetConfigExtraData.Calendar) {
            // The repeated type test in the condition lets options.themeConfig be used as Calendar
            // here without a cast. The triple is ordered highlight, date, secondary, and these
            // color the weekday, day number and month below; a missing date or secondary color
            // falls back to the same value as in the non-theme triple.
            val calData = options.themeConfig
            val hColor = calData.highlightColor.toLong(16).toInt()
            val dColor = calData.dateColor?.toLong(16)?.toInt() ?: -1
            val mColor = options.secondaryColor?.toLong(16)?.toInt() ?: -0x1b1b1c
            Triple(hColor, dColor, mColor)
        } else {
            Triple(-0xbccf, -1, -0x1b1b1c)
        }
        val week = wlColor.first
        val day = wlColor.second
        val month = wlColor.third

        // Load fonts.
        val fontFamilyRegular = ResourceLoader.loadTypeface(R.font.montserrat_regular, context)
        val fontFamilyMedium = ResourceLoader.loadTypeface(R.font.montserrat_medium, context)
        val fontFamilyLight = ResourceLoader.loadTypeface(R.font.montserrat_light, context)

        // This test reads the background string, not the theme name. In both cases the first font
        // styles the weekday line, the second the day number and the third the month; only the
        // weekday font changes, light instead of regular.
        val (fontFamilyDay, fontFamilyWeek, fontFamilyMonth) =
            if (options?.background?.contains("Aesthetic-plant") == true) {
            Triple(fontFamilyLight, fontFamilyMedium, fontFamilyLight)
        } else {
            Triple(fontFamilyRegular, fontFamilyMedium, fontFamilyLight)
        }

        // Weekday
        paint.typeface = fontFamilyDay
        paint.textAlign = Paint.Align.CENTER
        paint.color = week
        paint.textSize = 22f * scaleRatio
        // The full name is lowercased, then its first character is uppercased with Locale.ROOT, so
        // a name in any case comes out capitalised, e.g. "MONDAY" becomes "Monday".
        val weekdayFull = now.dayOfWeek.getDisplayName(
            java.time.format.TextStyle.FULL, context.currentLocale()
        ).lowercase(java.util.Locale.ROOT).replaceFirstChar { 
            it.uppercase(java.util.Locale.ROOT)
        }
        // If the capitalised full name is wider than 96 scaled units (cut to an int) at the
        // 22-unit size, the short name is used with the same capitalisation; it is not shortened
        // any further.
        val finalWeekday = if (paint.measureText(weekdayFull) > (96 * scaleRatio).toInt()) {
            now.dayOfWeek.getDisplayName(java.time.format.TextStyle.SHORT, context.currentLocale())
                .lowercase(java.util.Locale.ROOT).replaceFirstChar { 
                    it.uppercase(java.util.Locale.ROOT)
                }
        } else {
            weekdayFull
        }

        // ── 缩小放大：weekday绘制时以半宽定位基准x ──
        val drawWeekday = {
            (dimension.halfWidth * scaleRatio).toInt().toFloat()
        }.let { dWeekday -> dWeekday() }
        // drawWeekday is the center x shared by all three lines: half the widget width times the
        // ratio, cut to whole pixels. Each baseline is a box top plus textCenterOffset for that
        // box's height; the weekday box starts at 14 and is 33 tall.
        val weekdayBaseline = 14 * scaleRatio

        canvas.drawText(
            finalWeekday,
            drawWeekday,
            (weekdayBaseline + textCenterOffset(paint, (33 * scaleRatio).toInt()).toFloat()),
            paint
        )

        // Day
        paint.typeface = fontFamilyWeek
        paint.textAlign = Paint.Align.CENTER
        paint.color = day
        // The day number uses a 64-unit size in a 51-unit box starting at 53, on the same center x
        // as the weekday.
        paint.textSize = 64f * scaleRatio
        canvas.drawText(
            now.dayOfMonth.toString(),
            drawWeekday,
            (53 * scaleRatio + textCenterOffset(paint, (51 * scaleRatio).toInt()).toFloat()),
            paint
        )

        // Month
        paint.typeface = fontFamilyMonth
        paint.textAlign = Paint.Align.CENTER
        paint.color = month
        paint.textSize = 14f * scaleRatio
        // The month name gets the same capitalisation as the weekday, then a space and now.year;
        // it sits in a 21-unit box starting at 112.
        val monthFull = now.month.getDisplayName(
            java.time.format.TextStyle.FULL, context.currentLocale()
        ).lowercase(java.util.Locale.ROOT).replaceFirstChar { 
            it.uppercase(java.util.Locale.ROOT)
        }
        canvas.drawText(
            "$monthFull ${now.year}",
            drawWeekday,
            (112 * scaleRatio +
                    textCenterOffset(paint, (21 * scaleRatio).toInt())),
            paint
        )

        return bitmap
    }

    /**
     * Draws a full-month grid. The background, colors and fonts here are fixed values and do not
     * depend on options.
     */
    override fun renderLarge(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        now: OffsetDateTime,
        sundayFirst: Boolean,
        options: RenderOptions?
    ): Bitmap {
        val scaleRatio = computeScaleRatio(dimension)
        val bitmap = Bitmap.createBitmap(
            (dimension.width * scaleRatio).toInt(),
            (dimension.height * scaleRatio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        val paint = Paint()

        // Background
        canvas.apply {
            drawRoundRect(
                RectF(Rect(0, 0, bitmap.width, bitmap.height)),
                20 * scaleRatio,
                20 * scaleRatio,
                paint.apply { color = 0xff1c1c1e.toInt() })
        }

        // Title
        paint.typeface = ResourceLoader.loadTypeface(R.font.montserrat_medium, context)
        paint.color = 0xffe2362c.toInt()
        paint.textSize = 25f * scaleRatio
        paint.textAlign = Paint.Align.CENTER
        // Kotlin's uppercase() does not depend on locale, so the title is the full month name in
        // capitals followed by the year; its baseline is half of a 38-unit box plus
        // textCenterOffset for that box.
        val title = now.month.getDisplayName(java.time.format.TextStyle.FULL, context.currentLocale()).uppercase()
        canvas.drawText(
            "$title ${now.year}",
            dimension.width / 2.0f * scaleRatio,
            38 * 0.5f * scaleRatio +
                    textCenterOffset(paint, (38 * scaleRatio).toInt()) +
                    0f,
            paint
        )

        // Weekday.
        val dayCount = cellCount(now, true)
        // These helpers are called with true. Cells 0 to 6 are the header row, and date numbering
        // starts after them, shifted by firstDayOffset.
        val firstDayOffset = firstDayOffset(now, true)
        val weeks = weekDays(true)
        val weekdayTitle = weeks.map {
            it.getDisplayName(java.time.format.TextStyle.SHORT, context.currentLocale())
                .first().uppercase()
        }


        // Custom row height and should show solun.
        val weeksCount = ceil(dayCount / 7f)
        val shouldShowSolun = weeksCount > 6f

        val defaultWeekHeight = if (shouldShowSolun) 15 else 16
        val defaultRowY = if (shouldShowSolun) 75 else 77
        val defaultHeight = if (shouldShowSolun) 20 else 22

        // Each cell index maps to column i % 7 and row i / 7, and its date is i - 7 -
        // firstDayOffset + 1. With firstDayOffset 3, cell 10 (row 1, column 3) is day 1, while
        // cell 9 gives 0 and is skipped, which leaves blanks at the start of the first date row.
        for (i in 0 until dayCount) {
            val y = i / 7
            val x = i % 7
            val d = i - 7 - firstDayOffset

            // Columns 0 and 6 get the half-alpha color; in the header row it is overridden anyway.
            if (x == 0 || x == 6) {
                paint.color = 0x80ffffff.toInt()
            } else {
                paint.color = 0xffffffff.toInt()
            }

            val day = d + 1
            if (y == 0) {
                paint.color = 0x80ffffff.toInt()

                paint.textSize = (17 * scaleRatio).toInt().toFloat()
                paint.textAlign = Paint.Align.CENTER
                paint.typeface = ResourceLoader.loadTypeface(R.font.montserrat_regular, context)
                // Header x is (41x + 38) times the ratio, the same center as finalX for date
                // cells, so column 0 sits at 38 and column 6 at 284 unscaled. Cell 0 is a header,
                // so the CENTER alignment set here is already in place when date cells draw.
                canvas.drawText(
                    weekdayTitle[x],
                    (36 * (x + 1) + (20 - 36 / 2f) + 5f * x) * scaleRatio,
                    (defaultRowY * scaleRatio).toInt() + textCenterOffset(
                        paint,
                        (defaultHeight * scaleRatio).toInt()
                    ),
                    paint
                )
            } else if (day > 0) {
                paint.textSize = (17 * scaleRatio).toInt().toFloat()
                paint.typeface = ResourceLoader.loadTypeface(R.font.montserrat_light, context)
                // Rows step by box height plus gap: 77 + 38y in normal spacing and 75 + 35y in
                // compact spacing, so the first date row starts at 115 or 110.
                val rowY = defaultRowY + y * (defaultHeight + defaultWeekHeight)
                val finalX = 36 * (x + 0.5f) + 20 + 5f * x
                // Today gets a 15-unit accent circle centered in its box. The paint is then set to
                // opaque for the number, so a weekend date that is today is drawn opaque, not half
                // alpha.
                if (day == now.dayOfMonth) {
                    paint.color = 0xffe2362c.toInt()
                    canvas.drawCircle(
                        finalX * scaleRatio,
                        (rowY * scaleRatio).toInt() + defaultHeight / 2f * scaleRatio,
                        15f * scaleRatio,
                        paint
                    )
                    paint.color = 0xffffffff.toInt()
                }

                canvas.drawText(
                    day.toString(),
                    finalX * scaleRatio,
                    (rowY * scaleRatio).toInt() + textCenterOffset(
                        paint,
                        (defaultHeight * scaleRatio).toInt()
                    ),
                    paint
                )
            }
        }

        return bitmap
    }

    /**
     * Splits the widget into a left block (weekday, day number and month centered on x = 65) and a
     * month grid on the right that starts at x = 146, with colors and images taken from options.
     */
    override fun renderMedium(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        now: OffsetDateTime,
        sundayFirst: Boolean,
        options: RenderOptions?
    ): Bitmap {
        val s = computeScaleRatio(dimension)
        val isTheme = options?.themeConfig is ThemeWidgetConfigExtraData.Calendar
        val background = options?.background
        
        // Same background rule as the small widget, with a 22-unit corner radius.
        val bgValue = if (isTheme && background != null && !background.contains("webp")) {
            background.toLong(16)
        } else {
            0xFF1C1C1E
        }

        // selToday colors the date numbers in columns 1 to 5, and otherDate colors the headers and
        // columns 0 and 6. Both read options only for a Calendar theme, and each !! follows a null
        // check on the same property.
        val selToday = if (isTheme && options?.primaryColor != null) options.primaryColor!!.toLong(16).toInt() else -1
        val otherDate = if (isTheme && options?.secondaryColor != null) options.secondaryColor!!.toLong(16).toInt() else -0x7f000001
        
        val calData = if (isTheme) options?.themeConfig as? ThemeWidgetConfigExtraData.Calendar else null
        // todayTextClr decides how today is marked below: a nonzero value draws a filled circle
        // with the number on top, while a value that parses to 0 cuts the number out of the
        // circle.
        val todayBgc = if (isTheme) calData?.highlightColor?.toLong(16)?.toInt() ?: -0x1dc9d4 else -0x1dc9d4
        val todayTextClr = if (isTheme) calData?.highlightTextColor?.toLong(16)?.toInt() ?: -1 else -1

        val bitmap = Bitmap.createBitmap(
            (dimension.width * s).toInt(),
            (dimension.height * s).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        val paint = Paint()
        // Anti-aliasing stays on for every shape and text drawn with this paint, including the
        // cut-out cell bitmap.
        paint.isAntiAlias = true
        
        // bg image
        if (isTheme && background != null && background.contains("webp")) {
            val path = Path().apply {
                addRoundRect(
                    RectF(
                        0f, 0f,
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat()
                    ),
                    22 * s,
                    22 * s,
                    Path.Direction.CW
                )
            }
            canvas.apply {
                clipPath(path)
                val drawable = Drawable.createFromPath(context.filesDir.toString() + "/themes/" + background)
                drawable?.setBounds(0, 0, bitmap.width, bitmap.height)
                drawable?.draw(this)
            }
        } else {
            canvas.apply {
                drawRoundRect(
                    RectF(Rect(0, 0, bitmap.width, bitmap.height)),
                    22 * s,
                    22 * s,
                    paint.apply { color = bgValue.toInt() })
            }
        }

        val fontRegular = ResourceLoader.loadTypeface(R.font.montserrat_regular, context)
        val fontMedium = ResourceLoader.loadTypeface(R.font.montserrat_medium, context)
        
        // Theme names are matched by substring in order, and the first match wins. Each triple
        // holds day number (62 units), weekday (18) and month (18); the branches differ only in
        // text color.
        val (fCwe, fCnu, fCmo) = if (options?.themeName?.contains("Aesthetic-redheart") == true) {
            Triple(
                CustomFont(fontRegular, 62f * s, -1),
                CustomFont(fontMedium, 18f * s, -0x80809),
                CustomFont(fontMedium, 18f * s, -1)
            )
        } else if (options?.themeName?.contains("Aesthetic-cypherpunk") == true) {
            Triple(
                CustomFont(fontRegular, 62f * s, -0xff958f),
                CustomFont(fontMedium, 18f * s, -0xff958f),
                CustomFont(fontMedium, 18f * s, -0xff958f)
            )
        } else if (options?.themeName?.contains("IOS-colorful") == true) {
            Triple(
                CustomFont(fontRegular, 62f * s, -1),
                CustomFont(fontMedium, 18f * s, -1),
                CustomFont(fontMedium, 18f * s, -1)
            )
        } else if (options?.themeName?.contains("Live-DallasCowboys") == true) {
            Triple(
                CustomFont(fontRegular, 62f * s, -1),
                CustomFont(fontMedium, 18f * s, -1),
                CustomFont(fontMedium, 18f * s, -1)
            )
        } else {
            Triple(
                CustomFont(fontRegular, 62f * s, -1),
                CustomFont(fontMedium, 18f * s, -1),
                CustomFont(fontMedium, 18f * s, -0x1dc9d4)
            )
        }

        // Weekday
        paint.typeface = fCnu.font
        paint.color = fCnu.textColor
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = fCnu.fontSize
        val weekday = now.dayOfWeek.getDisplayName(
            java.time.format.TextStyle.FULL, context.currentLocale()
        ).uppercase()
        // The weekday is the uppercased full name, replaced by the short name if it is wider than
        // 120 scaled units; it sits in a 27-unit box starting at 87.
        val finalWeekday = if (paint.measureText(weekday) > (120 * s).toInt()) {
            now.dayOfWeek.getDisplayName(java.time.format.TextStyle.SHORT, context.currentLocale()).uppercase()
        } else {
            weekday
        }
        canvas.drawText(
            finalWeekday,
            65f * s,
            87f * s + textCenterOffset(paint, (27 * s).toInt()).toFloat(),
            paint
        )

        // Day
        paint.typeface = fCwe.font
        paint.color = fCwe.textColor
        paint.textSize = fCwe.fontSize
        // The day number's box starts at the top edge and is 93 tall, so its baseline is
        // textCenterOffset alone; it keeps the CENTER alignment set for the weekday.
        canvas.drawText(
            now.dayOfMonth.toString(), 65f * s,
            textCenterOffset(paint, (93 * s).toInt()),
            paint
        )

        // Month
        paint.typeface = fCmo.font
        paint.textSize = fCmo.fontSize
        paint.color = fCmo.textColor
        val month = now.month.getDisplayName(
            java.time.format.TextStyle.FULL,
            context.currentLocale()
        ).uppercase()
        
        // The month box starts at 110 (cut to an int after scaling) and is 27 tall; unlike the
        // small widget, no year is added.
        canvas.drawText(
            month, 65f * s, ((110 * s).toInt() +
                    textCenterOffset(paint, (27 * s).toInt())).toFloat(),
            paint
        )

        val firstDayOffset = firstDayOffset(now, true)
        val dayCount = cellCount(now, true)
        val weeks = weekDays(true)
        val weekdayTitle = weeks.map {
            it.getDisplayName(java.time.format.TextStyle.SHORT, context.currentLocale())
                .first().uppercase()
        }

        // Grid constants are unscaled. Column centers are 22x + 157 for both headers and dates
        // (146 + 22 × (x + 0.5)), so column 6 sits at 289 before scaling; gap is 0, so its terms
        // add nothing.
        val columnWidth = 22f
        val columnStart = 146f
        val gap = 0f

        // More than six rows, header included, shrinks row height from 22 to 18. weekY centers the
        // rows vertically in unscaled units: for a height of 170 with 6 rows of 22 it is (170 −
        // 132) / 2 = 19.
        val weekCount = ceil(dayCount / 7f).roundToInt()
        val shouldShowSolun = weekCount > 6
        val defaultHeight = if (shouldShowSolun) 18 else 22
        val weekY = (dimension.height - weekCount * defaultHeight) / 2f

        // The text size is set once for the whole grid, cut to whole pixels, and the loop never
        // changes it.
        paint.textSize = (11 * s).toInt().toFloat()

        for (i in 0 until dayCount) {
            val y = i / 7
            val x = i % 7
            // Same cell-to-date mapping as the large grid: row 0 holds headers, and cell i shows i
            // − 7 − firstDayOffset + 1 when that is positive.
            val d = i - 7 - firstDayOffset

            if (y == 0) {
                paint.color = otherDate
                paint.typeface = ResourceLoader.loadTypeface(R.font.montserrat_regular, context)
                paint.textAlign = Paint.Align.CENTER

                canvas.drawText(
                    weekdayTitle[x],
                    ((columnWidth * (x + 1) + (columnStart - columnWidth / 2f +
                            (x * gap))) * s),
                    textCenterOffset(
                        paint, (defaultHeight * s).toInt()
                    ) + weekY * s,
                    paint
                )
            } else if (d + 1 > 0) {
                val day = d + 1

                if (x == 0 || x == 6) {
                    paint.color = otherDate
                } else {
                    paint.color = selToday
                }

                paint.typeface = ResourceLoader.loadTypeface(R.font.montserrat_light, context)
                // Date rows sit y boxes below weekY with no extra gap, so the header takes row 0
                // at weekY itself.
                val rowY = (y * defaultHeight + weekY)

                val finalX = columnWidth * (x + 0.5f) + columnStart + gap * x

                if (day == now.dayOfMonth) {
                    // custom background color
                    if (todayTextClr != 0) {
                        paint.color = todayBgc
                        // The circle has a fixed 10-unit radius centered in the row box; with
                        // compact 18-unit rows it overhangs the box by 1 unit at top and bottom.
                        canvas.drawCircle(
                            finalX * s,
                            defaultHeight / 2f * s + (rowY * s),
                            10f * s,
                            paint
                        )
                        paint.color = todayTextClr
                        canvas.drawText(day.toString(), finalX * s,
                            textCenterOffset(paint, (defaultHeight * s).toInt()) + rowY * s, paint)
                    } else {
                        // 转成 Bitmap
                        val dayHeight = (defaultHeight * s).toInt()
                        val dayBitmap = Bitmap.createBitmap(
                            (columnWidth * s).toInt(),
                            dayHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val dayCanvas = Canvas(dayBitmap)
                        paint.textAlign = Paint.Align.CENTER

                        val centerX = columnWidth / 2f * s
                        dayCanvas.drawText(
                            day.toString(),
                            centerX,
                            textCenterOffset(paint, dayHeight),
                            paint
                        )

                        // With SRC_OUT the circle keeps its color only where the cell bitmap was
                        // transparent, so the digit pixels become transparent holes and the
                        // background shows through them. The radius is half the box height, so the
                        // circle touches the cell's top and bottom.
                        paint.color = todayBgc
                        paint.xfermode =
                            PorterDuffXfermode(PorterDuff.Mode.SRC_OUT) // 提取背景--从背景中挖空
                        val radius = defaultHeight / 2f * s

                        dayCanvas.drawCircle(
                            centerX,
                            radius,
                            radius,
                            paint
                        )
                        // The xfermode must be cleared before the cell is drawn onto the main
                        // canvas, or SRC_OUT would also erase the background there. The cell's
                        // left edge is finalX minus half a column, which keeps it centered.
                        paint.xfermode = null

                        canvas.drawBitmap(
                            dayBitmap,
                            finalX * s - centerX,
                            rowY * s,
                            paint
                        )
                    }
                } else {
                    // Other dates are drawn as plain text in the column color chosen above.
                    canvas.drawText(
                        day.toString(),
                        finalX * s,
                        textCenterOffset(paint, (defaultHeight * s).toInt()) + rowY * s,
                        paint
                    )
                }
            }
        }

        return bitmap
    }

    /**
     * Passes all arguments unchanged to renderWidget; now is nullable here, unlike in the
     * size-specific methods.
     */
    override fun renderBySize(
        size: WidgetSize,
        extra: WidgetExtraData?,
        now: OffsetDateTime?,
        sundayFirst: Boolean,
        options: RenderOptions?
    ): Bitmap {
        return renderWidget(size, extra, now, sundayFirst, options)
    }
}
