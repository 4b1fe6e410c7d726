/*
 * Renders a digital clock widget into a new ARGB bitmap at small, medium and large sizes. Each
 * method clips the canvas to a rounded rectangle, paints a background, draws two digit tiles for
 * hours and minutes with separator strips, and centers a date line beneath them. Layout numbers
 * are design units multiplied by the ratio from computeScaleRatio, so one layout fits any pixel
 * size. Only renderSmall reads RenderOptions: a Clock theme config swaps bundled drawables for hex
 * colors or image files under filesDir/themes. With isPreview set, the digits are skipped, leaving
 * blank tiles.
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
import android.graphics.drawable.Drawable
import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

/**
 * Keeps no state besides the Context; every render call builds its own Bitmap, Canvas and Paint,
 * so calls share no drawing state.
 */
class ClockThemePreview(override val context: Context) : BitmapRenderer {

    override fun renderSmall(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        widgetTime: OffsetDateTime,
        isPreview: Boolean,
        options: RenderOptions?
    ): Bitmap {
        // Every coordinate below is in design units times this ratio; with scale 2 a 155-unit-wide
        // dimension gives a 310-pixel bitmap, truncated by toInt.
        val scale = computeScaleRatio(dimension)
        val bitmap = (dimension.width * scale).toInt() to (dimension.height * scale).toInt()
        val bmp = Bitmap.createBitmap(bitmap.first, bitmap.second, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // Both values come from the same type check, so themeConfig is non-null exactly when
        // isCustomTheme is true; options with any other theme config fall back to the bundled
        // look.
        val isCustomTheme =
            options != null && options.themeConfig is ThemeWidgetConfigExtraData.Clock
        val themeConfig = options?.themeConfig as? ThemeWidgetConfigExtraData.Clock

        val backgroundPaint = Paint()
        val bound = Rect(0, 0, bmp.width, bmp.height)

        // Theme values ending in "webp" are image files, anything else is a hex color
        val background = options?.background
        if (isCustomTheme && background != null && !background.endsWith("webp")) {
            // Parsing through Long lets an eight-digit ARGB string such as FF1E1E1E exceed
            // Int.MAX_VALUE, and toInt keeps the low 32 bits as the packed color. A string that is
            // not hex throws NumberFormatException out of renderSmall; only the accent color
            // further down is guarded.
            val color = background.toLong(16).toInt()
            val bgRect = RectF(bound)
            backgroundPaint.color = color
            // This branch does not clip: the filled rounded rectangle supplies the corners, and
            // later draws are not cut to them.
            canvas.drawRoundRect(bgRect, 20f * scale, 20f * scale, backgroundPaint)
        } else if (isCustomTheme) {
            // The clip is set before the image is drawn so its corners are cut to the 20-unit
            // radius, and it stays on the canvas for every later draw. If the file cannot be
            // loaded, createFromPath gives null and the background stays transparent.
            val path = Path()
            val rect = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
            val radius = 20f * scale
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            canvas.clipPath(path)
            Drawable.createFromPath("${context.filesDir}/themes/${options?.background}")
                ?.apply {
                    bounds = bound
                }?.draw(canvas)
        } else {
            // Default look: the bundled background is clipped to the same 20-unit rounded shape as
            // the image branch.
            val drawable = ResourceLoader.loadDrawable(context.resources, R.drawable.bg_md)
            drawable?.bounds = bound
            val path = Path()
            val rect = RectF(bound)
            val radius = 20f * scale

            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            canvas.clipPath(path)
            drawable?.draw(canvas)
        }

        if (!isCustomTheme) {
            // This panel spans 7..141 by 23..101 units, enclosing both digit tiles (12..71 and
            // 77..136 by 28..95), so it is drawn first and sits behind them.
            val block = Rect(
                (7 * scale).toInt(),
                (23 * scale).toInt(),
                (141 * scale).toInt(),
                (101 * scale).toInt()
            )
            ResourceLoader.loadDrawable(context.resources, R.drawable.mc_row2)?.apply { bounds = block }
                ?.draw(canvas)
        }

        // One Paint serves as the fill for colored tiles and then as the text paint, which is why
        // every text block resets its color, size and typeface.
        val pText = Paint()

        // This tile holds the hour digits drawn below; it is 59 units wide and 67 tall.
        val minuteBlock = Rect(
            (12 * scale).toInt(),
            (28 * scale).toInt(),
            (71 * scale).toInt(),
            (95 * scale).toInt()
        )

        if (isCustomTheme) {
            val leftBgRes = themeConfig?.leftBgRes
            // A missing leftBgRes leaves the tile undrawn, so the background shows through; the
            // same webp-or-hex rule as the widget background applies.
            if (leftBgRes != null) {
                if (!leftBgRes.endsWith("webp")) {
                    val color = leftBgRes.toLong(16).toInt()
                    pText.color = color
                    val rect = RectF(minuteBlock)
                    canvas.drawRoundRect(rect, 6f * scale, 6f * scale, pText)
                } else {
                    Drawable.createFromPath("${context.filesDir}/themes/${leftBgRes}")
                        ?.apply {
                            bounds = minuteBlock
                        }?.draw(canvas)
                }
            }
        } else {
            ResourceLoader.loadDrawable(context.resources, R.drawable.minute_bg_md)?.apply {
                bounds = minuteBlock
            }?.draw(canvas)
        }

        if (!isPreview) {
            pText.apply {
                typeface = ResourceLoader.loadTypeface(R.font.ic_font_regular, context)
                textSize = 40f * scale
                textAlign = Paint.Align.CENTER
                color = Color.WHITE
            }
            // The x center adds half the truncated tile width to its left edge; at scale 1.5 that
            // is 18 + 88 / 2 = 62 pixels, within half a pixel of the true center. The y is the
            // tile top plus the offset textCenterOffset returns for this paint and the 67-unit
            // tile height.
            canvas.drawText(
                widgetTime.format(DateTimeFormatter.ofPattern("HH")),
                (12 * scale) + (59 * scale).toInt() / 2,
                (28f * scale) + textCenterOffset(pText, (67 * scale).toInt()),
                pText
            )

            // The strip spans 61..63 units, across the middle of the tile. The custom theme reuses
            // one hurdleLineRes file for both tiles, while the bundled look uses line here and
            // line1 on the minute tile.
            if (isCustomTheme) {
                val hurdleLineRes = themeConfig?.hurdleLineRes
                if (hurdleLineRes != null) {
                    Drawable.createFromPath("${context.filesDir}/themes/${hurdleLineRes}")
                        ?.apply {
                            bounds = Rect(
                                (11 * scale).toInt(),
                                (61 * scale).toInt(),
                                (71 * scale).toInt(),
                                (63 * scale).toInt()
                            )
                        }?.draw(canvas)
                }
            } else {
                ResourceLoader.loadDrawable(context.resources, R.drawable.line)?.apply {
                    bounds = Rect(
                        (11 * scale).toInt(),
                        (61 * scale).toInt(),
                        (71 * scale).toInt(),
                        (63 * scale).toInt()
                    )
                }?.draw(canvas)
            }
        }

        // This tile holds the minute digits; it mirrors the hour tile, shifted 65 units right.
        val secondBlock = Rect(
            (77 * scale).toInt(),
            (28 * scale).toInt(),
            (136 * scale).toInt(),
            (95 * scale).toInt()
        )

        if (isCustomTheme) {
            val rightBgRes = themeConfig?.rightBgRes
            if (rightBgRes != null) {
                // The tile fill reuses pText, so after this branch its color is the tile color
                // until the text block or the reset further down replaces it.
                if (!rightBgRes.endsWith("webp")) {
                    val color = rightBgRes.toLong(16).toInt()
                    pText.color = color
                    val rect = RectF(secondBlock)
                    canvas.drawRoundRect(rect, 6f * scale, 6f * scale, pText)
                } else {
                    Drawable.createFromPath("${context.filesDir}/themes/${rightBgRes}")
                        ?.apply {
                            bounds = secondBlock
                        }?.draw(canvas)
                }
            }
        } else {
            ResourceLoader.loadDrawable(context.resources, R.drawable.minute_bg_md)?.apply {
                bounds = secondBlock
            }?.draw(canvas)
        }

        if (!isPreview) {
            pText.apply {
                typeface = ResourceLoader.loadTypeface(R.font.ic_font_regular, context)
                textSize = 40f * scale
                textAlign = Paint.Align.CENTER
                color = Color.WHITE
            }
            // Same centering as the hours: 77 units plus half of the truncated 59-unit width.
            canvas.drawText(
                widgetTime.format(DateTimeFormatter.ofPattern("mm")),
                (77 * scale) + (59 * scale).toInt() / 2,
                (28f * scale) + textCenterOffset(pText, (67 * scale).toInt()),
                pText
            )

            if (isCustomTheme) {
                val hurdleLineRes = themeConfig?.hurdleLineRes
                if (hurdleLineRes != null) {
                    Drawable.createFromPath("${context.filesDir}/themes/${hurdleLineRes}")
                        ?.apply {
                            bounds = Rect(
                                (77 * scale).toInt(),
                                (61 * scale).toInt(),
                                (137 * scale).toInt(),
                                (63 * scale).toInt()
                            )
                        }?.draw(canvas)
                }
            } else {
                ResourceLoader.loadDrawable(context.resources, R.drawable.line1)?.apply {
                    bounds = Rect(
                        (77 * scale).toInt(),
                        (61 * scale).toInt(),
                        (137 * scale).toInt(),
                        (63 * scale).toInt()
                    )
                }?.draw(canvas)
            }
        }

        // Reset because pText may still hold a tile fill color from above; white is the date color
        // unless a valid accent overrides it.
        pText.color = Color.WHITE
        if (isCustomTheme) {
            // An accent color that is not valid hex leaves the text white
            val accentColor = if (options != null) {
                // runCatching turns an unparsable accent string into null, so bad input leaves the
                // date white instead of failing the render; a null accentColor does the same.
                runCatching { options.accentColor?.toLong(16)?.toInt() }.getOrNull()
            } else {
                null
            }
            if (accentColor != null) {
                pText.color = accentColor
            }
        }

        pText.textSize = 10f * scale
        pText.textAlign = Paint.Align.CENTER
        pText.typeface = ResourceLoader.loadTypeface(R.font.poppins_medium, context)

        // Lowercasing then uppercasing the first character normalizes the locale's name, so MONDAY
        // or monday both become Monday; month uses the short form, giving text like "Monday, Jan
        // 5" in an English locale.
        val day = widgetTime.dayOfWeek.getDisplayName(TextStyle.FULL, context.currentLocale()).lowercase()
            .replaceFirstChar {
                it.uppercase()
            }
        val month = widgetTime.month.getDisplayName(TextStyle.SHORT, context.currentLocale())
            .lowercase()
            .replaceFirstChar { it.uppercase() }
        val dayOfMonth = widgetTime.dayOfMonth

        // Centered across the full bitmap width, in a 20-unit band starting at 107 units, below
        // the tiles that end at 95.
        canvas.drawText(
            "${day}, ${month} ${dayOfMonth}",
            bound.width() / 2f,
            (107 * scale).toInt() + textCenterOffset(pText, (20 * scale).toInt()),
            pText
        )
        return bmp
    }

    /**
     * Ignores options and extra: the large layout always uses the bundled drawables, with a
     * 22-unit corner radius instead of the small layout's 20.
     */
    override fun renderLarge(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        widgetTime: OffsetDateTime,
        isPreview: Boolean,
        options: RenderOptions?
    ): Bitmap {
        val scale = computeScaleRatio(dimension)
        val bitmap = (dimension.width * scale).toInt() to (dimension.height * scale).toInt()
        // Copies the pair unchanged; the bitmap size is the scaled dimension, truncated.
        val bitmapFinal = bitmap.first to bitmap.second
        val bmp = Bitmap.createBitmap(bitmapFinal.first, bitmapFinal.second, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val bound = Rect(0, 0, bmp.width, bmp.height)
        val background = ResourceLoader.loadDrawable(context.resources, R.drawable.bg_lg)
        background?.bounds = bound
        val path = Path()
        val rect = RectF(bound)
        val radius = 22f * scale
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        background?.draw(canvas)

        val paint = Paint()
        // Panel behind both tiles, 16..305 by 50..220 units; the tiles inside are 128 by 146 units
        // each.
        val block = Rect(
            (16 * scale).toInt(),
            (50 * scale).toInt(),
            (305 * scale).toInt(),
            (220 * scale).toInt()
        )

        ResourceLoader.loadDrawable(context.resources, R.drawable.minute_bg_lg)?.apply {
            bounds = block
        }?.draw(canvas)

        val minuteBlock = Rect(
            (26 * scale).toInt(),
            (60 * scale).toInt(),
            (154 * scale).toInt(),
            (206 * scale).toInt()
        )

        // The hour tile uses mc_row1 while the minute tile uses digit_bg, so the two tiles may
        // differ in look.
        ResourceLoader.loadDrawable(context.resources, R.drawable.mc_row1)?.apply {
            bounds = minuteBlock
        }?.also {
            it.draw(canvas)
        }

        if (!isPreview) {
            paint.apply {
                typeface = ResourceLoader.loadTypeface(R.font.ic_font_regular, context)
                textSize = 84f * scale
                textAlign = Paint.Align.CENTER
                color = Color.WHITE
            }

            // At scale 1 the hour text centers at 26 + 128 / 2 = 90 and its baseline comes from
            // the 146-unit tile height; 84-unit text fills most of the tile.
            canvas.drawText(
                widgetTime.format(DateTimeFormatter.ofPattern("HH")),
                (26 * scale) + (128 * scale).toInt() / 2,
                60f * scale + textCenterOffset(paint, (146 * scale).toInt()),
                paint
            )

            // The separator strip spans 131..135 units, about the vertical middle of the 60..206
            // tile, and is skipped in preview like the digits.
            ResourceLoader.loadDrawable(context.resources, R.drawable.line)?.apply {
                bounds = Rect(
                    (26 * scale).toInt(),
                    (131 * scale).toInt(),
                    (154 * scale).toInt(),
                    (135 * scale).toInt()
                )
            }?.draw(canvas)
        }

        val secondBlock = Rect(
            (168 * scale).toInt(),
            (60 * scale).toInt(),
            (296 * scale).toInt(),
            (206 * scale).toInt()
        )

        ResourceLoader.loadDrawable(context.resources, R.drawable.digit_bg)?.apply {
            bounds = secondBlock
        }?.draw(canvas)

        if (!isPreview) {
            paint.apply {
                typeface = ResourceLoader.loadTypeface(R.font.ic_font_regular, context)
                textSize = 84f * scale
                textAlign = Paint.Align.CENTER
                color = Color.WHITE
            }

            // Minutes are centered at 168 + 64 = 232 units at scale 1, mirroring the hour tile
            // shifted 142 units right.
            canvas.drawText(
                widgetTime.format(DateTimeFormatter.ofPattern("mm")),
                (168 * scale) + (128 * scale).toInt() / 2,
                60f * scale + textCenterOffset(paint, (146 * scale).toInt()),
                paint
            )

            ResourceLoader.loadDrawable(context.resources, R.drawable.line1)?.apply {
                bounds = Rect(
                    (168 * scale).toInt(),
                    (131 * scale).toInt(),
                    (296 * scale).toInt(),
                    (135 * scale).toInt()
                )
            }?.draw(canvas)
        }

        // All fields are set again because paint still holds the 84-unit digit settings, or none
        // if isPreview skipped the digits.
        paint.apply {
            color = Color.WHITE
            textSize = 24f * scale
            textAlign = Paint.Align.CENTER
            typeface = ResourceLoader.loadTypeface(R.font.poppins_medium, context)
        }

        val day = widgetTime.dayOfWeek.getDisplayName(TextStyle.FULL, context.currentLocale()).lowercase()
            .replaceFirstChar { it.uppercase() }
        val month = widgetTime.month.getDisplayName(TextStyle.SHORT, context.currentLocale())
            .lowercase()
            .replaceFirstChar { it.uppercase() }
        val dayOfMonth = widgetTime.dayOfMonth

        val indexText = "${day}, ${month} ${dayOfMonth}"
        // Despite the name this is the text baseline: the top of a 48-unit band at 229 units plus
        // the offset for that height.
        val verticalPadding = (229 * scale).toInt() + textCenterOffset(paint, (48 * scale).toInt())
        canvas.drawText(indexText, bound.width() / 2f, verticalPadding, paint)
        return bmp
    }

    /**
     * Like the large layout it ignores options and extra; unlike the other two, its separator
     * strips are drawn even when isPreview is true.
     */
    override fun renderMedium(
        dimension: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        widgetTime: OffsetDateTime,
        isPreview: Boolean,
        options: RenderOptions?
    ): Bitmap {
        val scale = computeScaleRatio(dimension)
        val bitmap = (dimension.width * scale).toInt() to (dimension.height * scale).toInt()
        val bitmapFinal = bitmap.first to bitmap.second
        val bmp = Bitmap.createBitmap(bitmapFinal.first, bitmapFinal.second, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val bound = Rect(0, 0, bmp.width, bmp.height)
        val background = ResourceLoader.loadDrawable(context.resources, R.drawable.bg_md_1)
        background?.bounds = bound
        val path = Path()
        val rect = RectF(bound)
        val radius = 22f * scale
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        background?.draw(canvas)

        val paint = Paint()
        // Panel spanning 76..246 by 12..112 units; it leaves the 76-unit margins on each side
        // uncovered, and both 76-by-86 tiles sit inside it.
        val block = Rect(
            (76 * scale).toInt(),
            (12 * scale).toInt(),
            (246 * scale).toInt(),
            (112 * scale).toInt()
        )

        ResourceLoader.loadDrawable(context.resources, R.drawable.minute_bg_md_1)?.apply {
            bounds = block
        }?.draw(canvas)

        val minuteBlock = Rect(
            (82 * scale).toInt(),
            (19 * scale).toInt(),
            (158 * scale).toInt(),
            (105 * scale).toInt()
        )

        ResourceLoader.loadDrawable(context.resources, R.drawable.digit_bg)?.apply {
            bounds = minuteBlock
        }?.also {
            it.draw(canvas)
        }

        if (!isPreview) {
            paint.apply {
                typeface = ResourceLoader.loadTypeface(R.font.ic_font_regular, context)
                textSize = 50f * scale
                textAlign = Paint.Align.CENTER
                color = Color.WHITE
            }

            // At scale 1 the hours center at 82 + 75 / 2 = 119 with integer division, on a 19-unit
            // top plus the offset for the 86-unit tile height.
            canvas.drawText(
                widgetTime.format(DateTimeFormatter.ofPattern("HH")),
                (82 * scale) + (75 * scale).toInt() / 2,
                19f * scale + textCenterOffset(paint, (86 * scale).toInt()),
                paint
            )
        }

        // Drawn outside the isPreview check, so the strip at 61..63 units appears on blank preview
        // tiles as well.
        ResourceLoader.loadDrawable(context.resources, R.drawable.line)?.apply {
            bounds = Rect(
                (82 * scale).toInt(),
                (61 * scale).toInt(),
                (157 * scale).toInt(),
                (63 * scale).toInt()
            )
        }?.draw(canvas)

        val secondBlock = Rect(
            (165 * scale).toInt(),
            (19 * scale).toInt(),
            (241 * scale).toInt(),
            (105 * scale).toInt()
        )

        ResourceLoader.loadDrawable(context.resources, R.drawable.digit_bg)?.apply {
            bounds = secondBlock
        }?.draw(canvas)

        if (!isPreview) {
            paint.apply {
                typeface = ResourceLoader.loadTypeface(R.font.ic_font_regular, context)
                textSize = 50f * scale
                textAlign = Paint.Align.CENTER
                color = Color.WHITE
            }

            // Minutes center at 165 + 37 = 202 units at scale 1, the same arithmetic as the hour
            // tile.
            canvas.drawText(
                widgetTime.format(DateTimeFormatter.ofPattern("mm")),
                (165 * scale) + (75 * scale).toInt() / 2,
                19f * scale + textCenterOffset(paint, (86 * scale).toInt()),
                paint
            )
        }

        ResourceLoader.loadDrawable(context.resources, R.drawable.line1)?.apply {
            bounds = Rect(
                (165 * scale).toInt(),
                (61 * scale).toInt(),
                (240 * scale).toInt(),
                (63 * scale).toInt()
            )
        }?.draw(canvas)

        paint.apply {
            color = Color.WHITE
            textSize = 12f * scale
            textAlign = Paint.Align.CENTER
            typeface = ResourceLoader.loadTypeface(R.font.poppins_medium, context)
        }

        val day = widgetTime.dayOfWeek.getDisplayName(TextStyle.FULL, context.currentLocale()).lowercase()
            .replaceFirstChar { it.uppercase() }
        val month = widgetTime.month.getDisplayName(TextStyle.SHORT, context.currentLocale())
            .lowercase()
            .replaceFirstChar { it.uppercase() }
        val dayOfMonth = widgetTime.dayOfMonth

        val indexText = "${day}, ${month} ${dayOfMonth}"
        // Baseline of the date: a 24-unit band starting at 116 units, just below the 112-unit
        // panel edge, centered across the bitmap width.
        val verticalPadding = (116 * scale).toInt() + textCenterOffset(paint, (24 * scale).toInt())
        canvas.drawText(indexText, bound.width() / 2f, verticalPadding, paint)
        return bmp
    }

    override fun renderBySize(
        widgetSize: WidgetSize,
        extra: WidgetExtraData?,
        widgetTime: OffsetDateTime?,
        isPreview: Boolean,
        options: RenderOptions?
    ): Bitmap {
        // Passes every argument through unchanged, so size selection follows the BitmapRenderer
        // default; here widgetTime may be null, unlike in the three size methods.
        return super.renderBySize(widgetSize, extra, widgetTime, isPreview, options)
    }
}
