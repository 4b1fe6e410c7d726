/*
 * Draws a calendar widget into bitmaps at three sizes: a weekday-and-date tile, a month header
 * beside a compact month grid, and a larger grid under a centered header. Each render method gets
 * a scale from computeScaleRatio and allocates an ARGB_8888 bitmap of the scaled dimension. It
 * stretches a size-specific background drawable over the bitmap, then draws text with one Paint.
 * That Paint's size, typeface and color are reassigned before each element, so the order of those
 * assignments decides how each piece looks. The grid methods take the cell count, leading blank
 * cells and weekday order from CalendarDrawer.CalendarUtils, and use the first row of cells for
 * weekday labels.
 */
package app.widget.calendar

import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.renderWidget
import app.widget2.textCenterOffset
import dto.RenderOptions
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
import java.time.OffsetDateTime
import java.time.format.TextStyle
import java.util.Locale

/**
 * Needs a Context for its resources: every drawable and typeface is loaded from it through
 * ResourceLoader, and month and weekday names use its currentLocale().
 */
class CalendarWidgetPainter(
    override val context: Context
) : BitmapRenderer, CalendarDrawer {
    override fun renderSmall(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        sundayFirst: Boolean,
        options: RenderOptions?
    ): Bitmap {
        // Layout constants below are in unscaled units and each is multiplied by this ratio, so
        // the same coordinates fit whatever bitmap size dimension produces.
        val scale = computeScaleRatio(dimension)

        val width = (dimension.width * scale).toInt()
        val height = (dimension.height * scale).toInt()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bounds = Rect(0, 0, bitmap.width, bitmap.height)
        val paint = Paint()

        // If the drawable is null, the null-safe calls skip the background and the text is still
        // drawn on a transparent bitmap.
        val frameDrawable = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_calendar_small_bg)
        frameDrawable?.bounds = bounds
        frameDrawable?.draw(canvas)

        paint.typeface = ResourceLoader.loadTypeface(R.font.app_font_semibold, context)
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.WHITE
        paint.textSize = 16f * scale

        // The weekday name follows the widget's locale but is uppercased with Locale.ROOT, so the
        // casing rules do not change with that locale.
        val dayText = time.dayOfWeek.getDisplayName(TextStyle.SHORT, context.currentLocale()).uppercase(Locale.ROOT)
        // This is the horizontal center in pixels; with CENTER alignment both lines of text are
        // centered on it.
        val daySmallText = (dimension.halfWidth * scale).toInt()
        val dayShortTextY =
            textCenterOffset(paint, (16 * scale).toInt()) + 34f * scale
        canvas.drawText(dayText, daySmallText.toFloat(), dayShortTextY.toFloat(), paint)

        // The date sits in a box 64 units tall, starting 59 units down, while the text itself is
        // 60 units. textCenterOffset is therefore given the 64-unit box height, not the text size.
        val bigOffsetY = (59 * scale).toInt()
        paint.textSize = 60f * scale
        paint.color = 0xFF332E2E.toInt()
        val dayOfMonth = time.dayOfMonth.toString()
        val bigTextY =
            bigOffsetY + textCenterOffset(paint, (64 * scale).toInt())
        canvas.drawText(dayOfMonth, daySmallText.toFloat(), bigTextY.toFloat(), paint)

        return bitmap
    }

    /**
     * Passes straight through to CalendarUtils.startOffset, the same helper the grids use to find
     * how many cells before day 1 stay empty.
     */
    override fun getFirstWeekdayOffset(time: OffsetDateTime, sundayFirst: Boolean): Int {
        return CalendarDrawer.CalendarUtils.startOffset(time, sundayFirst)
    }

    override fun renderLarge(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        sundayFirst: Boolean,
        options: RenderOptions?
    ): Bitmap {
        val scale = computeScaleRatio(dimension)

        val width = (dimension.width * scale).toInt()
        val height = (dimension.height * scale).toInt()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val bounds = Rect(0, 0, bitmap.width, bitmap.height)
        val drawable = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_calendar_large_bg)
        drawable?.bounds = bounds
        drawable?.draw(canvas)

        // Draw month and year header
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = (16 * scale).toInt().toFloat()
        paint.typeface = ResourceLoader.loadTypeface(
            R.font.app_font_semibold,
            context
        )
        // The header reads as the short month name, then ", ", then the year.
        val headerText = StringBuilder(
            time.month.getDisplayName(
                TextStyle.SHORT,
                context.currentLocale()
            )
        ).append(", ")
            .append(time.year).toString()
        // 160.5 units is the shared horizontal center of both the header and the large day number.
        val headerTextX = (160.5f * scale)
        val headerTextY =
            textCenterOffset(
                paint,
                (20 * scale).toInt()
            ) + (38 * scale).toInt()

        canvas.drawText(headerText, headerTextX, headerTextY.toFloat(), paint)

        // Draw day of month
        val bigTextSize = (64 * scale).toInt()
        paint.textSize = bigTextSize.toFloat()
        paint.typeface = ResourceLoader.loadTypeface(
            R.font.app_font_medium,
            context
        )
        paint.color = 0xFF332E2E.toInt()
        val bigTextX = (160.5f * scale)
        val bigTextY =
            textCenterOffset(paint, bigTextSize) + (77 * scale).toInt()
        canvas.drawText(time.dayOfMonth.toString(), bigTextX, bigTextY.toFloat(), paint)

        // Draw calendar table
        paint.textAlign = Paint.Align.CENTER
        // cellCount includes the weekday label row: cells 0 to 6 are labels and each further group
        // of seven is one week of dates.
        val cellCount = CalendarDrawer.CalendarUtils.cellCount(this, time, true)
        // Months spanning six week rows use a tighter layout
        val hasDateWrapHeight = cellCount / 7f > 6f
        // With more than 42 cells (for example 49, six date rows), rows start 135 units down
        // instead of 142 and the centering box shrinks from 24 to 14 units. The row pitch stays 24
        // in both layouts.
        val rowTopOffset =
            if (hasDateWrapHeight) 135 else 142
        val cellSize =
            if (hasDateWrapHeight) 14 else 24
        // offset is the number of blank cells before day 1 in the first week row; it feeds the
        // index formula in the loop.
        val offset = CalendarDrawer.CalendarUtils.startOffset(time, true)
        // Labels are computed once, in the order weekDays(true) returns, so column col always
        // reads weekdayNames[col].
        val weekdayNames = CalendarDrawer.CalendarUtils.weekDays(true).map { day ->
            day.getDisplayName(TextStyle.SHORT, context.currentLocale()).uppercase(Locale.ROOT)
        }

        for (i in 0 until cellCount) {
            val row = i / 7
            val col = i % 7
            // Maps a cell to its day of month, so cell 7 + offset is day 1. With offset 3, cells 7
            // to 9 give -2 to 0 and stay blank, and cell 10 gives 1.
            val index = i - 7 - offset + 1

            // Color is reset at the top of every cell, which undoes the white left behind by a
            // highlighted date. Weekend columns get the same tint with a lower alpha byte.
            paint.color =
                if (CalendarDrawer.CalendarUtils.isWeekend(col)) 0x80AA7E65.toInt() else 0xFFAA7E65.toInt()

            if (row == 0) {
                // Draw weekday names (e.g. "MON")
                paint.textSize = (11 * scale).toInt().toFloat()
                paint.textAlign = Paint.Align.CENTER
                paint.typeface = ResourceLoader.loadTypeface(
                    R.font.app_font_medium,
                    context
                )
                // This simplifies to (45 + 39 * col) * scale, the same center as dayX below, so
                // labels sit over their date columns: col 0 at 45 units and col 6 at 279.
                val weekdayX =
                    (33 + (col + 1) * 24 - 24 / 2f + col * 15) * scale
                val weekdayY =
                    (rowTopOffset * scale).toInt() + textCenterOffset(
                        paint,
                        (24 * scale).toInt()
                    )
                val weekdayText = weekdayNames[col]
                canvas.drawText(weekdayText, weekdayX, weekdayY.toFloat(), paint)
            } else {
                if (index > 0) {
                    // Draw day numbers
                    paint.textSize = (13 * scale).toInt().toFloat()
                    paint.typeface = ResourceLoader.loadTypeface(
                        R.font.app_font_regular,
                        context
                    )
                    // Row 1 starts at 166 units, or 159 in the six-week layout.
                    val dayY =
                        ((rowTopOffset + row * 24) * scale).toInt()
                    val dayX =
                        (33 + (col + 0.5f) * 24 + col * 15) * scale

                    // Only the current day is highlighted. The circle is drawn first so the white
                    // number is painted on top of it.
                    if (index == time.dayOfMonth) {
                        // Draw circle behind date
                        paint.color = 0xFFE63134.toInt()
                        // The circle is centered in the middle of the cellSize box, but its
                        // 13-unit radius stays the same in the tighter layout.
                        canvas.drawCircle(
                            dayX,
                            dayY + (cellSize * scale).toInt() / 2f,
                            13f * scale,
                            paint
                        )
                        paint.color = Color.WHITE
                    }
                    canvas.drawText(
                        index.toString(),
                        dayX,
                        (dayY + textCenterOffset(
                            paint,
                            (cellSize * scale).toInt()
                        )).toFloat(),
                        paint
                    )
                }
            }
        }

        return bitmap
    }

    override fun renderMedium(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        sundayFirst: Boolean,
        options: RenderOptions?
    ): Bitmap {
        val scale = computeScaleRatio(dimension)

        val width = (dimension.width * scale).toInt()
        val height = (dimension.height * scale).toInt()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val bounds = Rect(0, 0, bitmap.width, bitmap.height)
        val drawable = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_calendar_medium_bg)
        drawable?.bounds = bounds
        drawable?.draw(canvas)

        paint.typeface = ResourceLoader.loadTypeface(
            R.font.app_font_medium,
            context
        )
        val font_size_10 = (10 * scale).toInt()
        paint.textSize = font_size_10.toFloat()
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.WHITE
        // The month name is lowercased, then only its first character is uppercased, both with
        // Locale.ROOT, which gives a capitalized short name however the locale cases it.
        val monthText =
            time.month.getDisplayName(TextStyle.SHORT, context.currentLocale()).lowercase(Locale.ROOT)
                .replaceFirstChar { it.uppercase(Locale.ROOT) }
        // bounds is reused for measuring the text. The background has already been drawn with it,
        // so overwriting it here does not move the background.
        val headerText = StringBuilder(
            monthText
        ).append(", ").append(time.year).toString()
        // The header's text bounds also position the day of month below
        paint.getTextBounds(headerText, 0, headerText.length, bounds)
        val headerTextY =
            textCenterOffset(paint, font_size_10) + 38f * scale
        // With CENTER alignment, adding half the measured width puts the header's left edge at
        // about 48 units. bounds.width() / 2 is integer division.
        val headerTextX =
            bounds.width() / 2 + 48f * scale
        canvas.drawText(headerText, headerTextX, headerTextY.toFloat(), paint)

        paint.color = 0xFF332E2E.toInt()
        val font_size_52 = (52 * scale).toInt()
        paint.textSize = font_size_52.toFloat()
        paint.typeface = ResourceLoader.loadTypeface(
            R.font.app_font_semibold,
            context
        )
        val dayText = time.dayOfMonth.toString()
        val dayTextY =
            (61 * scale).toInt() + textCenterOffset(paint, font_size_52)
        // This reuses the header's half width, so the day number is centered under the header
        // rather than on a fixed column.
        val dayTextX =
            48f * scale + bounds.width() / 2
        canvas.drawText(dayText, dayTextX, dayTextY.toFloat(), paint)

        // Draw calendar table
        paint.textAlign = Paint.Align.CENTER
        val fontSize_8 = (8 * scale).toInt()
        paint.textSize = fontSize_8.toFloat()
        paint.typeface = ResourceLoader.loadTypeface(
            R.font.app_font_medium,
            context
        )

        val cellCount = CalendarDrawer.CalendarUtils.cellCount(this, time, true)
        // Months spanning six week rows use a tighter layout
        val hasDateWrapHeight = cellCount / 7f > 6f
        // In the six-week layout the date block starts 33 units down instead of 36, and the row
        // pitch drops from 13 to 12 units (see dayY).
        val rowTopOffset =
            if (hasDateWrapHeight) 33 else 36
        val textHeight = (rowTopOffset * scale).toInt()
        // Column centers are 24 units apart starting at 132 units, so col 6 lands at 276.
        val columnLeftOffset = (132 * scale).toInt()
        val offset = CalendarDrawer.CalendarUtils.startOffset(time, true)

        for (i in 0 until cellCount) {
            val row = i / 7
            val col = i % 7
            val index = i - 7 - offset + 1

            if (row == 0) {
                if (CalendarDrawer.CalendarUtils.isWeekend(col)) {
                    paint.color = 0x80FFFFFF.toInt()
                } else {
                    paint.color = Color.WHITE
                }

                val weekDays =
                    CalendarDrawer.CalendarUtils.weekDays(true)
                // first() keeps only the leading character of each uppercased short name. The list
                // is rebuilt for each header cell, but only weekdays[col] is drawn.
                var weekdays = weekDays.map { day ->
                    day.getDisplayName(TextStyle.SHORT, context.currentLocale()).uppercase(Locale.ROOT)
                        .first().toString()
                }

                // Labels are centered in a 16-unit box starting 36 units down, at the same x as
                // the dates in their column.
                canvas.drawText(
                    weekdays[col],
                    24f * scale * col + columnLeftOffset,
                    textCenterOffset(paint, (16 * scale).toInt()) + 36f * scale,
                    paint
                )
            } else {
                if (index > 0) {
                    // Draw day numbers
                    if (CalendarDrawer.CalendarUtils.isWeekend(col)) {
                        paint.color = 0x80AA7E65.toInt()
                    } else {
                        paint.color = 0xFFAA7E65.toInt()
                    }
                    // Row 1 begins 22 units below textHeight. For example, without the six-week
                    // layout, row 3 is at 13 * 2 + 22 = 48 units, plus 36 gives 84 units from the
                    // top.
                    val dayY =
                        (((if (hasDateWrapHeight) 0f else 1f) + 12) * (row - 1) + 22f) * scale
                    // dayX is relative to the grid; columnLeftOffset is added at each draw call.
                    val dayX = 24f * col * scale

                    if (index == time.dayOfMonth) {
                        // Draw circle behind date
                        paint.color = 0xFFE63134.toInt()
                        // The circle is centered in the 12-unit text box with a 7-unit radius.
                        // Integer division halves the already-truncated box height.
                        canvas.drawCircle(
                            dayX + columnLeftOffset,
                            dayY + textHeight + (12 * scale).toInt() / 2,
                            7f * scale,
                            paint
                        )
                        paint.color = Color.WHITE
                    }
                    canvas.drawText(
                        index.toString(),
                        dayX + columnLeftOffset,
                        textHeight + dayY + textCenterOffset(
                            paint,
                            (12 * scale).toInt()
                        ),
                        paint
                    )
                }
            }
        }

        return bitmap
    }

    override fun renderBySize(
        size: WidgetSize,
        extra: WidgetExtraData?,
        time: OffsetDateTime?,
        sundayFirst: Boolean,
        options: RenderOptions?
    ): Bitmap {
        // Forwards all arguments unchanged, including a possibly null time, to the renderWidget
        // extension from app.widget2.
        return renderWidget(size, extra, time, sundayFirst, options)
    }
}
