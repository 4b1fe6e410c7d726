/*
 * Draws weather widget bitmaps in small, medium and large layouts from a payload holding current
 * conditions, hourly data and daily data. Each render method multiplies design-unit coordinates by
 * a scale ratio and allocates a transparent ARGB bitmap. It returns that bitmap blank unless the
 * payload is weather data, trims the forecast, and recomputes night from sunrise and sunset. It
 * then paints a rounded background and draws text, rings and icons with one shared TextPaint whose
 * size, typeface, colour and alignment are reassigned in sequence, so the order of draw calls
 * matters. The companion maps a weather code to a background gradient and an icon, and all three
 * sizes use it, so the background and the icon always fall in the same code group.
 */
package app.weather.widget

import util.PairPacker
import app.vivo.ResourceLoader
import widget.enumeration.WidgetSize
import app.widget2.BitmapRenderer
import app.widget2.renderWidget
import fendedor.ios.widget.topwidgets.R
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.textCenterOffset
import app.widget2.GradientInfo
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.Size
import androidx.core.graphics.withSave
import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData
import dto.WidgetExtraData
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.TextStyle
import kotlin.math.ceil

/**
 * Holds only the Context, which is used to load fonts, drawables, theme background files and the
 * current locale; it renders through BitmapRenderer and resolves zones through
 * WeatherTimeZoneResolver.
 */
class WeatherWidgetRenderer2(
    override val context: Context
) : WeatherTimeZoneResolver, BitmapRenderer {


    override fun renderSmall(dimension: BitmapRenderer.Dimension, extra: WidgetExtraData?, time: OffsetDateTime, isNight: Boolean, options: RenderOptions?): Bitmap {
        // Every layout constant below is in design units and is multiplied by this ratio; with a
        // ratio of 2 the 28-unit corner radius becomes 56 px.
        val scaleRatio = computeScaleRatio(dimension)
        val bitmap = Bitmap.createBitmap(
            (dimension.width * scaleRatio).toInt(),
            (dimension.height * scaleRatio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        // A non-weather payload gets the still-transparent bitmap of the requested size rather
        // than an exception.
        if(extra !is WidgetExtraData.WeatherWidgetExtraData) return bitmap
        val weatherUnit = extra.weatherUnit
        // The three payload parts are trimmed together, and everything after this reads only the
        // trimmed triple.
        val weatherResp = trimForecast(Triple(
            extra.currentWeather,
            extra.hourlyWeather,
            extra.dailyWeather
        ))
        val nowWeather = weatherResp.first
        // An empty daily list gives null here, and the min/max range then falls back to 0 at the
        // temperature lines below.
        val day1 = weatherResp.third.dataList.firstOrNull()
        // The day/night flag used for the gradient, icon and description comes from
        // isOutsideWindow, applied to time and the current sunrise and sunset.
        val isNight = isOutsideWindow(time, nowWeather.sys.sunrise, nowWeather.sys.sunset)
        // Theme colours and backgrounds apply only when the options carry a Weather theme extra;
        // any other options render like the default widget.
        val isThemeWidget = options != null && options.extra is ThemeWidgetConfigExtraData.Weather
        val textColor = when(isThemeWidget) {
            // Colours are hex strings parsed through toLong(16).toInt(), so "FF000000" becomes the
            // negative Int 0xFF000000 with its alpha kept, whereas a six-digit string like
            // "FFFFFF" gets alpha 0. A malformed string throws NumberFormatException.
            true -> options?.textColor?.toLong(16)?.toInt() ?: Color.WHITE
            false -> Color.WHITE
        }
        val circleColor = when(isThemeWidget) {
            true -> (options?.extra as? ThemeWidgetConfigExtraData.Weather)?.circleColor?.toLong(16)?.toInt() ?: 0x66FFFFFF
            false -> 0x66FFFFFF
        }
        when(isThemeWidget) {
            true -> {
                // The background is treated as a hex colour unless it contains "webp", and that
                // match is case-sensitive. Any other string must parse as hex.
                if(options?.background != null && !options.background.contains("webp", false)) {
                    paint.color = options.background.toLong(16).toInt()
                    canvas.drawRoundRect(
                        RectF(rect),
                        28f * scaleRatio, 28f * scaleRatio,
                        paint
                    )
                } else {
                    // Image backgrounds are clipped to the same 28-unit rounded rect as colour
                    // backgrounds. This clip is not inside withSave, so it also applies to every
                    // later draw in this method.
                    val path = Path()
                    path.addRoundRect(RectF(0f,0f, bitmap.width.toFloat(), bitmap.height.toFloat()), 28f * scaleRatio, 28f * scaleRatio, Path.Direction.CW)
                    canvas.clipPath(path)
                    // The file is read from filesDir/themes. If it cannot be decoded,
                    // createFromPath returns null and the safe calls leave the background empty.
                    val drawable = Drawable.createFromPath("${context.filesDir}/themes/${options?.background}")
                    drawable?.setBounds(rect.left, rect.top, rect.right, rect.bottom)
                    drawable?.draw(canvas)
                }
            }
            false -> {
                // The default gradient is inset 4 units on the right and bottom, and its paint is
                // sized to that same inset area. For example, a 340 px wide bitmap at ratio 2 gets
                // a 332 px wide fill.
                val bgGradient = createGradient(nowWeather.currentWeather[0].id, isNight)
                canvas.drawRoundRect(
                    0f, 0f, bitmap.width - (4 * scaleRatio).toInt().toFloat(), bitmap.height - (4 * scaleRatio).toInt().toFloat(),
                    28f * scaleRatio, 28f * scaleRatio,
                    bgGradient.createPaint(
                        Size(
                            bitmap.width - (4 * scaleRatio).toInt(),
                            bitmap.height - (4 * scaleRatio).toInt()
                        )
                    )
                )
            }
        }
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = textColor
            typeface = ResourceLoader.loadTypeface(R.font.apple_text_semibold, context = context)
            textSize = 12f * scaleRatio
        }
        // withSave restores the translation after the description is drawn, so later coordinates
        // are back in bitmap space.
        canvas.withSave {
            canvas.translate(12f * scaleRatio, 12f * scaleRatio)
            // weatherDescription takes a day flag, hence the negation. firstOrNull passes null
            // when there are no current conditions.
            val desc = weatherDescription(context, nowWeather.currentWeather.firstOrNull()?.id, !isNight)
            // The description is held to one line of 124 units and ellipsized at the end when it
            // is longer.
            StaticLayout
                .Builder
                .obtain(desc, 0, desc.length, textPaint, (124 * scaleRatio).toInt())
                .setIncludePad(false)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
                .draw(canvas)
        }

        // currentWeather must be non-empty, because [0] is read here and for the icon offset
        // below.
        val weatherIcon = getIconDrawable(context, nowWeather.currentWeather[0].id, isNight)
        // icon offset packed as (left shl 32) or top
        val dataInfo = when(nowWeather.currentWeather[0].id == 800) {
            true -> when(isNight) {
                true -> PairPacker.pack(74, 64)
                false -> PairPacker.pack(72, 64)
            }
            false -> PairPacker.pack(67, 64)
        }
        // The high word yields the left and the low word the top, so pack(72, 64) unpacks to 72
        // and 64.
        val iconLeft = (dataInfo shr 32).toInt()
        val iconTop = (dataInfo and 0xffffffffL).toInt()
        // The icon is 84 units square, so at ratio 1 a non-800 icon spans 67..151 horizontally and
        // 64..148 vertically.
        weatherIcon?.setBounds((iconLeft * scaleRatio).toInt(), (iconTop * scaleRatio).toInt(), ((iconLeft + 84) * scaleRatio).toInt(), ((iconTop + 84) * scaleRatio).toInt())
        weatherIcon?.draw(canvas)
        // The same paint is enlarged for the temperature. The description above has already been
        // laid out with the 12-unit size.
        textPaint.textSize = 48.61f * scaleRatio
        // The width is measured so the ring can sit right after the number. The text starts at 12
        // and the ring centre is at 18 plus this width, 6 units past the text end.
        val tempWidth = textPaint.measureText(formatTemperature(nowWeather.main.temperature, weatherUnit))
        canvas.drawText(
            formatTemperature(nowWeather.main.temperature, weatherUnit),
            12f * scaleRatio, 36f * scaleRatio + textPaint.textCenterOffset((37 * scaleRatio).toInt()),
            textPaint
        )

        val alertPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = circleColor
            style = Paint.Style.STROKE
            strokeWidth = 3f * scaleRatio
        }
        // A stroked ring with a 4.5-unit radius, drawn in the theme's circle colour or the
        // semi-transparent white default.
        canvas.drawCircle(18f * scaleRatio + tempWidth, 42f * scaleRatio, 4.5f * scaleRatio, alertPaint)

        val maxTemperature = day1?.temperature?.max ?: 0.0f
        val minTemperature = day1?.temperature?.min ?: 0.0f
        // The typeface and size are switched again for the min~max range line, which is drawn
        // last.
        textPaint.typeface = ResourceLoader.loadTypeface(R.font.apple_text_regular, context = context)
        textPaint.textSize = 14f * scaleRatio
        // The range is min then max from the first daily entry, each followed by º, for example
        // "12º~20º".
        canvas.drawText(
            "${formatTemperature(minTemperature, weatherUnit)}º~${formatTemperature(maxTemperature, weatherUnit)}º",
            12f * scaleRatio, 79f * scaleRatio + textPaint.textCenterOffset((21 * scaleRatio).toInt()),
            textPaint
        )
        return bitmap
    }

    /**
     * Unlike the small layout, this ignores theme options: the background is always the code
     * gradient and all text is white or translucent white.
     */
    override fun renderLarge(dimension: BitmapRenderer.Dimension, extra: WidgetExtraData?, time: OffsetDateTime, isNight: Boolean, options: RenderOptions?): Bitmap {
        val scaleRatio = computeScaleRatio(dimension)
        val bitmap = Bitmap.createBitmap(
            (dimension.width * scaleRatio).toInt(),
            (dimension.height * scaleRatio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Same early return as the small layout, leaving the bitmap transparent.
        if(extra !is WidgetExtraData.WeatherWidgetExtraData) return bitmap
        val weatherUnit = extra.weatherUnit
        val weatherResp = trimForecast(Triple(
            extra.currentWeather,
            extra.hourlyWeather,
            extra.dailyWeather
        ))
        val nowWeather = weatherResp.first
        val hourWeather = weatherResp.second
        val dayWeather = weatherResp.third
        val day1 = dayWeather.dataList.firstOrNull()
        val isNight = isOutsideWindow(time, nowWeather.sys.sunrise, nowWeather.sys.sunset)
        val bgGradient = createGradient(nowWeather.currentWeather[0].id, isNight)
        // The rounded background starts 16 units down and stops 16 units short of the right edge,
        // while its gradient paint is sized to the full bitmap.
        canvas.drawRoundRect(
            0f, 16f * scaleRatio, bitmap.width - (16 * scaleRatio).toInt().toFloat(), bitmap.height.toFloat(),
            28f * scaleRatio, 28f * scaleRatio,
            bgGradient.createPaint(Size(bitmap.width, bitmap.height))
        )
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = Color.WHITE
            typeface = ResourceLoader.loadTypeface(R.font.apple_text_semibold, context = context)
            textSize = 54.79f * scaleRatio
        }
        // The measured number width positions the ring and the description column to its right.
        val tempWidth = textPaint.measureText(formatTemperature(nowWeather.main.temperature, weatherUnit))
        canvas.drawText(
            formatTemperature(nowWeather.main.temperature, weatherUnit),
            16f * scaleRatio, 38f * scaleRatio + textPaint.textCenterOffset((43 * scaleRatio).toInt()),
            textPaint
        )
        val alertPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = 0x66FFFFFF
            style = Paint.Style.STROKE
            strokeWidth = 3.91f * scaleRatio
        }
        // The ring centre sits 7.5 units past the end of the number, which starts at 16.
        canvas.drawCircle(23.5f * scaleRatio + tempWidth, 45.5f * scaleRatio, 5.545f * scaleRatio, alertPaint)

        // The 90-unit icon has a top of -5, so its upper edge is cut off by the bitmap edge.
        getIconDrawable(context, nowWeather.currentWeather[0].id, isNight)?.apply {
            setBounds((234 * scaleRatio).toInt(), -(5 * scaleRatio).toInt(), (324 * scaleRatio).toInt(), (85 * scaleRatio).toInt())
        }?.draw(canvas)
        textPaint.textSize = 12f * scaleRatio
        // The description and the range line share this left edge, 27 units past the end of the
        // temperature text.
        val descLeft = 43f * scaleRatio + tempWidth
        canvas.withSave {
            val desc = weatherDescription(context, nowWeather.currentWeather.firstOrNull()?.id, !isNight)
            canvas.translate(descLeft, 40f * scaleRatio)
            StaticLayout
                .Builder
                .obtain(desc, 0, desc.length, textPaint, (120 * scaleRatio).toInt())
                .setIncludePad(false)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
                .draw(canvas)
        }
        textPaint.typeface = ResourceLoader.loadTypeface(R.font.apple_text_regular, context = context)
        textPaint.textSize = 14f * scaleRatio
        val maxTemperature = day1?.temperature?.max ?: 0.0f
        val minTemperature = day1?.temperature?.min ?: 0.0f
        canvas.drawText(
            "${formatTemperature(minTemperature, weatherUnit)}º~${formatTemperature(maxTemperature, weatherUnit)}º",
            descLeft, 64f * scaleRatio + textPaint.textCenterOffset((15 * scaleRatio).toInt()),
            textPaint
        )
        // The text paint, in its default fill style, draws a 0.4-unit tall translucent divider
        // between the header and the hourly row.
        textPaint.color = 0x66FFFFFF
        canvas.drawRect(
            16f * scaleRatio, 97f * scaleRatio,
            289f * scaleRatio, 97.4f * scaleRatio,
            textPaint
        )

        // The hourly columns are centre-aligned on hourX.
        textPaint.textAlign = Paint.Align.CENTER
        // This loop needs at least six hourly entries, because dataList[index] throws otherwise.
        // The columns fall at 29, 78, 127, 176, 225 and 274.
        for(index in 0 until 6) {
            // The label is the hour in the zone built from the current timezone offset.
            // LocalTime.toString prints "14:00" when seconds are zero.
            val h1 = OffsetDateTime.ofInstant(Instant.ofEpochSecond(hourWeather.dataList[index].datetime), ZoneId.of(formatUtcOffset(nowWeather.timezone)))
            textPaint.color = 0x99FFFFFF.toInt()
            textPaint.textSize = 10f * scaleRatio
            val hourX = (29f + (49f * index)) * scaleRatio
            canvas.drawText(
                h1.toLocalTime().toString(),
                hourX, 103f * scaleRatio + textPaint.textCenterOffset((14 * scaleRatio).toInt()),
                textPaint
            )
            val hWeather = hourWeather.dataList[index]
            val hTime = OffsetDateTime.ofInstant(Instant.ofEpochSecond(hWeather.datetime), ZoneId.of(formatUtcOffset(nowWeather.timezone)))
            // Each hour gets its own night flag, judged against the current day's sunrise and
            // sunset.
            var hWeatherIcon = getIconDrawable(context, hWeather.weather[0].id, isOutsideWindow(hTime, nowWeather.sys.sunrise, nowWeather.sys.sunset))
            // the hour that contains sunrise or sunset shows the solar icon instead
            if(hWeather.datetime / 3600L == nowWeather.sys.sunrise / 3600L) {
                hWeatherIcon = ResourceLoader.loadDrawable(context.resources, R.drawable.solar_32_sunrise)
            }
            // Both checks compare whole epoch hours by integer division: 999999000 and 1000000000
            // both give 277777, so they match. Sunset is checked last and wins if both fall in the
            // same hour.
            if(hWeather.datetime / 3600L == nowWeather.sys.sunset / 3600L) {
                hWeatherIcon = ResourceLoader.loadDrawable(context.resources, R.drawable.solar_32_sunset)
            }
            // The icon is 22 units wide at 18+49·index, so its centre 29+49·index lines up with
            // hourX.
            hWeatherIcon?.setBounds(
                ((18 + (49 * index)) * scaleRatio).toInt(), (123 * scaleRatio).toInt(),
                ((40 + (49 * index)) * scaleRatio).toInt(), (145 * scaleRatio).toInt()
            )
            hWeatherIcon?.draw(canvas)
            // The colour and size are reset here because each iteration starts by switching them
            // to the translucent 10-unit label style.
            textPaint.color = Color.WHITE
            textPaint.textSize = 12f * scaleRatio
            canvas.drawText(
                "${formatTemperature(hWeather.main.temperature, weatherUnit)}º",
                hourX, 151f * scaleRatio + textPaint.textCenterOffset((13 * scaleRatio).toInt()),
                textPaint
            )
        }

        // A second divider separates the hourly row from the daily list.
        textPaint.color = 0x66FFFFFF
        canvas.drawRect(
            16f * scaleRatio, 170f * scaleRatio,
            289f * scaleRatio, 170.4f * scaleRatio,
            textPaint
        )
        // The daily rows go back to left alignment for their fixed x positions.
        textPaint.textAlign = Paint.Align.LEFT

        // getOrNull(index + 1) skips the first daily entry and falls back to dataList[index] when
        // the list is short. With five entries, row 3 uses [4] and row 4 falls back to [4] again.
        // Fewer than five entries throws.
        for(index in 0 until 5) {
            val dayOfWeek = dayWeather.dataList.getOrNull(index + 1) ?: dayWeather.dataList[index]
            val d1 = OffsetDateTime.ofInstant(Instant.ofEpochSecond(dayOfWeek.datetime), ZoneId.of(formatUtcOffset(nowWeather.timezone)))
            textPaint.color = Color.WHITE
            textPaint.typeface = ResourceLoader.loadTypeface(R.font.apple_text_regular, context = context)
            // The rows fall at 189, 215, 241, 267 and 293 units.
            val rowY = (index * 26 + 189f) * scaleRatio
            canvas.drawText(
                d1.dayOfWeek.getDisplayName(TextStyle.FULL, context.currentLocale()),
                16f * scaleRatio, rowY + textPaint.textCenterOffset((16 * scaleRatio).toInt()),
                textPaint
            )
            // Daily icons always use the day variant, whatever the current time.
            getIconDrawable(context, dayOfWeek.weather[0].id, isNight = false)?.apply {
                setBounds(
                    (164 * scaleRatio).toInt(), ((index * 26 + 186) * scaleRatio).toInt(),
                    (186 * scaleRatio).toInt(), ((index * 26 + 208) * scaleRatio).toInt()
                )
            }?.draw(canvas)

            // The max is drawn semibold in white and the min in translucent white. The colour and
            // typeface are both reset at the top of the next iteration.
            textPaint.typeface = ResourceLoader.loadTypeface(R.font.apple_text_semibold, context = context)
            canvas.drawText(
                "${formatTemperature(dayOfWeek.temperature.max, weatherUnit)}º",
                215f * scaleRatio, rowY + textPaint.textCenterOffset((16 * scaleRatio).toInt()),
                textPaint
            )
            textPaint.color = 0x99FFFFFF.toInt()
            canvas.drawText(
                "${formatTemperature(dayOfWeek.temperature.min, weatherUnit)}º",
                265f * scaleRatio, rowY + textPaint.textCenterOffset((16 * scaleRatio).toInt()),
                textPaint
            )
        }
        return bitmap
    }

    /**
     * The left 116-unit column starting at x 19 holds the current conditions, centred, and the
     * right side holds a five-row daily list.
     */
    override fun renderMedium(dimension: BitmapRenderer.Dimension, extra: WidgetExtraData?, time: OffsetDateTime, isNight: Boolean, options: RenderOptions?): Bitmap {
        val scaleRatio = computeScaleRatio(dimension)
        val bitmap = Bitmap.createBitmap(
            (dimension.width * scaleRatio).toInt(),
            (dimension.height * scaleRatio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        if(extra !is WidgetExtraData.WeatherWidgetExtraData) return bitmap
        val weatherUnit = extra.weatherUnit
        val weatherResp = trimForecast(Triple(
            extra.currentWeather,
            extra.hourlyWeather,
            extra.dailyWeather
        ))
        val nowWeather = weatherResp.first
        val dayWeather = weatherResp.third
        val day1 = dayWeather.dataList.firstOrNull()
        val isNight = isOutsideWindow(time,nowWeather.sys.sunrise, nowWeather.sys.sunset)
        val bgGradient = createGradient(nowWeather.currentWeather[0].id, isNight = isNight)
        canvas.drawRoundRect(
            0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(),
            28f * scaleRatio, 28f * scaleRatio,
            bgGradient.createPaint(Size(bitmap.width, bitmap.height))
        )
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = Color.WHITE
            typeface = ResourceLoader.loadTypeface(R.font.apple_text_regular, context = context)
            textSize = 12f * scaleRatio
        }
        // The description is measured before it is drawn, because its width decides where the icon
        // goes.
        val nowWeatherByMargin = weatherDescription(context, nowWeather.currentWeather.firstOrNull()?.id, !isNight)
        // The width is capped at 90 units, and the layout below ellipsizes any longer text.
        val nWidth = textPaint.measureText(nowWeatherByMargin).coerceAtMost(90f * scaleRatio)
        // This centres icon (22) + gap (8) + text within 116 units from x 19. At ratio 1 with a
        // 60-unit text: (116 − 90) / 2 + 19 = 32, so the icon spans 32..54 and the text starts at
        // 62.
        val topAlignMargin = ((116 * scaleRatio) - (nWidth + (22 * scaleRatio).toInt() + (8 * scaleRatio).toInt())) / 2f + (19 * scaleRatio)
        getIconDrawable(context, nowWeather.currentWeather[0].id, isNight)?.apply {
            setBounds(topAlignMargin.toInt(),(15 * scaleRatio).toInt(),((22 * scaleRatio).toInt() + topAlignMargin).toInt(),(37 * scaleRatio).toInt())
        }?.draw(canvas)
        canvas.withSave {
            // The translation uses the same rounded 22 + 8 offsets as the margin formula, so the
            // text lands exactly after the icon gap.
            translate(topAlignMargin + (22 * scaleRatio).toInt().toFloat() + (8 * scaleRatio).toInt(), 18f * scaleRatio)
            // The layout width is ceil(nWidth), so text capped at 90 units ends in an ellipsis.
            StaticLayout
                .Builder
                .obtain(nowWeatherByMargin, 0, nowWeatherByMargin.length, textPaint, ceil(nWidth).toInt())
                .setIncludePad(false)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .build()
                .draw(canvas)
        }
        textPaint.typeface = ResourceLoader.loadTypeface(R.font.apple_text_semibold, context = context)
        textPaint.textSize = 52.26f * scaleRatio
        val tempWidth = textPaint.measureText(formatTemperature(nowWeather.main.temperature, weatherUnit))
        // The temperature and the ring (two radii of 5.275) are centred together. At ratio 1 with
        // a 50-unit number: 19 + (116 − 60.55) / 2 ≈ 46.7.
        val topAlignMarginTemp =  (19 * scaleRatio).toInt() + ((116 * scaleRatio).toInt() - (tempWidth + (5.275f * scaleRatio * 2f))) / 2f
        canvas.drawText(
            formatTemperature(nowWeather.main.temperature, weatherUnit),
            topAlignMarginTemp, 56f * scaleRatio + textPaint.textCenterOffset((41 * scaleRatio).toInt()),
            textPaint
        )
        val alertPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = 0x66FFFFFF
            style = Paint.Style.STROKE
            strokeWidth = 3.51f * scaleRatio
        }
        // The ring centre is 7.03 units past the number's end, which matches the allowance in the
        // centring formula.
        canvas.drawCircle((7.03f * scaleRatio) + topAlignMarginTemp + tempWidth, 63.03f * scaleRatio, 5.275f * scaleRatio, alertPaint)
        val maxTemperature = day1?.temperature?.max ?: 0.0f
        val minTemperature = day1?.temperature?.min ?: 0.0f
        textPaint.typeface = ResourceLoader.loadTypeface(R.font.apple_text_regular, context = context)
        textPaint.textSize = 14f * scaleRatio
        // x 77 is the middle of the left column, 19 + 116 / 2.
        textPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(
            "${formatTemperature(minTemperature, weatherUnit)}º~${formatTemperature(maxTemperature, weatherUnit)}º",
            77f * scaleRatio, 116f * scaleRatio + textPaint.textCenterOffset((15 * scaleRatio).toInt()),
            textPaint
        )
        // The alignment and size are restored before the list because the centred 14-unit style
        // would otherwise carry over.
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = 12f * scaleRatio
        // The same row selection as the large layout applies, with short day names and rows at 14,
        // 40, 66, 92 and 118 units.
        for(index in 0 until 5) {
            val dayOfWeek = dayWeather.dataList.getOrNull(index + 1) ?: dayWeather.dataList[index]
            val d1 = OffsetDateTime.ofInstant(Instant.ofEpochSecond(dayOfWeek.datetime), ZoneId.of(formatUtcOffset(nowWeather.timezone)))
            textPaint.color = Color.WHITE
            textPaint.typeface = ResourceLoader.loadTypeface(R.font.apple_text_regular, context = context)
            val rowY = (index * 26 + 14f) * scaleRatio
            canvas.drawText(
                d1.dayOfWeek.getDisplayName(TextStyle.SHORT, context.currentLocale()),
                159f * scaleRatio, rowY + textPaint.textCenterOffset((16 * scaleRatio).toInt()),
                textPaint
            )
            getIconDrawable(context, dayOfWeek.weather[0].id, isNight = false)?.apply {
                setBounds(
                    (201 * scaleRatio).toInt(), ((index * 26 + 11) * scaleRatio).toInt(),
                    (223 * scaleRatio).toInt(), ((index * 26 + 33) * scaleRatio).toInt()
                )
            }?.draw(canvas)

            textPaint.typeface = ResourceLoader.loadTypeface(R.font.apple_text_semibold, context = context)
            canvas.drawText(
                "${formatTemperature(dayOfWeek.temperature.max, weatherUnit)}º",
                241f * scaleRatio, rowY + textPaint.textCenterOffset((16 * scaleRatio).toInt()),
                textPaint
            )
            textPaint.color = 0x99FFFFFF.toInt()
            canvas.drawText(
                "${formatTemperature(dayOfWeek.temperature.min, weatherUnit)}º",
                271f * scaleRatio, rowY + textPaint.textCenterOffset((16 * scaleRatio).toInt()),
                textPaint
            )
        }
        return bitmap
    }

    override fun renderBySize(
        widgetSize: WidgetSize,
        extra: WidgetExtraData?,
        time: OffsetDateTime?,
        isNight: Boolean,
        options: RenderOptions?
    ): Bitmap {
        // Size selection is passed to renderWidget with the arguments unchanged.
        return renderWidget(widgetSize, extra, time, isNight, options)
    }

    companion object {
        /**
         * Codes are grouped by their hundreds digit. Any group other than 2, 3, 5, 6 or 7 falls to
         * the last-digit branch, so 800 uses the 0 palette, 801 and 802 use the 1, 2 palette, and
         * 803 uses the final default. The stops are percentages from 0 to 100.
         */
        internal fun createGradient(weatherCode: Int, isNight: Boolean): GradientInfo {
            // The destructuring takes angle, colours and stops from whichever Triple the branch
            // produces.
            val (angle, colors, stops) = when (weatherCode / 100) {
                2 -> Triple(
                    229f,
                    arrayOf(
                        0xff0066b0,
                        0xff001769
                    ),
                    arrayOf(0f, 100f),
                )
                // Groups 3 and 5 share palettes and differ only by night.
                3, 5 -> if (isNight) {
                    Triple(
                        229f,
                        arrayOf(
                            0xff001d68,
                            0xff004ada
                        ),
                        arrayOf(0f, 100f),
                    )
                } else {
                    Triple(
                        229f,
                        arrayOf(
                            0xff0587ff,
                            0xff1a307d
                        ),
                        arrayOf(0f, 100f),
                    )
                }
                6 -> Triple(
                    166f,
                    arrayOf(
                        0xff7ca6e3,
                        0xff5b8ccb
                    ),
                    arrayOf(0f, 100f),
                )
                7 -> Triple(
                    180f,
                    arrayOf(
                        0xff6d88af,
                        0xff395477
                    ),
                    arrayOf(0f, 100f),
                )
                else -> when (weatherCode % 10) {
                    0 -> when (isNight) {
                        true -> Triple(
                            229f,
                            arrayOf(
                                0xff062982,
                                0xff0057ff
                            ),
                            arrayOf(0f, 100f),
                        )
                        false -> Triple(
                            229f,
                            arrayOf(
                                0xff46e7d3,
                                0xff0038ff
                            ),
                            arrayOf(0f, 100f),
                        )
                    }
                    1, 2 -> when (isNight) {
                        true -> Triple(
                            229f,
                            arrayOf(
                                0xff062982,
                                0xff0057ff
                            ),
                            arrayOf(0f, 100f),
                        )
                        // Daytime codes ending in 1 or 2 get the only three-stop gradient, with a
                        // middle stop at 43%.
                        false -> Triple(
                            179f,
                            arrayOf(
                                0xff0038ff,
                                0xff0096ea,
                                0xffffec3e
                            ),
                            arrayOf(0f, 43f, 100f),
                        )
                    }
                    else -> Triple(
                        229f,
                        arrayOf(
                            0xff0047b1,
                            0xff566fae
                        ),
                        arrayOf(0f, 100f),
                    )
                }
            }
            // The colours are Long literals because 0xff…… exceeds Int, and toInt() keeps the ARGB
            // bits, so 0xff0066b0 becomes a negative Int with full alpha.
            return GradientInfo(
                cssAngle = angle,
                colors = colors.map { it.toInt() }.toIntArray(),
                stops = stops.toFloatArray()
            )
        }

        /**
         * This uses the same branches as createGradient, so the icon and background always come
         * from the same code group. Code 500 gives a rain icon chosen by night, and 800 gives the
         * moon or sun pair.
         */
        fun getIconDrawable(context: Context, weatherCode: Int, isNight: Boolean): Drawable? {
            val resourceId = when (weatherCode / 100) {
                2 -> R.drawable.icon_weather_overcast_thunder
                3, 5 -> if (isNight) {
                    R.drawable.icon_weather_weather_rain_night
                } else {
                    R.drawable.icon_weather_weather_rain_day
                }
                6 -> R.drawable.icon_weather_weather_snow
                7 -> R.drawable.icon_weather_weather_fog
                else -> when (weatherCode % 10) {
                    0 -> if (isNight) {
                        R.drawable.icon_weather_moon_dark
                    } else {
                        R.drawable.icon_weather_moon_sun
                    }
                    1, 2 -> if (isNight) {
                        R.drawable.icon_weather_cloud_dark
                    } else {
                        R.drawable.icon_weather_cloud_sun
                    }
                    else -> R.drawable.icon_weather_weather_cloud
                }
            }
            // The result is nullable, and every caller draws through ?. so a missing drawable is
            // simply skipped.
            return ResourceLoader.loadDrawable(context.resources, resourceId)
        }
    }

    /**
     * This uses the same offset-to-zone-string conversion the render methods pass to ZoneId.of.
     */
    override fun resolveZoneId(utcOffset: Int): String {
        return formatUtcOffset(utcOffset)
    }
}
