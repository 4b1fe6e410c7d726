/*
 * Draws a digital-clock widget into a fresh bitmap at one of three layouts: small, medium and
 * large. Each render method creates an ARGB bitmap sized by `computeScaleRatio`, clips it to a
 * rounded rectangle, then paints in order: background, frame, two digit panels with the hour and
 * minute, divider bars, side caps, and a centred date line. One `Paint` is reused for every text
 * and bar in a method, so each block sets the colour, size, alignment and typeface it needs before
 * drawing. The layouts share this structure and differ only in drawables, coordinates, text sizes
 * and corner radius. Every coordinate is written in unscaled units and multiplied by the scale
 * ratio.
 */
package app.widget.clock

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
import android.graphics.Rect
import android.graphics.RectF
import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import dto.RenderOptions
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Holds no state besides the `Context`, which is used for resources, fonts and the current locale,
 * so each render call builds everything it uses from scratch.
 */
class ClockWidgetRenderer2(override val context: Context) : BitmapRenderer {

    /**
     * Builds the small layout. Only `dimension`, `time` and `isPreview` affect the pixels. When
     * `isPreview` is true, the hour and minute numerals are left out, but the panels, dividers and
     * date are still drawn.
     */
    override fun renderSmall(dimension: BitmapRenderer.Dimension, extraData: WidgetExtraData?, time: OffsetDateTime, isPreview: Boolean, renderOptions: RenderOptions?): Bitmap {
        val scaleRatio = computeScaleRatio(dimension)
        // The bitmap size is truncated to whole pixels. For example, width 155 at ratio 2.5 gives
        // 387.5 and then 387. A dimension that scales below one pixel makes `Bitmap.createBitmap`
        // throw.
        val bitmap = Bitmap.createBitmap((dimension.width * scaleRatio).toInt(), (dimension.height * scaleRatio).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val layoutRect = Rect(0, 0, bitmap.width, bitmap.height)

        // ===== BACKGROUND =====
        val bgDrawable = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda)
        // `loadDrawable` results are nullable. A missing drawable is skipped by the safe calls
        // rather than failing the render.
        bgDrawable?.bounds = layoutRect

        val clipPath = Path()
        clipPath.addRoundRect(RectF(layoutRect), 20f * scaleRatio, 20f * scaleRatio, Path.Direction.CW)
        // The clip is never restored, so the rounded corners, here 20 units, also cut every later
        // drawing, not just the background.
        canvas.clipPath(clipPath)
        bgDrawable?.draw(canvas)

        // One `Paint` is shared by all later text and rectangles. Its colour must be set before
        // each rectangle, because the previous block leaves it white, grey or black.
        val paint = Paint()

        // ===== FRAME =====
        val frameRect = Rect((7 * scaleRatio).toInt(), (23 * scaleRatio).toInt(), (141 * scaleRatio).toInt(), (101 * scaleRatio).toInt())
        val frameDrawable = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda_frame)
        frameDrawable?.bounds = frameRect
        frameDrawable?.draw(canvas)

        // ===== TIME =====
        val digit1Rect = Rect((12 * scaleRatio).toInt(), (28 * scaleRatio).toInt(), (71 * scaleRatio).toInt(), (95 * scaleRatio).toInt())
        // `digitBg` is not drawn as a panel here. It is reused below, with changing bounds, as the
        // small caps at both ends of each divider.
        val digitBg = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda_digit)
        val digitFg = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda_digit_num)
        // Panel box in units: left 12, top 28, right 71, bottom 95. The hour text below is centred
        // inside this 59 by 67 box.
        digitFg?.bounds = digit1Rect
        digitFg?.draw(canvas)

        if (!isPreview) {
            paint.typeface = ResourceLoader.loadTypeface(R.font.gb_bold, context)
            paint.textSize = 40f * scaleRatio
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            // X is the panel left plus half its width. The truncated width is halved with integer
            // division: at ratio 1.5, 88.5 becomes 88, halved to 44, plus 18 gives 62. Y adds
            // `textCenterOffset` for a 67-unit-high box to the panel top. "HH" gives 24-hour,
            // zero-padded hours.
            canvas.drawText(time.format(DateTimeFormatter.ofPattern("HH")), 12f * scaleRatio + (59 * scaleRatio).toInt() / 2, 28f * scaleRatio + textCenterOffset(paint, (67 * scaleRatio).toInt()), paint)
        }

        // divider
        paint.color = 0xFF333333.toInt()
        // Drawn after the numerals, so the bar crosses the digit through its middle. The grey bar
        // spans units 61 to 63 (at ratio 2, pixels 122 to 126). The black strip drawn next covers
        // 61.5 to 62.5 (pixels 123 to 125), leaving grey edges.
        canvas.drawRect(Rect((11 * scaleRatio).toInt(), (61 * scaleRatio).toInt(), (71 * scaleRatio).toInt(), (63 * scaleRatio).toInt()), paint)
        paint.color = Color.BLACK
        canvas.drawRect(Rect((11 * scaleRatio).toInt(), (61.5f * scaleRatio).toInt(), (71 * scaleRatio).toInt(), (62.5f * scaleRatio).toInt()), paint)

        // separators
        digitBg?.bounds = Rect((9 * scaleRatio).toInt(), (56 * scaleRatio).toInt(), (14 * scaleRatio).toInt(), (68 * scaleRatio).toInt())
        digitBg?.draw(canvas)
        // Caps go on after the bars so they cover both ends of the divider: one near x 9 to 14,
        // the other near x 69 to 74.
        digitBg?.bounds = Rect((69 * scaleRatio).toInt(), (56 * scaleRatio).toInt(), (74 * scaleRatio).toInt(), (68 * scaleRatio).toInt())
        digitBg?.draw(canvas)

        // ===== MINUTE =====
        val digit2Rect = Rect((77 * scaleRatio).toInt(), (28 * scaleRatio).toInt(), (136 * scaleRatio).toInt(), (95 * scaleRatio).toInt())
        // The same `digitFg` instance is re-bounded and drawn again for the minute panel, so its
        // bounds must be set right before each draw.
        digitFg?.bounds = digit2Rect
        digitFg?.draw(canvas)

        if (!isPreview) {
            paint.typeface = ResourceLoader.loadTypeface(R.font.gb_bold, context)
            paint.textSize = 40f * scaleRatio
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            // Same centring as the hour, on the panel starting at 77 units. "mm" gives zero-padded
            // minutes.
            canvas.drawText(time.format(DateTimeFormatter.ofPattern("mm")), 77f * scaleRatio + (59 * scaleRatio).toInt() / 2, 28f * scaleRatio + textCenterOffset(paint, (67 * scaleRatio).toInt()), paint)
        }

        // The minute divider mirrors the hour one, spanning x 77 to 137 units.
        paint.color = 0xFF333333.toInt()
        canvas.drawRect(Rect((77 * scaleRatio).toInt(), (61 * scaleRatio).toInt(), (137 * scaleRatio).toInt(), (63 * scaleRatio).toInt()), paint)
        paint.color = Color.BLACK
        canvas.drawRect(Rect((77 * scaleRatio).toInt(), (61.5f * scaleRatio).toInt(), (137 * scaleRatio).toInt(), (62.5f * scaleRatio).toInt()), paint)

        // The minute caps sit at 75 to 81 and 134 to 140 units. They are one unit wider than the
        // hour caps.
        digitBg?.bounds = Rect((75 * scaleRatio).toInt(), (56 * scaleRatio).toInt(), (81 * scaleRatio).toInt(), (68 * scaleRatio).toInt())
        digitBg?.draw(canvas)
        digitBg?.bounds = Rect((134 * scaleRatio).toInt(), (56 * scaleRatio).toInt(), (140 * scaleRatio).toInt(), (68 * scaleRatio).toInt())
        digitBg?.draw(canvas)

        // ===== DATE =====
        paint.color = Color.WHITE
        // The date uses 10-unit regular text. Alignment is re-set to CENTER even though the
        // numeral blocks set it, because those blocks are skipped in preview.
        paint.textSize = 10f * scaleRatio
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = ResourceLoader.loadTypeface(R.font.gb_regular, context)

        // Day name (full) and month name (short) come from the context's current locale, so the
        // wording follows the device language.
        val dayOfWeek = time.dayOfWeek.getDisplayName(TextStyle.FULL, context.currentLocale())
        val monthDisplayName = time.month.getDisplayName(TextStyle.SHORT, context.currentLocale())
        // Each name is lowercased and then only its first character uppercased, both with
        // `Locale.ROOT`. For a Tuesday, 5 March, in English this gives "Tuesday, Mar 5". The day
        // of month is not padded.
        val dateText = "${dayOfWeek.lowercase(Locale.ROOT).replaceFirstChar { char -> char.uppercase(Locale.ROOT) }}, " +
                "${monthDisplayName.lowercase(Locale.ROOT).replaceFirstChar { char -> char.uppercase(Locale.ROOT) }} ${time.dayOfMonth}"

        // Horizontally centred on the whole bitmap. Vertically, `textCenterOffset` for a 20-unit
        // band is added to the band's top at 107 units.
        canvas.drawText(dateText, layoutRect.width() / 2f, (107 * scaleRatio).toInt() + textCenterOffset(paint, (20 * scaleRatio).toInt()), paint)

        // The caller receives the bitmap. The canvas and paint are not kept.
        return bitmap
    }

    /**
     * Builds the large layout in the same order as the small one. It uses a 22-unit corner radius,
     * a larger frame and digit drawable, 84-unit numerals and a 24-unit date.
     */
    override fun renderLarge(dimension: BitmapRenderer.Dimension, extraData: WidgetExtraData?, time: OffsetDateTime, isPreview: Boolean, renderOptions: RenderOptions?): Bitmap {
        val scaleRatio = computeScaleRatio(dimension)
        val bitmap = Bitmap.createBitmap((dimension.width * scaleRatio).toInt(), (dimension.height * scaleRatio).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val layoutRect = Rect(0, 0, bitmap.width, bitmap.height)

        // ===== BACKGROUND =====
        val bgDrawable = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda)
        bgDrawable?.bounds = layoutRect
        val clipPath = Path()
        clipPath.addRoundRect(RectF(layoutRect), 22f * scaleRatio, 22f * scaleRatio, Path.Direction.CW)
        canvas.clipPath(clipPath)
        bgDrawable?.draw(canvas)

        val paint = Paint()

        // ===== FRAME =====
        val frameRect = Rect((16 * scaleRatio).toInt(), (50 * scaleRatio).toInt(), (306 * scaleRatio).toInt(), (220 * scaleRatio).toInt())
        // The frame covers units 16 to 306 across and 50 to 220 down. Both digit panels sit inside
        // it.
        val frameDrawable = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda_frame_large)
        frameDrawable?.bounds = frameRect
        frameDrawable?.draw(canvas)

        // ===== TIME =====
        val digit1Rect = Rect((25 * scaleRatio).toInt(), (60 * scaleRatio).toInt(), (155 * scaleRatio).toInt(), (209 * scaleRatio).toInt())
        val digitBg = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda_digit)
        // Large numerals use the `_large` digit drawable. The caps still use the same
        // `widget_clock_panda_digit` as the other sizes.
        val digitFg = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda_digit_num_large)
        digitFg?.bounds = digit1Rect
        digitFg?.draw(canvas)

        if (!isPreview) {
            paint.typeface = ResourceLoader.loadTypeface(R.font.gb_bold, context)
            paint.textSize = 84f * scaleRatio
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            // The hour x is computed fully in float: 25 plus 130/2 gives 90 units, the centre of
            // the 25 to 155 panel. At ratio 2 that is 180 pixels.
            canvas.drawText(time.format(DateTimeFormatter.ofPattern("HH")), ((25 * scaleRatio) + (130 * scaleRatio) / 2), 60f * scaleRatio + textCenterOffset(paint, (149 * scaleRatio).toInt()), paint)
        }

        // The grey bar spans 131 to 137 units and the black strip 133 to 135, so the black line is
        // two units thick with two grey units on each side.
        paint.color = 0xFF333333.toInt()
        canvas.drawRect(Rect((26 * scaleRatio).toInt(), (131 * scaleRatio).toInt(), (156 * scaleRatio).toInt(), (137 * scaleRatio).toInt()), paint)
        paint.color = Color.BLACK
        canvas.drawRect(Rect((26 * scaleRatio).toInt(), (133 * scaleRatio).toInt(), (156 * scaleRatio).toInt(), (135 * scaleRatio).toInt()), paint)

        // The hour caps span 20 to 31 and 150 to 161 units, overlapping each end of the 26 to 156
        // bar.
        digitBg?.bounds = Rect((20 * scaleRatio).toInt(), (122 * scaleRatio).toInt(), (31 * scaleRatio).toInt(), (148 * scaleRatio).toInt())
        digitBg?.draw(canvas)
        digitBg?.bounds = Rect((150 * scaleRatio).toInt(), (122 * scaleRatio).toInt(), (161 * scaleRatio).toInt(), (148 * scaleRatio).toInt())
        digitBg?.draw(canvas)

        // ===== MINUTE =====
        val digit2Rect = Rect((168 * scaleRatio).toInt(), (60 * scaleRatio).toInt(), (298 * scaleRatio).toInt(), (209 * scaleRatio).toInt())
        // The second panel starts at 168 units. The 13-unit gap after the first panel's right edge
        // at 155 holds the caps.
        digitFg?.bounds = digit2Rect
        digitFg?.draw(canvas)

        if (!isPreview) {
            paint.typeface = ResourceLoader.loadTypeface(R.font.gb_bold, context)
            paint.textSize = 84f * scaleRatio
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            // As in the small layout, the minute x halves a truncated width. At ratio 1.5, 195
            // gives 97, plus 252, for 349 pixels.
            canvas.drawText(time.format(DateTimeFormatter.ofPattern("mm")), 168f * scaleRatio + (130 * scaleRatio).toInt() / 2, 60f * scaleRatio + textCenterOffset(paint, (149 * scaleRatio).toInt()), paint)
        }

        paint.color = 0xFF333333.toInt()
        canvas.drawRect(Rect((168 * scaleRatio).toInt(), (131 * scaleRatio).toInt(), (298 * scaleRatio).toInt(), (137 * scaleRatio).toInt()), paint)
        paint.color = Color.BLACK
        canvas.drawRect(Rect((168 * scaleRatio).toInt(), (133 * scaleRatio).toInt(), (298 * scaleRatio).toInt(), (135 * scaleRatio).toInt()), paint)

        digitBg?.bounds = Rect((164 * scaleRatio).toInt(), (122 * scaleRatio).toInt(), (175 * scaleRatio).toInt(), (148 * scaleRatio).toInt())
        digitBg?.draw(canvas)
        digitBg?.bounds = Rect((292 * scaleRatio).toInt(), (122 * scaleRatio).toInt(), (303 * scaleRatio).toInt(), (148 * scaleRatio).toInt())
        digitBg?.draw(canvas)

        // ===== DATE =====
        paint.color = Color.WHITE
        // The date text is 24 units, placed below the frame, which ends at 220.
        paint.textSize = 24f * scaleRatio
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = ResourceLoader.loadTypeface(R.font.gb_regular, context)

        val dayOfWeek = time.dayOfWeek.getDisplayName(TextStyle.FULL, context.currentLocale())
        val monthDisplayName = time.month.getDisplayName(TextStyle.SHORT, context.currentLocale())
        val dateText = "${dayOfWeek.lowercase(Locale.ROOT).replaceFirstChar { char -> char.uppercase(Locale.ROOT) }}, " +
                "${monthDisplayName.lowercase(Locale.ROOT).replaceFirstChar { char -> char.uppercase(Locale.ROOT) }} ${time.dayOfMonth}"

        // The date band starts at 229 units and is 48 units high, for `textCenterOffset`.
        canvas.drawText(dateText, layoutRect.width() / 2f, (229 * scaleRatio).toInt() + textCenterOffset(paint, (48 * scaleRatio).toInt()), paint)

        return bitmap
    }

    /**
     * Builds the medium layout. It is a wide arrangement with its own background and frame
     * drawables, 50-unit numerals and a 12-unit date. The digit drawable is the one used by the
     * small layout.
     */
    override fun renderMedium(dimension: BitmapRenderer.Dimension, extraData: WidgetExtraData?, time: OffsetDateTime, isPreview: Boolean, renderOptions: RenderOptions?): Bitmap {
        val scaleRatio = computeScaleRatio(dimension)
        val bitmap = Bitmap.createBitmap((dimension.width * scaleRatio).toInt(), (dimension.height * scaleRatio).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val layoutRect = Rect(0, 0, bitmap.width, bitmap.height)

        // ===== BACKGROUND =====
        val bgDrawable = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda_medium_bg)
        // The bounds cover the whole bitmap, so the medium background is stretched to the scaled
        // size before the 22-unit rounded clip.
        bgDrawable?.bounds = layoutRect
        val clipPath = Path()
        clipPath.addRoundRect(RectF(layoutRect), 22f * scaleRatio, 22f * scaleRatio, Path.Direction.CW)
        canvas.clipPath(clipPath)
        bgDrawable?.draw(canvas)

        val paint = Paint()

        // ===== FRAME =====
        val frameRect = Rect((75 * scaleRatio).toInt(), (12 * scaleRatio).toInt(), (245 * scaleRatio).toInt(), (112 * scaleRatio).toInt())
        // The frame spans units 75 to 245 across and 12 to 112 down, centring the clock in a wider
        // bitmap.
        val frameDrawable = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda_frame_medium)
        frameDrawable?.bounds = frameRect
        frameDrawable?.draw(canvas)

        // ===== TIME =====
        val digit1Rect = Rect((80 * scaleRatio).toInt(), (19 * scaleRatio).toInt(), (155 * scaleRatio).toInt(), (105 * scaleRatio).toInt())
        val digitBg = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda_digit)
        val digitFg = ResourceLoader.loadDrawable(context.resources, R.drawable.widget_clock_panda_digit_num)
        digitFg?.bounds = digit1Rect
        digitFg?.draw(canvas)

        if (!isPreview) {
            paint.typeface = ResourceLoader.loadTypeface(R.font.gb_bold, context)
            paint.textSize = 50f * scaleRatio
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            // The hour is centred in the 80 to 155 panel: 80 plus 75/2 after truncation. At ratio
            // 2 that is 160 plus 75, for 235 pixels.
            canvas.drawText(time.format(DateTimeFormatter.ofPattern("HH")), 80f * scaleRatio + (75 * scaleRatio).toInt() / 2, 19f * scaleRatio + textCenterOffset(paint, (86 * scaleRatio).toInt()), paint)
        }

        // The grey bar spans 60 to 64 units and the black strip 61 to 63, leaving one grey unit
        // above and below.
        paint.color = 0xFF333333.toInt()
        canvas.drawRect(Rect((79 * scaleRatio).toInt(), (60 * scaleRatio).toInt(), (156 * scaleRatio).toInt(), (64 * scaleRatio).toInt()), paint)
        paint.color = Color.BLACK
        canvas.drawRect(Rect((79 * scaleRatio).toInt(), (61 * scaleRatio).toInt(), (156 * scaleRatio).toInt(), (63 * scaleRatio).toInt()), paint)

        digitBg?.bounds = Rect((78 * scaleRatio).toInt(), (55 * scaleRatio).toInt(), (84 * scaleRatio).toInt(), (69 * scaleRatio).toInt())
        digitBg?.draw(canvas)
        digitBg?.bounds = Rect((152 * scaleRatio).toInt(), (55 * scaleRatio).toInt(), (158 * scaleRatio).toInt(), (69 * scaleRatio).toInt())
        digitBg?.draw(canvas)

        // ===== MINUTE =====
        val digit2Rect = Rect((164 * scaleRatio).toInt(), (19 * scaleRatio).toInt(), (239 * scaleRatio).toInt(), (105 * scaleRatio).toInt())
        digitFg?.bounds = digit2Rect
        digitFg?.draw(canvas)

        if (!isPreview) {
            paint.typeface = ResourceLoader.loadTypeface(R.font.gb_bold, context)
            paint.textSize = 50f * scaleRatio
            paint.textAlign = Paint.Align.CENTER
            paint.color = Color.WHITE
            // Minute panel from 164 to 239 units, with the same integer-halved centring as the
            // hour.
            canvas.drawText(time.format(DateTimeFormatter.ofPattern("mm")), 164f * scaleRatio + (75 * scaleRatio).toInt() / 2, 19f * scaleRatio + textCenterOffset(paint, (86 * scaleRatio).toInt()), paint)
        }

        paint.color = 0xFF333333.toInt()
        canvas.drawRect(Rect((163 * scaleRatio).toInt(), (60 * scaleRatio).toInt(), (240 * scaleRatio).toInt(), (64 * scaleRatio).toInt()), paint)
        paint.color = Color.BLACK
        canvas.drawRect(Rect((163 * scaleRatio).toInt(), (61 * scaleRatio).toInt(), (240 * scaleRatio).toInt(), (63 * scaleRatio).toInt()), paint)

        digitBg?.bounds = Rect((161 * scaleRatio).toInt(), (55 * scaleRatio).toInt(), (167 * scaleRatio).toInt(), (69 * scaleRatio).toInt())
        digitBg?.draw(canvas)
        digitBg?.bounds = Rect((236 * scaleRatio).toInt(), (55 * scaleRatio).toInt(), (242 * scaleRatio).toInt(), (69 * scaleRatio).toInt())
        digitBg?.draw(canvas)

        // ===== DATE =====
        paint.color = Color.WHITE
        // Re-sets every text property before the date, for the same preview reason as the small
        // layout.
        paint.textSize = 12f * scaleRatio
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = ResourceLoader.loadTypeface(R.font.gb_regular, context)

        val dayOfWeek = time.dayOfWeek.getDisplayName(TextStyle.FULL, context.currentLocale())
        val monthDisplayName = time.month.getDisplayName(TextStyle.SHORT, context.currentLocale())
        val dateText = "${dayOfWeek.lowercase(Locale.ROOT).replaceFirstChar { char -> char.uppercase(Locale.ROOT) }}, " +
                "${monthDisplayName.lowercase(Locale.ROOT).replaceFirstChar { char -> char.uppercase(Locale.ROOT) }} ${time.dayOfMonth}"

        // The date band starts at 116 units and is 20 units high, just below the frame bottom at
        // 112.
        canvas.drawText(dateText, layoutRect.width() / 2f, (116 * scaleRatio).toInt() + textCenterOffset(paint, (20 * scaleRatio).toInt()), paint)

        return bitmap
    }

    /**
     * Passes everything straight to the `BitmapRenderer` default. Which of the three layouts is
     * used for a given `WidgetSize` is decided there, not in this class.
     */
    override fun renderBySize(size: WidgetSize, data: WidgetExtraData?, dateTime: OffsetDateTime?, isPreview: Boolean, options: RenderOptions?): Bitmap {
        return super.renderBySize(size, data, dateTime, isPreview, options)
    }
}
