/*
 * Draws calendar widget bitmaps at small, medium and large sizes for a given date. Each render
 * method scales layout values given in widget units by the ratio from computeScaleRatio and
 * creates an ARGB bitmap of the scaled size. It clips that bitmap to a rounded rectangle, paints a
 * size-specific background drawable, then draws text with one reused Paint whose settings change
 * before each draw. Medium and large also draw a month grid from CalendarUtils: cells run row by
 * row, seven per row, with row 0 holding weekday labels and later cells turned into day numbers
 * using the week offset.
 */
package app.widget.calendar

import app.widget.calendar.CalendarDrawer.CalendarUtils
import fendedor.ios.widget.topwidgets.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import app.widget2.BitmapRenderer.Dimension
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
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * 日历小部件 Bitmap 渲染
 */
class CalendarWidgetRenderer(
    override val context: Context
) : BitmapRenderer, CalendarDrawer {

    override fun renderSmall(
        size: Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        lowTrans: Boolean,
        options: RenderOptions?
    ): Bitmap {
        // Every size and position is multiplied by p; with p = 2, the 20-unit corner radius
        // becomes 40 px.
        val p = computeScaleRatio(size)
        val w = (size.width * p).toInt()
        val h = (size.height * p).toInt()
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        val p2 = Paint()
        val r = Rect(0, 0, b.width, b.height)
        val clip = Path().apply {
            addRoundRect(RectF(r), 20f * p, 20f * p, Path.Direction.CW)
        }
        // The clip is set before anything is drawn, so the background and all text stay inside the
        // rounded corners.
        c.clipPath(clip)

        // 背景
        val bg = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_calendar_bg)
        // If the drawable fails to load, no background is drawn and the bitmap stays transparent.
        bg?.setBounds(r)
        bg?.draw(c)

        // 绘制日历头部小标签：月份
        p2.typeface = ResourceLoader.loadTypeface(R.font.nunito_sans_bold, context)
        // Text sizes are truncated to whole pixels; 18 units at p = 1.5 gives 27 px.
        p2.textSize = (18 * p).toInt().toFloat()
        p2.textAlign = Paint.Align.CENTER
        p2.color = Color.WHITE
        // Lowercasing the short month name and then uppercasing its first character gives the same
        // casing whatever form the locale returns, e.g. Jan.
        val month = time.month.getDisplayName(TextStyle.SHORT, context.currentLocale())
            .lowercase(Locale.ROOT)
            .replaceFirstChar { it.uppercase(Locale.ROOT) }
        c.drawText(month, w / 2f, 24f * p + textCenterOffset(p2, (26 * p).toInt()), p2)

        // 绘制日期
        p2.textSize = (72 * p).toInt().toFloat()
        c.drawText(time.dayOfMonth.toString(), w / 2f, 52f * p + textCenterOffset(p2, (72 * p).toInt()), p2)

        return b
    }

    override fun getWeekCount(time: OffsetDateTime, lowTrans: Boolean): Int {
        return CalendarUtils.getWeekCount(time, lowTrans)
    }

    override fun renderLarge(
        size: Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        lowTrans: Boolean,
        options: RenderOptions?
    ): Bitmap {
        val p = computeScaleRatio(size)
        val w = (size.width * p).toInt()
        val h = (size.height * p).toInt()
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        val p2 = Paint()
        val r = Rect(0, 0, b.width, b.height)
        val clip = Path().apply {
            addRoundRect(RectF(r), 20f * p, 20f * p, Path.Direction.CW)
        }
        c.clipPath(clip)

        // 背景
        val bg = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_calendar_l_bg)
        bg?.setBounds(r)
        bg?.draw(c)

        // 大日期
        p2.color = Color.WHITE
        p2.textAlign = Paint.Align.CENTER
        p2.textSize = (78 * p).toInt().toFloat()
        p2.typeface = ResourceLoader.loadTypeface(R.font.nunito_sans_bold, context)
        c.drawText(
            time.dayOfMonth.toString(),
            79f * p,
            (30 * p).toInt() + textCenterOffset(p2, (80 * p).toInt()),
            p2
        )

        // Year and month switch to left alignment and are right-aligned by hand from their
        // measured widths.
        p2.apply {
            textAlign = Paint.Align.LEFT
            textSize = (18 * p).toInt().toFloat()
            typeface = ResourceLoader.loadTypeface(R.font.nunito_sans_bold_italic, context)
        }
        val year = time.year.toString()
        // getTextBounds overwrites the Rect that held the bitmap bounds, which is only safe
        // because the background has already been drawn. The x value puts the text's right edge 34
        // units from the widget's right side; with width 338, p = 1 and a 40 px wide year, x =
        // 264.
        p2.getTextBounds(year, 0, year.length, r)
        c.drawText(
            year,
            (size.width - 34f) * p - r.width(),
            (47 * p).toInt() + textCenterOffset(p2, (18 * p).toInt()),
            p2
        )
        val month = time.month.getDisplayName(TextStyle.FULL, context.currentLocale())
        p2.getTextBounds(month, 0, month.length, r)
        c.drawText(
            month,
            (size.width - 34f) * p - r.width(),
            (75 * p).toInt() + textCenterOffset(p2, (18 * p).toInt()),
            p2
        )

        // dc counts every grid cell, including the header row; wc is the offset used below to
        // place day 1.
        val dc = CalendarUtils.cellCount(this, time, true)
        val wc = CalendarUtils.getWeekCount(time, true)
        val wt = CalendarUtils.weekDays(true).map {
            it.getDisplayName(TextStyle.SHORT, context.currentLocale()).uppercase(Locale.ROOT)
        }
        // More than 42 cells means the header plus six week rows, so the grid is packed tighter;
        // with dc = 49, 49 / 7 = 7 > 6 and the compact top, spacing and cell height are used.
        val over6w = dc / 7f > 6
        val wy = if (over6w) 122 else 126
        val sp = if (over6w) 2 else 4
        val cs = if (over6w) 23 else 24
        for (i in 0 until dc) {
            // These names shadow the Rect r and the Canvas c for the loop body.
            val r = i / 7
            val c2 = i % 7
            // i - 7 skips the header row. With wc = 3, cell 10 gives d = 10 - 7 - 3 + 1 = 1, so
            // day 1 sits in row 1, column 3. Cells with d ≤ 0 stay blank.
            val d = i - 7 - wc + 1
            // Colour is reset for every cell, so the blue used for today cannot leak into the
            // cells after it.
            p2.color = if (CalendarUtils.isWeekend(c2)) 0x80FFFFFF.toInt() else Color.WHITE
            // Row 0 is drawn first, so the CENTER alignment set here also applies to the day
            // cells. The header x simplifies to 32 + (c2 + 0.5) × 24 + c2 × 15, the same column
            // centres as the day numbers, on a 39-unit pitch.
            if (r == 0) {
                p2.textSize = (10 * p).toInt().toFloat()
                p2.textAlign = Paint.Align.CENTER
                val cw = 24f
                c.drawText(
                    wt[c2],
                    ((c2 + 1) * 24 + 32 - cw / 2f + c2 * 15) * p,
                    (wy * p).toInt() + textCenterOffset(p2, (cw * p).toInt()),
                    p2
                )
            } else if (d > 0) {
                p2.textSize = (14 * p).toInt().toFloat()
                // Without packing, row 1 starts at 126 + 1 × (24 + 4) = 154 units.
                val y = wy + r * (cs + sp)
                val x = 32 + (c2 + .5f) * 24 + c2 * 15
                // Today gets a white circle of radius 13 centred in its cell, then its number is
                // drawn in blue over it.
                if (d == time.dayOfMonth) {
                    p2.color = Color.WHITE
                    c.drawCircle(x * p, (cs / 2f + y) * p, 13f * p, p2)
                    p2.color = 0xFF0094FF.toInt()
                }
                c.drawText(d.toString(), x * p, (y * p).toInt() + textCenterOffset(p2, (cs * p).toInt()), p2)
            }
        }

        return b
    }

    override fun renderMedium(
        size: Dimension,
        extra: WidgetExtraData?,
        time: OffsetDateTime,
        lowTrans: Boolean,
        options: RenderOptions?
    ): Bitmap {
        val p = computeScaleRatio(size)
        val w = (size.width * p).toInt()
        // Height is left unscaled because the grid layout below is worked out in widget units
        // before it is scaled.
        val h = size.height
        val b = Bitmap.createBitmap(w, (h * p).toInt(), Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        val p2 = Paint()
        val r = Rect(0, 0, b.width, b.height)
        val clip = Path().apply {
            addRoundRect(RectF(r), 20f * p, 20f * p, Path.Direction.CW)
        }
        c.clipPath(clip)

        // 背景
        val bg = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_calendar_m_bg)
        bg?.setBounds(r)
        bg?.draw(c)

        // 头部
        p2.textAlign = Paint.Align.CENTER
        p2.typeface = ResourceLoader.loadTypeface(R.font.nunito_sans_bold, context)
        p2.textSize = (18 * p).toInt().toFloat()
        p2.color = Color.WHITE
        val month = time.month.getDisplayName(TextStyle.SHORT, context.currentLocale())
            .lowercase(Locale.ROOT)
            .replaceFirstChar { it.uppercase(Locale.ROOT) }
        c.drawText(
            "$month ${time.year}",
            72f * p,
            (28 * p).toInt() + textCenterOffset(p2, (18 * p).toInt()),
            p2
        )
        p2.textSize = (68 * p).toInt().toFloat()
        c.drawText(
            time.dayOfMonth.toString(),
            72f * p,
            (52 * p).toInt() + textCenterOffset(p2, (68 * p).toInt()),
            p2
        )

        // 日历各行日期
        val dc = CalendarUtils.cellCount(this, time, true)
        val wc = CalendarUtils.getWeekCount(time, true)
        val rc = ceil(dc / 7f).roundToInt()
        // hh is the height left after a 22-unit header, 16 units per day row and 3-unit gaps. With
        // h = 155 and dc = 42: rc = 6, used = 22 + 80 + 12 = 114, hh = 41, ht = 22.
        val hh = h - (22 + 16 * (rc - 1) + 3 * (rc - 2))
        // 日期网格的顶部偏移：剩余高度的一半（向下取整）
        val ht = hh.floorDiv(2) + 2
        p2.textSize = (10 * p).toInt().toFloat()
        for (i in 0 until dc) {
            val r = i / 7
            val c2 = i % 7
            val d = i - 7 - wc + 1
            p2.color = if (CalendarUtils.isWeekend(c2)) 0x80FFFFFF.toInt() else Color.WHITE
            if (r == 0) {
                // Weekday labels use italic and day numbers use semi-bold, so the typeface is set
                // again in each branch. CENTER alignment comes from the header drawing above and
                // is never changed in this loop.
                p2.typeface = ResourceLoader.loadTypeface(R.font.nunito_sans_bold_italic, context)
                // Each label is only the first letter of the uppercased short weekday name.
                val weekDays = CalendarUtils.weekDays(true).map {
                    it.getDisplayName(TextStyle.SHORT, context.currentLocale()).uppercase(Locale.ROOT).first().toString()
                }
                c.drawText(
                    weekDays[c2],
                    ((145 * p).toInt() + c2 * (24 * p).toInt()).toFloat(),
                    (ht * p).toInt() + textCenterOffset(p2, (16 * p).toInt()),
                    p2
                )
            } else if (d > 0) {
                p2.typeface = ResourceLoader.loadTypeface(R.font.nunito_sans_semi_bold, context)
                if (d == time.dayOfMonth) {
                    p2.color = Color.WHITE
                    // Rows start at ht + 16 + 6 and advance 19 units; the circle centre is 8 units
                    // lower, the middle of the 16-unit text box. With ht = 22, row 1 starts at 44
                    // and the circle centre is at 52.
                    c.drawCircle(
                        (145 + c2 * 24) * p,
                        (ht + 16 + 6 + (r - 1) * 19 + 8) * p,
                        9f * p,
                        p2
                    )
                    p2.color = 0xFF0094FF.toInt()
                }
                c.drawText(
                    d.toString(),
                    (145 + c2 * 24) * p,
                    (ht + 16 + 6 + (r - 1) * 19) * p + textCenterOffset(p2, (16 * p).toInt()),
                    p2
                )
            }
        }

        return b
    }

    override fun renderBySize(
        size: WidgetSize,
        extra: WidgetExtraData?,
        time: OffsetDateTime?,
        lowTrans: Boolean,
        options: RenderOptions?
    ): Bitmap {
        // The time may be null here; it is passed through unchanged to renderWidget.
        return renderWidget(size, extra, time, lowTrans, options)
    }
}
