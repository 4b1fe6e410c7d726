/*
 * Draws clock widget images into bitmaps in small, medium and large layouts, plus a strip holding
 * only the date. Each method first gets a scale from computeScaleRatio and makes a bitmap of the
 * given size times that scale. Every position is then written in design units and multiplied by
 * the same scale. The three full layouts share one drawing order: a background drawable clipped to
 * a rounded rectangle, the hours in a vertical fading gradient from createGradientPaint, the
 * minutes in solid magenta, then a weekday and date line split into white and blue parts. Only the
 * medium layout adds a month grid, built from the CalendarDrawer helpers cellCount, firstDayOffset
 * and weekDays.
 */
package app.widget.clock

import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.toColorInt
import app.vivo.ResourceLoader
import app.widget.calendar.CalendarDrawer
import app.widget2.BitmapRenderer
import app.widget2.WidgetBitmapRenderer
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.textCenterOffset
import dto.RenderOptions
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Implements all three renderer interfaces, so one instance can serve both the WidgetSize-based
 * date strip and the Dimension-based layouts. It holds no state beyond context and the fixed
 * colour stops, so each call builds its own bitmap, canvas and paints.
 */
class ClockWidgetRenderer3(override val context: Context) : BitmapRenderer, CalendarDrawer,
    WidgetBitmapRenderer {

    /**
     * Gradient stops for the hour digits, as colour string and position along the gradient. The
     * colour stays white while its alpha drops from opaque at 0 to partly transparent at 0.67 and
     * fully transparent at 1. The positions must rise and match the colours one to one, because
     * createGradientPaint splits this array into two parallel arrays.
     */
    private val colorStops = arrayOf(
        Pair("#ffffffff", 0.0f),
        Pair("#33ffffff",  0.67f),
        Pair("#00ffffff", 1.0f),
    )

    /**
     * Renders only the weekday-and-date line, centred horizontally in a strip sized per
     * WidgetSize. The white "WEEKDAY," part is drawn first, then the blue month and day part right
     * after its measured width.
     */
    override fun renderBitmap(
        time: OffsetDateTime,
        widgetSize: WidgetSize
    ): Bitmap {
        val scale = computeScaleRatio(
            dimension = BitmapRenderer.Dimension(
                width = widgetSize.width,
                height = widgetSize.height
            )
        )
        // Each Triple holds width and height in design units plus the font size. For example,
        // LARGE with scale 2 gives a 642 by 44 bitmap with 36px text. The when has no else branch,
        // so every WidgetSize value must appear here.
        val (w, h, fontSize) = when (widgetSize) {
            WidgetSize.SMALL -> {
                Triple(148, 10, 8f)
            }
            WidgetSize.MEDIUM -> {
                // 画布尺寸
                Triple(122, 10, 8f)
            }
            WidgetSize.LARGE -> {
                Triple(321, 22, 18f)
            }
        }

        // The dimensions are truncated toward zero, so fractional scaled sizes lose their
        // remainder.
        val bitmap = createBitmap((w * scale).toInt(), (h * scale).toInt())
        val canvas = Canvas(bitmap)
        val textPaint = Paint()
        // 临时测量文本尺寸用
        val tempBounds = Rect()
        textPaint.color = Color.WHITE
        textPaint.textSize = fontSize * scale
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.typeface = ResourceLoader.loadTypeface(R.font.font_3, context)
        // 1. 准备周几+日期的完整文本
        val dayOfWeekStr = time.dayOfWeek.getDisplayName(
            TextStyle.FULL,
            context.currentLocale()
        ).uppercase(Locale.ROOT)
        val monthStr = time.month.getDisplayName(
            TextStyle.SHORT,
            context.currentLocale()
        ).uppercase(Locale.ROOT)
        // The text is split into two strings so each part can be painted in its own colour. The
        // leading two spaces in dateString form the gap after the comma.
        val dateIgnore = "$dayOfWeekStr,"
        val dateString = "  $monthStr ${time.dayOfMonth}"

        // The full combined string is measured once, only to centre the whole line. Drawing still
        // happens in two pieces.
        val needClip = dateIgnore + dateString
        textPaint.getTextBounds(
            needClip,
            0,
            dateIgnore.length + dateString.length,
            tempBounds
        )
        // Half of the leftover width goes on each side. For example, a 300px bitmap and 200px text
        // start at x=50.
        val startX = (bitmap.width - tempBounds.width()) / 2f
        canvas.drawText(
            dateIgnore,
            startX,
            textPaint.textCenterOffset((h * scale).toInt()),
            textPaint
        )

        // The blue colour must be set before the second draw, while the first part has already
        // been drawn in white. The colour change does not affect the width measured on the next
        // line.
        textPaint.color = 0xFF5E8FFF.toInt()
        textPaint.getTextBounds(dateIgnore, 0, dateIgnore.length, tempBounds)
        // The second part starts where the measured bounds of the first part end, so the two
        // pieces read as one line.
        val startXHighlight = startX + tempBounds.width()
        canvas.drawText(
            dateString,
            startXHighlight,
            textPaint.textCenterOffset((h * scale).toInt()),
            textPaint
        )
        return bitmap
    }

    /**
     * Draws the small layout. When hideClock is true, only the clipped background is drawn and
     * every text block is skipped.
     */
    override fun renderSmall(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        hideClock: Boolean,
        options: RenderOptions?
    ): Bitmap {
        val scale = computeScaleRatio(dimension)
        val bitmap = createBitmap(
            (dimension.width * scale).toInt(),
            (dimension.height * scale).toInt()
        )
        val canvas = Canvas(bitmap)
        val textPaint = Paint()
        // 临时测量文本尺寸用
        val tempBounds = Rect()
        val rectF = Rect(0, 0, bitmap.width, bitmap.height)
        // Corner radius in design units. The clip path set below limits every later draw call,
        // including the text, so the clip must come before the background is drawn.
        val redCornerRadius = 20f * scale
        val drawable = ResourceLoader.loadDrawable(context.resources, R.drawable.img_bg_10)
        drawable?.setBounds(rectF)
        // 背景曲线
        canvas.clipPath(Path().apply {
            addRoundRect(
                RectF(rectF),
                redCornerRadius,
                redCornerRadius,
                Path.Direction.CW
            )
        })
        drawable?.draw(canvas)

        // The hours, minutes and date blocks each check hideClock on their own. They draw in that
        // order, so a later block paints over an earlier one where they overlap.
        if (!hideClock) {
            val hoursX = (47 * scale).toInt()
            val hoursY = (0 * scale).toInt()
            val hoursWidth = (86 * scale).toInt()
            val hoursHeight = (76 * scale).toInt()
            // The gradient runs straight down the vertical centre line of the hours box, from its
            // top edge to its bottom edge. For example, with scale 1 it runs from (90,0) to
            // (90,76). Outside that span, the CLAMP mode keeps the end colours.
            val startHoursPos = Point(hoursWidth / 2 + hoursX, hoursY)
            val endHoursPos = Point(startHoursPos.x, hoursY + hoursHeight)
            // The text size is truncated to a whole pixel before it is passed in, because
            // createGradientPaint takes an Int.
            val mainPaint = createGradientPaint(
                colorStops,
                ResourceLoader.loadTypeface(R.font.font_3, context),
                (70 * scale).toInt(),
                Pair(startHoursPos, endHoursPos)
            )
            // x is the centre of the hours box, and the gradient paint aligns text to the centre.
            // The baseline comes from textCenterOffset for the box height, added to the box top.
            canvas.drawText(
                time.format(DateTimeFormatter.ofPattern("HH")),
                hoursX + hoursWidth / 2f,
                hoursY + mainPaint.textCenterOffset(hoursHeight),
                mainPaint
            )
        }

        if (!hideClock) {
            // This paint has no explicit alignment, so Paint's default LEFT applies. The x passed
            // below is therefore the left edge of the minute digits.
            val minutePaint = Paint().apply {
                color = 0xFFF064E3.toInt()
                textSize = (70 * scale).toInt().toFloat()
                typeface = ResourceLoader.loadTypeface(R.font.font_3, context)
            }
            // The minutes sit lower and further left than the hours. Their box top is at 72 design
            // units with a height of 76.
            canvas.drawText(
                time.format(DateTimeFormatter.ofPattern("mm")),
                (15 * scale).toInt().toFloat(),
                (72 * scale).toInt() + minutePaint.textCenterOffset((76 * scale).toInt()),
                minutePaint
            )
        }

        if (!hideClock) {
            // textPaint is reused here, so its size, colour, alignment and typeface are all set
            // explicitly before drawing.
            textPaint.textSize = 10f *scale
            textPaint.color = Color.WHITE
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.typeface = ResourceLoader.loadTypeface(R.font.font_3, context)
            val dayOfWeekStr = time.dayOfWeek.getDisplayName(
                TextStyle.FULL,
                context.currentLocale()
            ).uppercase(Locale.ROOT)
            // This part includes a trailing space. Its measured width, taken after drawing, is
            // where the blue date part starts.
            val needClip = "$dayOfWeekStr, "
            canvas.drawText(
                needClip,
                31f * scale,
                65f * scale + textPaint.textCenterOffset((10 * scale).toInt()),
                textPaint
            )

            // The bounds are measured with the white-text settings still active. Only the colour
            // changes afterwards, so the width is the same for either colour.
            textPaint.getTextBounds(needClip, 0, needClip.length, tempBounds)
            textPaint.color = 0xFF5E8FFF.toInt()
            val monthStr = time.month.getDisplayName(
                TextStyle.SHORT,
                context.currentLocale()
            ).uppercase(Locale.ROOT)
            // Built from the month's short uppercase name and the day of month. Both weekday and
            // month names use the context locale, then are upper-cased with Locale.ROOT.
            val needClip2 = "  $monthStr ${time.dayOfMonth}"
            canvas.drawText(
                needClip2,
                31f * scale + tempBounds.width(),
                65f * scale + textPaint.textCenterOffset((10 * scale).toInt()),
                textPaint
            )
        }
        return bitmap
    }

    /**
     * Draws the large layout. It follows the same steps as renderSmall, with its own background,
     * roughly doubled sizes and a 22-unit corner radius.
     */
    override fun renderLarge(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        hideClock: Boolean,
        options: RenderOptions?,
    ): Bitmap {
        val scale = computeScaleRatio(
            dimension = dimension
        )
        val bitmap = createBitmap(
            (dimension.width * scale).toInt(),
            (dimension.height * scale).toInt()
        )
        val canvas = Canvas(bitmap)
        // 临时测量文本尺寸用
        val tempBounds = Rect()

        val rectF = Rect(0, 0, bitmap.width, bitmap.height)
        val redCornerRadius = 22f * scale
        val drawable = ResourceLoader.loadDrawable(context.resources, R.drawable.img_bg_4)
        drawable?.setBounds(rectF)
        // 背景曲线
        canvas.clipPath(Path().apply {
            addRoundRect(
                RectF(rectF),
                redCornerRadius,
                redCornerRadius,
                Path.Direction.CW
            )
        })
        drawable?.draw(canvas)

        // The hours box is 176 by 160 design units starting at x=112, so the hours are centred at
        // x=200.
        if (!hideClock) {
            val hoursX = (112 * scale).toInt()
            val hoursY = (0 * scale).toInt()
            val hoursWidth = (176 * scale).toInt()
            val hoursHeight = (160 * scale).toInt()
            val startHoursPos = Point(hoursWidth / 2 + hoursX, hoursY)
            val endHoursPos = Point(startHoursPos.x, hoursY + hoursHeight)
            val mainPaint = createGradientPaint(
                colorStops,
                ResourceLoader.loadTypeface(R.font.font_3, context),
                (150 * scale).toInt(),
                Pair(startHoursPos, endHoursPos)
            )
            canvas.drawText(
                time.format(DateTimeFormatter.ofPattern("HH")),
                hoursX + hoursWidth / 2f,
                hoursY + mainPaint.textCenterOffset(hoursHeight),
                mainPaint
            )
        }

        if (!hideClock) {
            val minutePaint = Paint().apply {
                color = 0xFFF064E3.toInt()
                textSize = (150 * scale).toInt().toFloat()
                typeface = ResourceLoader.loadTypeface(R.font.font_3, context)
            }
            // The minutes are left-aligned at x=33, with their box top at 164 design units and a
            // height of 160.
            canvas.drawText(
                time.format(DateTimeFormatter.ofPattern("mm")),
                (33 * scale).toInt().toFloat(),
                (164 * scale).toInt() + minutePaint.textCenterOffset((160 * scale).toInt()),
                minutePaint
            )
        }

        if (!hideClock) {
            val textPaint = Paint()
            textPaint.textSize = 18f * scale
            textPaint.color = Color.WHITE
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.typeface = ResourceLoader.loadTypeface(R.font.font_3, context)
            val dayOfWeekStr = time.dayOfWeek.getDisplayName(
                TextStyle.FULL,
                context.currentLocale()
            ).uppercase(Locale.ROOT)
            // The weekday is drawn at x=56, but the blue part below is offset from 58 plus the
            // weekday width.
            val needClip = "$dayOfWeekStr, "
            canvas.drawText(
                needClip,
                56f * scale,
                138f * scale + textPaint.textCenterOffset((22 * scale).toInt()),
                textPaint
            )

            // A new Rect is not needed here. tempBounds is overwritten by getTextBounds each time.
            textPaint.getTextBounds(needClip, 0, needClip.length, tempBounds)
            textPaint.color = 0xFF5E8FFF.toInt()
            val monthStr = time.month.getDisplayName(
                TextStyle.SHORT,
                context.currentLocale()
            ).uppercase(Locale.ROOT)
            val needClip2 = "  $monthStr ${time.dayOfMonth}"
            canvas.drawText(
                needClip2,
                58f * scale + tempBounds.width(),
                138f * scale + textPaint.textCenterOffset((22 * scale).toInt()),
                textPaint
            )
        }
        return bitmap
    }

    /**
     * Draws the medium layout: the clock and date on the left, then a month grid and two separator
     * lines starting at x=154 design units. The grid and lines are drawn even when hideClock is
     * true.
     */
    override fun renderMedium(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        hideClock: Boolean,
        options: RenderOptions?
    ): Bitmap {
        val scale = computeScaleRatio(
            dimension = dimension
        )
        val bitmap = createBitmap(
            (dimension.width * scale).toInt(),
            (dimension.height * scale).toInt()
        )
        val canvas = Canvas(bitmap)
        val textPaint = Paint()
        // 临时测量文本尺寸用
        val tempBounds = Rect()

        val rectF = Rect(0, 0, bitmap.width, bitmap.height)
        val redCornerRadius = 22f * scale
        val drawable = ResourceLoader.loadDrawable(context.resources, R.drawable.img_bg_9)
        drawable?.setBounds(rectF)
        // 背景曲线
        canvas.clipPath(Path().apply {
            addRoundRect(
                RectF(rectF),
                redCornerRadius,
                redCornerRadius,
                Path.Direction.CW
            )
        })
        drawable?.draw(canvas)

        if (!hideClock) {
            val hoursX = (36 * scale).toInt()
            val hoursY = (0 * scale).toInt()
            val hoursWidth = (86 * scale).toInt()
            val hoursHeight = (76 * scale).toInt()
            val startHoursPos = Point(hoursWidth / 2 + hoursX, hoursY)
            val endHoursPos = Point(startHoursPos.x, hoursY + hoursHeight)
            val mainPaint = createGradientPaint(
                colorStops,
                ResourceLoader.loadTypeface(R.font.font_3, context),
                (70 * scale).toInt(),
                Pair(startHoursPos, endHoursPos)
            )
            canvas.drawText(
                time.format(DateTimeFormatter.ofPattern("HH")),
                hoursX + hoursWidth / 2f,
                hoursY + mainPaint.textCenterOffset(hoursHeight),
                mainPaint
            )
        }

        if (!hideClock) {
            val minutePaint = Paint().apply {
                color = 0xFFF064E3.toInt()
                textSize = (70 * scale).toInt().toFloat()
                typeface = ResourceLoader.loadTypeface(R.font.font_3, context)
            }
            canvas.drawText(
                time.format(DateTimeFormatter.ofPattern("mm")),
                (16 * scale).toInt().toFloat(),
                (77 * scale).toInt() + minutePaint.textCenterOffset((72 * scale).toInt()),
                minutePaint
            )
        }

        if (!hideClock) {
            textPaint.textSize = 10f * scale
            textPaint.color = Color.WHITE
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.typeface = ResourceLoader.loadTypeface(R.font.font_3, context)
            val dayOfWeekStr = time.dayOfWeek.getDisplayName(
                TextStyle.FULL,
                context.currentLocale()
            ).uppercase(Locale.ROOT)
            val needClip = "$dayOfWeekStr, "
            canvas.drawText(
                needClip,
                20f * scale,
                65f * scale + textPaint.textCenterOffset((10 * scale).toInt()),
                textPaint
            )

            textPaint.getTextBounds(needClip, 0, needClip.length, tempBounds)
            textPaint.color = 0xFF5E8FFF.toInt()
            val monthStr = time.month.getDisplayName(
                TextStyle.SHORT,
                context.currentLocale()
            ).uppercase(Locale.ROOT)
            val needClip2 = "  $monthStr ${time.dayOfMonth}"
            canvas.drawText(
                needClip2,
                20f * scale + tempBounds.width(),
                65f * scale + textPaint.textCenterOffset((10 * scale).toInt()),
                textPaint
            )
        }

        // These CalendarDrawer helpers are called with true for all three values, so the cell
        // count, offset and weekday order must agree with each other. weekdayHeaders is indexed by
        // column, so weekDays must return at least seven entries.
        val cellCount = this.cellCount(time, true)
        val firstDay = this.firstDayOffset(time, true)
        val weekdays = this.weekDays(true)
        // 每个星期名只取首字母作为表头
        val weekdayHeaders = weekdays.map { dayOfWeek ->
            dayOfWeek.getDisplayName(
                TextStyle.SHORT,
                context.currentLocale()
            ).uppercase(Locale.ROOT).first().toString()
        }
        // The row count includes the header row at row 0. For example, 42 cells give 6 rows, and
        // 43 cells give 7, which switches on the compact sizes.
        val rows =  ceil(cellCount / 7f).roundToInt()
        // When there are more than six rows, the cells shrink to 18 by 18 units. A 4-unit column
        // gap is added and the row gap is removed to keep the grid in height.
        val needSmall = rows > 6
        val calendarHeight = if (needSmall) 18 else 20
        val calendarWidth = if (needSmall) 18 else 22
        val columnGap = if(needSmall) 4 else 0
        val verticalGap = if(needSmall) 0 else 1
        val dayWidth = calendarWidth.toFloat()
        // The first seven indices become weekday headers. Later indices map to day numbers through
        // firstDay, and any cell that maps to zero or below stays blank.
        for (index in 0 until cellCount) {
            val row = index / 7
            val column = index % 7
            // The 7 removes the header row from the count. For example, with firstDay=2, index 7
            // gives day -1, which is skipped, and index 9 gives day 1.
            val day = index + 1 - firstDay - 7
            // Headers are centred in their column with a dimmer colour and a different font from
            // the day numbers. They use the same x formula as the days, because dayWidth equals
            // calendarWidth.
            if (row == 0) {
                textPaint.typeface = ResourceLoader.loadTypeface(R.font.font_3, context)
                textPaint.textSize = (8 * scale).toInt().toFloat()
                textPaint.textAlign = Paint.Align.CENTER
                textPaint.color = 0x99E3E8FF.toInt()
                // Header x equals 154 plus (column+0.5) cell widths plus the gaps. For example,
                // column 0 at normal size gives 165.
                canvas.drawText(
                    weekdayHeaders[column],
                    (154 + (column + 1) * calendarWidth - dayWidth/2f + column * columnGap) * scale,
                    (16 * scale).toInt() + textPaint.textCenterOffset((24 * scale).toInt()),
                    textPaint
                )
            } else {
                // The day paint settings are reapplied for every cell, because the header cells
                // change the same textPaint.
                if (day <= 0) continue
                textPaint.textSize = (8 * scale).toInt().toFloat()
                textPaint.typeface = ResourceLoader.loadTypeface(R.font.font_2, context)
                textPaint.color = 0xFFE3E8FF.toInt()
                // Rows start at 20 design units. For example, row 1 is at y=41 with normal spacing
                // (1×21+20) and at y=38 in compact mode (1×18+20).
                val yPosition = row * (calendarHeight + verticalGap) + 20
                // This is the cell centre, and the paint's CENTER alignment from the header pass
                // still applies. For example, compact column 6 gives 6.5×18+154+24=295.
                val xPosition = (column + 0.5f) * dayWidth + 154 + column * columnGap
                // The current day gets a background drawable the size of its cell, drawn before
                // the number so the number stays on top.
                if (day == time.dayOfMonth) {
                    val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.bg46, null)
                    drawable?.setBounds(
                        Rect(
                            ((xPosition - dayWidth*0.5f) * scale).toInt(),
                            (yPosition * scale).toInt(),
                            ((xPosition + dayWidth*0.5f) * scale).toInt(),
                            ((yPosition + calendarHeight) * scale).toInt()
                        )
                    )
                    drawable?.draw(canvas)
                }
                canvas.drawText(
                    day.toString(),
                    xPosition * scale,
                    (yPosition * scale).toInt() + textPaint.textCenterOffset((calendarHeight * scale).toInt()),
                    textPaint
                )
            }
        }

        // textPaint is reused for the separator lines, and drawLine uses the stroke width set
        // here. The lines are drawn last so they lie over the grid.
        textPaint.color = 0xCC4256FF.toInt()
        textPaint.strokeWidth = 0.75f * scale
        // The upper separator is at y=16, spanning x=154 to 307 design units, which is the top of
        // the header band.
        canvas.drawLine(
            (154f * scale).toInt().toFloat(),
            (16f * scale).toInt().toFloat(),
            (154f + 153f) * scale,
            (16f * scale).toInt().toFloat(),
            textPaint
        )
        // The lower separator is at y=37 design units, below the weekday headers.
        canvas.drawLine(
            (154f * scale).toInt().toFloat(),
            (0 + 37f) * scale,
            (154f + 153f) * scale,
            (0 + 37f) * scale,
            textPaint
        )

        return bitmap
    }

    companion object {
        /**
         * Builds an anti-aliased, centre-aligned fill paint whose shader is a linear gradient from
         * the first point to the second. Its text size is the given pixel count. The points are in
         * bitmap pixels, not design units.
         */
        fun createGradientPaint(
            colors: Array<Pair<String, Float>>,
            typeface: Typeface,
            textSize: Int,
            positions: Pair<Point, Point>
        ): Paint {
            return Paint().apply {
                isAntiAlias = true
                isSubpixelText = true
                this.typeface = typeface
                style = Paint.Style.FILL
                this.textSize = textSize.toFloat()
                textAlign = Paint.Align.CENTER
                val startX = positions.first.x.toFloat()
                val startY = positions.first.y.toFloat()
                val endX = positions.second.x.toFloat()
                val endY = positions.second.y.toFloat()

                // The colour strings are parsed with toColorInt, which fails on a malformed
                // string. Colours and positions are passed as parallel arrays in the order of the
                // input array.
                shader = LinearGradient(
                    startX, startY, endX, endY,
                    colors.map { color -> color.first.toColorInt() }.toIntArray(),
                    colors.map { color -> color.second }.toFloatArray(),
                    Shader.TileMode.CLAMP
                )
            }
        }
    }
}
