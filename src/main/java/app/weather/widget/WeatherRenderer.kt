/*
 * Draws a weather widget into a bitmap at three sizes. Each render method scales design
 * coordinates by computeScaleRatio and clips the canvas to a rounded rectangle. It treats the
 * render date as day when it is not outside the current sunrise–sunset window, then paints a
 * condition background, current temperature, location, icon, description and the day's high and
 * low. The large layout adds six hourly columns and five daily rows; the medium layout adds the
 * hourly columns and theme colors. A single TextPaint is reused and re-styled, so each block sets
 * its own color, font, size and alignment before drawing. The companion maps condition codes to
 * drawables for all three layouts.
 */
package app.weather.widget

import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import app.widget2.renderWidget
import fendedor.ios.widget.topwidgets.R
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.textCenterOffset
import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData
import dto.WidgetExtraData
import widget.enumeration.WidgetSize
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
import androidx.core.graphics.createBitmap
import androidx.core.graphics.withTranslation
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.TextStyle

/**
 * Acts as both the bitmap renderer and the time zone resolver. The context supplies resources and
 * fonts, the files directory for theme images, and, through currentLocale, the locale for weekday
 * names.
 */
class WeatherRenderer(
    override val context: Context
) : BitmapRenderer, WeatherTimeZoneResolver {
    /**
     * Returns the same string the hourly and daily loops pass to ZoneId.of, so any zone built from
     * it matches the times drawn on the widget.
     */
    override fun resolveZoneId(utcOffset: Int): String = utcOffset.formatUtcOffset()

    /**
     * Small layout, in design units: temperature and degree ring at the top left, the location
     * name at y 60, a 20-unit icon beside the description at y 92–112, and the H/L line at y 118.
     * No hourly or multi-day forecast is drawn; date only decides day or night.
     */
    override fun renderSmall(
        size: BitmapRenderer.Dimension,
        extraData: WidgetExtraData?,
        date: OffsetDateTime,
        autoDayNightWidget: Boolean,
        renderOption: RenderOptions?
    ): Bitmap {
        // Every design coordinate below is multiplied by this ratio. The bitmap is the requested
        // size times the ratio, truncated to whole pixels, so a width of 155 at ratio 1.5 gives
        // 232.5, which becomes 232.
        val scale = computeScaleRatio(size)
        val bitmap =
            createBitmap((size.width * scale).toInt(), (size.height * scale).toInt())
        val canvas = Canvas(bitmap)

        // Any other extra data returns the blank bitmap before clipping or drawing, so callers
        // still get an image of the right size.
        if (extraData !is WidgetExtraData.WeatherWidgetExtraData)
            return bitmap

        val weatherUnit = extraData.weatherUnit

        // Current, hourly and daily data go through trimForecast as one triple. This layout
        // discards the hourly part.
        val (current, _, daily) = Triple(
            extraData.currentWeather,
            extraData.hourlyWeather,
            extraData.dailyWeather
        ).let(::trimForecast)

        // Only the first daily entry is read, for the H/L line. An empty list leaves it null, and
        // both values then fall back to 0.
        val firstDaily = daily.dataList.firstOrNull()

        val roundedPath = Path().apply {
            addRoundRect(
                RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                12f * scale,
                12f * scale,
                Path.Direction.CW
            )
        }
        // The clip is set before any drawing, so the background art and every later shape are cut
        // to corners of radius 12 design units.
        canvas.clipPath(roundedPath)

        // This single flag drives the background set, the icon variant, the tints and the text
        // colors for the whole bitmap.
        val isDayTime = current.sys.let { sys ->
            !isOutsideWindow(date, sys.sunrise, sys.sunset)
        }
        // Index 0 must exist: an empty currentWeather list throws here, before anything is drawn.
        val weatherCode = current.currentWeather[0].id

        getSizedIcon(
            context,
            weatherCode,
            isDayTime,
            WidgetSize.SMALL,
        )?.apply {
            // The size-specific background is stretched over the full bitmap. A null drawable is
            // skipped by the safe call, leaving the area undrawn.
            setBounds(0, 0, bitmap.width, bitmap.height)
        }?.draw(canvas)

        // The same paint is reused for every text block below. Each later block overwrites color,
        // typeface and size before its drawText or layout.
        val paint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = if (isDayTime) Color.WHITE
            else 0xFF464646u.toInt()
            typeface = ResourceLoader.loadTypeface(R.font.roboto, context)
        }

        // Set before measuring, so the measured width matches the 46-unit number that is actually
        // drawn.
        paint.textSize = 46f * scale

        var startXTemp = 12f * scale

        // Measured before drawing so the degree ring can be placed right after the number's end.
        val widthTemp = paint.measureText(formatTemperature(current.main.temperature, weatherUnit))
        canvas.drawText(
            formatTemperature(current.main.temperature, weatherUnit),
            startXTemp,
            textCenterOffset(paint, (35 * scale).toInt()) + 16f * scale,
            paint
        )

        // startXTemp becomes the number's right edge; the ring's centre is offset from it below.
        startXTemp += widthTemp

        val dotPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = if (isDayTime) Color.WHITE
            else 0xFF464646u.toInt()
            style = Paint.Style.STROKE
            strokeWidth = 3.15f * scale
        }

        // With scale 1, a number 50 pixels wide starting at 12 puts the ring centre at 12 + 50 + 6
        // = 68, at y 22.
        startXTemp += 6f * scale

        // Drawn as a stroked circle, radius 4.425 and stroke 3.15 units, instead of a degree
        // glyph.
        canvas.drawCircle(startXTemp, 22f * scale, 4.425f * scale, dotPaint)

        // Re-styled for the location line: a lighter gray at night, regular weight, 11.25 units.
        paint.apply {
            color = if (isDayTime) Color.WHITE
            else 0xFF717171u.toInt()
            typeface = ResourceLoader.loadTypeface(R.font.roboto_regular, context)
            textSize = 11.25f * scale
        }

        val startX = 12f * scale
        val startY = 60f * scale

        // withTranslation restores the canvas after the block. The layout draws at (12, 60) and
        // later drawing is not shifted.
        canvas.withTranslation(startX, startY) {
            val maxWidth = 124f * scale

            // A one-line StaticLayout 124 units wide; a longer name ends with an ellipsis instead
            // of wrapping.
            val layout =
                StaticLayout.Builder.obtain(
                    current.name,
                    0,
                    current.name.length,
                    paint,
                    maxWidth.toInt()
                )
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()

            layout.draw(this)
        }

        val leftSide = current.currentWeather
        // leftSide[0] is read here, so the firstOrNull call in the description block below cannot
        // yield null.
        val firstWeather = leftSide[0]
        val codeForText = firstWeather.id

        val weatherIcon = getWeatherIcon(context, codeForText, isDayTime)

        // The tint replaces the icon's own colors: white by day, black by night.
        if (isDayTime) {
            weatherIcon?.setTint(Color.WHITE)
        } else {
            weatherIcon?.setTint(0xFF000000u.toInt())
        }

        weatherIcon?.apply {
            // A 20-unit square at (12, 92)–(32, 112), to the left of the description that starts
            // at x 38.
            setBounds(
                (12f * scale).toInt(),
                (92f * scale).toInt(),
                (32f * scale).toInt(),
                (112f * scale).toInt()
            )
        }?.draw(canvas)

        // This style applies to both the description and the H/L line drawn after it.
        paint.apply {
            color = if (isDayTime) Color.WHITE
            else 0xFF464646u.toInt()
            typeface = ResourceLoader.loadTypeface(R.font.roboto, context)
            textSize = 12f * scale
        }

        val startXWeatherDes = 38f * scale
        val startYWeatherDes = 94f * scale

        val desLayoutWidth = (100f * scale).toInt()

        canvas.withTranslation(startXWeatherDes, startYWeatherDes) {
            val weatherDescription =
                weatherDescription(
                    this@WeatherRenderer.context,
                    leftSide.firstOrNull()?.id,
                    isDayTime
                )

            // Limited to one line, 100 units wide, with an end ellipsis, like the location name.
            val layout =
                StaticLayout.Builder.obtain(
                    weatherDescription,
                    0,
                    weatherDescription.length,
                    paint,
                    desLayoutWidth
                )
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()

            layout.draw(this)
        }

        // A missing daily entry yields 0 for both values, and those zeros are still formatted and
        // drawn.
        val maxTemp = firstDaily?.temperature?.max ?: 0f
        val minTemp = firstDaily?.temperature?.min ?: 0f

        // A literal degree sign is appended after formatTemperature's output.
        val maxTempStr = "H: ${formatTemperature(maxTemp, weatherUnit)}º"
        val minTempStr = "L: ${formatTemperature(minTemp, weatherUnit)}º"

        // Only the high's width is needed: the low starts after it plus a 6-unit gap. With scale 1
        // and a 50-pixel high starting at 14, the low begins at 70.
        val widthMaxTemp = paint.measureText(maxTempStr)

        val startXMaxTemp = 14f * scale
        val startYMaxTemp = 118f * scale

        val heightMaxTemp = (18f * scale).toInt()

        canvas.drawText(
            maxTempStr,
            startXMaxTemp,
            textCenterOffset(paint, heightMaxTemp) + startYMaxTemp,
            paint
        )

        canvas.drawText(
            minTempStr,
            20f * scale + widthMaxTemp,
            textCenterOffset(paint, heightMaxTemp) + startYMaxTemp,
            paint
        )

        return bitmap
    }

    /**
     * Large layout: the top block matches the small one, with the icon, description and H/L moved
     * to the right edge. A divider at y 88 precedes six hourly columns, and a second divider at y
     * 163 precedes five daily rows.
     */
    override fun renderLarge(
        size: BitmapRenderer.Dimension,
        extraData: WidgetExtraData?,
        date: OffsetDateTime,
        autoDayNightWidget: Boolean,
        renderOption: RenderOptions?
    ): Bitmap {
        val scale = computeScaleRatio(size)
        val bitmap =
            createBitmap((size.width * scale).toInt(), (size.height * scale).toInt())
        val canvas = Canvas(bitmap)

        if (extraData !is WidgetExtraData.WeatherWidgetExtraData)
            return bitmap

        val weatherUnit = extraData.weatherUnit

        // All three parts are used: current for the header, hourly for the columns and daily for
        // the H/L line and the rows.
        val (current, hourly, daily) = Triple(
            extraData.currentWeather,
            extraData.hourlyWeather,
            extraData.dailyWeather
        ).let(::trimForecast)

        // Supplies only the H/L line. The daily rows read entries from index 1 on, falling back to
        // lower indices.
        val firstDaily = daily.dataList.firstOrNull()

        val roundedPath = Path().apply {
            addRoundRect(
                RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                12f * scale,
                12f * scale,
                Path.Direction.CW
            )
        }
        canvas.clipPath(roundedPath)

        val isDayTime = current.sys.let { sys ->
            !isOutsideWindow(date, sys.sunrise, sys.sunset)
        }
        val weatherCode = current.currentWeather[0].id

        getSizedIcon(
            context,
            weatherCode,
            isDayTime,
            WidgetSize.LARGE,
        )?.apply {
            setBounds(0, 0, bitmap.width, bitmap.height)
        }?.draw(canvas)

        val paint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = if (isDayTime) Color.WHITE
            else 0xFF464646u.toInt()
            typeface = ResourceLoader.loadTypeface(R.font.roboto, context)
        }

        paint.textSize = 46f * scale

        // The left margin is 16 units here, compared with 12 in the small layout.
        var startXTemp = 16f * scale

        val widthTemp = paint.measureText(formatTemperature(current.main.temperature, weatherUnit))
        // The baseline is textCenterOffset over a 36-unit box, pushed down by 16 units.
        canvas.drawText(
            formatTemperature(current.main.temperature, weatherUnit),
            startXTemp,
            textCenterOffset(paint, (36 * scale).toInt()) + 16f * scale,
            paint
        )

        startXTemp += widthTemp

        val dotPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = if (isDayTime) Color.WHITE
            else 0xFF464646u.toInt()
            style = Paint.Style.STROKE
            strokeWidth = 3.15f * scale
        }

        startXTemp += 6f * scale

        // Same ring geometry as the small layout, placed 6 units after the measured number.
        canvas.drawCircle(startXTemp, 22f * scale, 4.425f * scale, dotPaint)

        paint.apply {
            color = if (isDayTime) Color.WHITE
            else 0xFF717171u.toInt()
            typeface = ResourceLoader.loadTypeface(R.font.roboto_regular, context)
            textSize = 12f * scale
        }

        val startX = 16f * scale
        val startY = 60f * scale

        // The location layout is 188 units wide, at (16, 60).
        canvas.withTranslation(startX, startY) {
            val maxWidth = 188f * scale

            val layout =
                StaticLayout.Builder.obtain(
                    current.name,
                    0,
                    current.name.length,
                    paint,
                    maxWidth.toInt()
                )
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()

            layout.draw(this)
        }

        val leftSide = current.currentWeather
        val firstWeather = leftSide[0]
        val codeForText = firstWeather.id

        val weatherIcon = getWeatherIcon(context, codeForText, isDayTime)

        if (isDayTime) {
            weatherIcon?.setTint(Color.WHITE)
        } else {
            weatherIcon?.setTint(0xFF000000u.toInt())
        }

        weatherIcon?.apply {
            // A 24-unit icon at the top right, (281, 16)–(305, 40).
            setBounds(
                (281f * scale).toInt(),
                (16f * scale).toInt(),
                (305f * scale).toInt(),
                (40f * scale).toInt()
            )
        }?.draw(canvas)

        paint.apply {
            // RIGHT alignment goes with a layout whose origin sits on the right margin. It is
            // reset to LEFT right after the layout is drawn.
            textAlign = Paint.Align.RIGHT
            color = if (isDayTime) Color.WHITE
            else 0xFF464646u.toInt()
            typeface = ResourceLoader.loadTypeface(R.font.roboto, context)
            textSize = 12f * scale
        }

        // (size.width − 16) × scale is the right margin in pixels. The y position is 42 units.
        val startXWeatherDes = (size.width - 16f) * scale
        val startYWeatherDes = (30f + 12f) * scale

        val desLayoutWidth = (170f * scale).toInt()

        canvas.withTranslation(startXWeatherDes, startYWeatherDes) {
            val weatherDescription =
                weatherDescription(
                    this@WeatherRenderer.context,
                    leftSide.firstOrNull()?.id,
                    isDayTime
                )

            val layout =
                StaticLayout.Builder.obtain(
                    weatherDescription,
                    0,
                    weatherDescription.length,
                    paint,
                    desLayoutWidth
                )
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()

            layout.draw(this)
        }

        // Back to LEFT, so the H/L x values below are left edges; they are computed from measured
        // widths to right-align the pair.
        paint.textAlign = Paint.Align.LEFT

        val maxTemp = firstDaily?.temperature?.max ?: 0f
        val minTemp = firstDaily?.temperature?.min ?: 0f

        val maxTempStr = "H: ${formatTemperature(maxTemp, weatherUnit)}º"
        val minTempStr = "L: ${formatTemperature(minTemp, weatherUnit)}º"

        val widthMaxTemp = paint.measureText(maxTempStr)
        // Both widths are measured with the 12-unit roboto style set before the description.
        val widthMinTemp = paint.measureText(minTempStr)

        // The low ends on the right margin, and the high ends 14 units before the low. For
        // example, width 320, scale 1, high 42 px and low 40 px: the low starts at 264, and the
        // high starts at 290 − 40 − 42 = 208 and ends at 250.
        val startXMaxTemp = (size.width - 16f - 14f) * scale - widthMinTemp - widthMaxTemp
        val startYMaxTemp = 60f * scale

        val heightMaxTemp = (16f * scale).toInt()

        canvas.drawText(
            maxTempStr,
            startXMaxTemp,
            textCenterOffset(paint, heightMaxTemp) + startYMaxTemp,
            paint
        )

        canvas.drawText(
            minTempStr,
            (size.width - 16f) * scale - widthMinTemp,
            textCenterOffset(paint, heightMaxTemp) + startYMaxTemp,
            paint
        )

        paint.apply {
            // A translucent divider color; the leading byte 0x66 is the alpha of these ARGB
            // values.
            color = if (isDayTime) 0x66FFFFFFu.toInt()
            else 0x66A2A2A2u.toInt()
        }

        val lineStartX = 16f * scale
        val lineStartY = 88f * scale
        val lineEndX = 304f * scale
        // The divider is a filled rectangle 0.4 units tall from x 16 to 304, not a stroked line.
        val lineEndY = lineStartY + 0.4f * scale

        canvas.drawRect(lineStartX, lineStartY, lineEndX, lineEndY, paint)

        // CENTER alignment makes each column's time and temperature centre on the column x.
        paint.textAlign = Paint.Align.CENTER

        // At least six hourly entries are required; fewer throw IndexOutOfBoundsException at
        // hourly.dataList[i].
        val hourlyCount = 6

        for (i in 0 until hourlyCount) {
            // Each time is shown in the zone built from current.timezone, the same conversion
            // resolveZoneId exposes.
            val time = OffsetDateTime.ofInstant(
                Instant.ofEpochSecond(hourly.dataList[i].datetime),
                ZoneId.of(current.timezone.formatUtcOffset())
            )

            // Columns are 52 units apart: i = 0 centres at 29 and i = 5 at 289. The icon bounds 19
            // + 52i to 39 + 52i centre a 20-unit icon on the same x.
            val offSet = 29f + 52f * i

            // Reset on each iteration because the temperature step at the end of the loop changes
            // both color and size.
            paint.apply {
                color = if (isDayTime) 0x99FFFFFFu.toInt()
                else 0x99464646u.toInt()
                textSize = 10f * scale
            }

            // LocalTime.toString prints HH:mm when seconds and nanos are zero, such as 14:00, and
            // includes seconds otherwise.
            val dateStr = time.toLocalTime().toString()

            canvas.drawText(
                dateStr,
                offSet * scale,
                (96f * scale) + textCenterOffset(paint, (14 * scale).toInt()),
                paint
            )

            val code = hourly.dataList[i].weather[0].id

            val dateTime = OffsetDateTime.ofInstant(
                Instant.ofEpochSecond(hourly.dataList[i].datetime),
                ZoneId.of(current.timezone.formatUtcOffset())
            )

            val sunrise = current.sys.sunrise
            val sunset = current.sys.sunset

            // Each column judges day or night from its own time against the current sunrise and
            // sunset. A column after sunset gets night art even while the widget is in day mode.
            val isDay = !isOutsideWindow(dateTime, sunrise, sunset)

            var weatherIcon = getWeatherIcon(context, code, isDay)

            // The hour containing sunrise or sunset gets its own icon
            if (hourly.dataList[i].datetime / 3600 == sunrise / 3600) {
                // Integer division by 3600 groups timestamps into whole epoch hours. A slot at
                // 7200 and a sunrise at 9000 both give 2, so that slot shows the sunrise drawable.
                weatherIcon = ResourceLoader.loadDrawable(context.resources, R.drawable.sunrise)
            }

            // Checked after sunrise, so if both fall in the same hour, the sunset drawable
            // replaces the sunrise one.
            if (hourly.dataList[i].datetime / 3600 == sunset / 3600) {
                weatherIcon = ResourceLoader.loadDrawable(context.resources, R.drawable.sunset)
            }

            // The tint follows the widget-wide isDayTime, not the column's isDay, so the art
            // variant and the tint can disagree.
            if (isDayTime) {
                weatherIcon?.setTint(Color.WHITE)
            } else {
                weatherIcon?.setTint(0xFF000000u.toInt())
            }

            weatherIcon?.apply {
                setBounds(
                    ((19 + 52 * i) * scale).toInt(),
                    (116f * scale).toInt(),
                    ((39 + 52 * i) * scale).toInt(),
                    (136f * scale).toInt()
                )
            }?.draw(canvas)

            // The hourly entry's main temperature, formatted with the same unit as the header.
            val temp = hourly.dataList[i].main.temperature

            paint.apply {
                color = if (isDayTime) Color.WHITE
                else 0xFF464646u.toInt()
                textSize = 12f * scale
            }

            val maxTempStrHourly = "${formatTemperature(temp, weatherUnit)}º"

            // The temperature is centred under the icon at y 142, in a 13-unit box.
            canvas.drawText(
                maxTempStrHourly,
                offSet * scale,
                (142f * scale) + textCenterOffset(paint, (13 * scale).toInt()),
                paint
            )
        }

        paint.apply {
            // Same translucent color as the first divider; it is set again because the loop left
            // the paint in the temperature color.
            color = if (isDayTime) 0x66FFFFFFu.toInt()
            else 0x66A2A2A2u.toInt()
        }

        val lineStartXx = 16f * scale
        val lineStartYy = 163f * scale
        val lineEndXx = 304f * scale
        val lineEndYy = lineStartYy + 0.4f * scale

        canvas.drawRect(lineStartXx, lineStartYy, lineEndXx, lineEndYy, paint)

        // LEFT again: the weekday names and temperatures in the daily rows are anchored at their
        // left x.
        paint.textAlign = Paint.Align.LEFT

        // The list must hold at least five entries. With four, row 4 finds no entry 5, falls back
        // to dataList[4] and throws.
        val dailyCount = 5

        // Daily rows start from the next day, falling back to the current entry
        for (i in 0 until dailyCount) {
            // Entry 0 is the one firstDaily shows in the H/L line. Each row therefore prefers
            // entry i + 1 and uses entry i only when i + 1 is absent.
            val time = OffsetDateTime.ofInstant(
                Instant.ofEpochSecond(
                    daily.dataList.getOrNull(i + 1)?.datetime
                        ?: daily.dataList[i].datetime
                ),
                ZoneId.of(current.timezone.formatUtcOffset())
            )

            val offSet = 16f
            // Rows are 28 units apart, with text baselines centred in 16-unit boxes starting at y
            // 177, 205, 233, 261 and 289.
            val add = i * 28f

            // Color and font are reset on each row because the min-temperature and regular-font
            // steps below change them. The text size stays at the 12 units left by the hourly
            // loop.
            paint.apply {
                color = if (isDayTime) Color.WHITE
                else 0xFF464646u.toInt()

                typeface = ResourceLoader.loadTypeface(R.font.roboto, context)
            }

            // The full weekday name in the locale from currentLocale, for example Monday in an
            // English locale.
            val name = time.dayOfWeek.getDisplayName(
                TextStyle.FULL,
                context.currentLocale()
            )

            canvas.drawText(
                name,
                offSet * scale,
                (177f * scale) + add * scale + textCenterOffset(paint, (16 * scale).toInt()),
                paint
            )

            // The safe calls only guard a missing entry i + 1; an entry whose weather list is
            // empty still throws at get(0).
            val code = daily.dataList.getOrNull(i + 1)?.weather?.get(0)?.id
                ?: daily.dataList[i].weather[0].id

            // The day flag is fixed at false, so codes with separate day and night art always get
            // the night one. Only the tint below follows the widget's mode.
            val weatherIconHourly = getWeatherIcon(context, code, false)

            if (isDayTime) {
                weatherIconHourly?.setTint(Color.WHITE)
            } else {
                weatherIconHourly?.setTint(0xFF000000u.toInt())
            }

            weatherIconHourly?.apply {
                // A 20-unit icon at x 174–194, placed 2 units above each row's text box.
                setBounds(
                    (174f * scale).toInt(),
                    ((add + 175) * scale).toInt(),
                    (194f * scale).toInt(),
                    ((add + 195) * scale).toInt()
                )
            }?.draw(canvas)

            paint.apply {
                typeface = ResourceLoader.loadTypeface(R.font.roboto_regular, context)
            }

            val maxTempStrDaily =
                daily.dataList.getOrNull(i + 1)?.temperature?.max
                    ?: daily.dataList[i].temperature.max

            val minTempStrDaily =
                daily.dataList.getOrNull(i + 1)?.temperature?.min
                    ?: daily.dataList[i].temperature.min

            // Max at x 227 and min at x 280. These daily values get no appended degree sign,
            // unlike the hourly and H/L strings.
            canvas.drawText(
                formatTemperature(maxTempStrDaily, weatherUnit),
                227f * scale,
                (177f * scale) + add * scale + textCenterOffset(paint, (16 * scale).toInt()),
                paint
            )

            paint.apply {
                // The min temperature uses half alpha (0x80) over the same day or night base
                // color.
                color = if (isDayTime) 0x80FFFFFFu.toInt()
                else 0x80464646u.toInt()
            }

            canvas.drawText(
                formatTemperature(minTempStrDaily, weatherUnit),
                280f * scale,
                (177f * scale) + add * scale + textCenterOffset(paint, (16 * scale).toInt()),
                paint
            )
        }

        return bitmap
    }

    /**
     * Medium layout: the header of the large layout plus the six hourly columns, shifted up, with
     * no dividers or daily rows. With a Weather theme in renderOption, the background and the
     * text, time, ring, icon and location colors can come from theme hex strings.
     */
    override fun renderMedium(
        size: BitmapRenderer.Dimension,
        extraData: WidgetExtraData?,
        date: OffsetDateTime,
        autoDayNightWidget: Boolean,
        renderOption: RenderOptions?
    ): Bitmap {
        val scale = computeScaleRatio(size)
        val bitmap =
            createBitmap((size.width * scale).toInt(), (size.height * scale).toInt())
        val canvas = Canvas(bitmap)
        // backgroundPaint and rect are used only by the themed background branch below.
        val backgroundPaint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)

        if (extraData !is WidgetExtraData.WeatherWidgetExtraData)
            return bitmap

        val weatherUnit = extraData.weatherUnit

        val (current, hourly, daily) = Triple(
            extraData.currentWeather,
            extraData.hourlyWeather,
            extraData.dailyWeather
        ).let(::trimForecast)

        val firstDaily = daily.dataList.firstOrNull()

        val roundedPath = Path().apply {
            addRoundRect(
                RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                12f * scale,
                12f * scale,
                Path.Direction.CW
            )
        }
        canvas.clipPath(roundedPath)

        val isDayTime = current.sys.let { sys ->
            !isOutsideWindow(date, sys.sunrise, sys.sunset)
        }
        val weatherCode = current.currentWeather[0].id

        // Theme colors are hex strings; without a weather theme the day/night defaults apply
        fun getThemeColor(variable: String?): Int {
            // The override applies only with a Weather theme config and a non-null value.
            // toLong(16).toInt() keeps the low 32 bits as ARGB, so 80FFFFFF keeps alpha 0x80, a
            // six-digit value gets alpha 0, and text with # or other non-hex characters throws
            // NumberFormatException.
            if (renderOption != null) {
                if (renderOption.themeConfig is ThemeWidgetConfigExtraData.Weather && variable != null) {
                    return variable.toLong(16).toInt()
                }
            }

            // The fallback when no theme value applies, chosen only by the day flag.
            return if (isDayTime) -1 else -12171706
        }

        // The time color comes from renderOption.timeColor, not from the theme config, but is
        // still honored only when the config is a Weather theme.
        fun getTimeColor(): Int {
            if (renderOption != null) {
                if (renderOption.themeConfig is ThemeWidgetConfigExtraData.Weather && renderOption.timeColor != null) {
                    return renderOption.timeColor.toLong(16).toInt()
                }
            }

            return if (isDayTime) 0x99FFFFFF.toInt() else 0x99464646.toInt()
        }

        fun getCircleColor(): Int {
            if (renderOption != null) {
                if (renderOption.themeConfig is ThemeWidgetConfigExtraData.Weather) {
                    // The smart cast from the is-check lets circleColor be read directly from
                    // themeConfig.
                    val circleColorStr = renderOption.themeConfig.circleColor

                    if (circleColorStr != null) {
                        return circleColorStr.toLong(16).toInt()
                    }
                }
            }

            // The ring falls back to the header's day or night colors, matching the large layout.
            return if (isDayTime) Color.WHITE else 0xFF464646.toInt()
        }

        fun getIconColor(): Int {
            if (renderOption != null) {
                if (renderOption.themeConfig is ThemeWidgetConfigExtraData.Weather) {
                    val iconColorStr = renderOption.themeConfig.iconColor

                    if (iconColorStr != null) {
                        return iconColorStr.toLong(16).toInt()
                    }
                }
            }

            // The icon fallback is white by day and black by night, the same tints the other
            // layouts hardcode.
            return if (isDayTime) Color.WHITE else 0xFF000000.toInt()
        }

        fun getLocationColor(): Int {
            if (renderOption != null) {
                if (renderOption.themeConfig is ThemeWidgetConfigExtraData.Weather) {
                    val locationColorStr = renderOption.themeConfig.locationColor

                    if (locationColorStr != null) {
                        return locationColorStr.toLong(16).toInt()
                    }
                }
            }

            // The location fallback reuses the lighter night gray of the other layouts.
            return if (isDayTime) Color.WHITE else 0xFF717171.toInt()
        }

        // A Weather theme replaces the condition background entirely. A background not ending in
        // webp is parsed as a hex ARGB color; otherwise the image is loaded from the themes folder
        // under filesDir.
        if (renderOption != null && renderOption.themeConfig is ThemeWidgetConfigExtraData.Weather) {
            val themePath = "${context.filesDir}/themes/${renderOption.background}"

            if (renderOption.background != null && !renderOption.background.endsWith("webp")) {
                // hex background color

                val in1 = renderOption.background.toLong(16).toInt()

                // The value is parsed the same way as the theme colors, so non-hex text throws
                // here.
                backgroundPaint.color = in1

                // The radius matches the 12-unit clip already applied.
                canvas.drawRoundRect(
                    RectF(rect),
                    12f * scale,
                    12f * scale,
                    backgroundPaint
                )
            } else {
                // theme background image
                Drawable.createFromPath(themePath)?.apply {
                    // Stretches the theme image over the whole bitmap. When createFromPath returns
                    // null, the safe call skips drawing.
                    setBounds(
                        rect.left,
                        rect.top,
                        rect.right,
                        rect.bottom
                    )
                }?.draw(canvas)
            }
        } else {
            // Without a Weather theme, the medium condition background is used, as in the other
            // layouts.
            getSizedIcon(
                context,
                weatherCode,
                isDayTime,
                WidgetSize.MEDIUM,
            )?.apply {
                setBounds(0, 0, bitmap.width, bitmap.height)
            }?.draw(canvas)
        }

        // Computed once and reused as the color of the hourly temperatures.
        val textColor = getThemeColor(renderOption?.textColor)

        val paint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = textColor
            typeface = ResourceLoader.loadTypeface(R.font.roboto, context)
        }

        paint.textSize = 46f * scale

        var startXTemp = 16f * scale

        val widthTemp = paint.measureText(formatTemperature(current.main.temperature, weatherUnit))
        // The baseline is pushed down 10 units here, compared with 16 in the large layout, moving
        // the header up.
        canvas.drawText(
            formatTemperature(current.main.temperature, weatherUnit),
            startXTemp,
            textCenterOffset(paint, (36 * scale).toInt()) + 10f * scale,
            paint
        )

        startXTemp += widthTemp

        val dotPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            color = getCircleColor()
            style = Paint.Style.STROKE
            strokeWidth = 3.15f * scale
        }

        startXTemp += 6f * scale

        // The ring's y is 16 units, matching the raised header.
        canvas.drawCircle(startXTemp, 16f * scale, 4.425f * scale, dotPaint)

        paint.apply {
            color = getLocationColor()
            typeface = ResourceLoader.loadTypeface(R.font.roboto_regular, context)
            textSize = 12f * scale
        }

        val startX = 16f * scale
        val startY = 54f * scale

        // The location name starts at (16, 54), 6 units higher than in the large layout.
        canvas.withTranslation(startX, startY) {
            val maxWidth = 188f * scale

            val layout =
                StaticLayout.Builder.obtain(
                    current.name,
                    0,
                    current.name.length,
                    paint,
                    maxWidth.toInt()
                )
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()

            layout.draw(this)
        }

        val leftSide = current.currentWeather
        val firstWeather = leftSide[0]
        val codeForText = firstWeather.id

        val weatherIcon = getWeatherIcon(context, codeForText, isDayTime)

        // The theme icon color, or the day/night fallback, replaces the hardcoded tints of the
        // other layouts.
        weatherIcon?.setTint(getIconColor())

        weatherIcon?.apply {
            // A 24-unit icon at (280, 10)–(304, 34).
            setBounds(
                (280f * scale).toInt(),
                (10f * scale).toInt(),
                (304f * scale).toInt(),
                (34f * scale).toInt()
            )
        }?.draw(canvas)

        paint.apply {
            textAlign = Paint.Align.RIGHT
            // Recomputes the same value as textColor.
            color = getThemeColor(renderOption?.textColor)
            typeface = ResourceLoader.loadTypeface(R.font.roboto, context)
            textSize = 12f * scale
        }

        // The right margin here is 17 units, and every right-anchored x below uses it.
        val startXWeatherDes = (size.width - 17f) * scale
        val startYWeatherDes = 24f * scale + 12f * scale

        val desLayoutWidth = (170f * scale).toInt()

        canvas.withTranslation(startXWeatherDes, startYWeatherDes) {
            val weatherDescription =
                weatherDescription(
                    this@WeatherRenderer.context,
                    leftSide.firstOrNull()?.id,
                    isDayTime
                )

            val layout =
                StaticLayout.Builder.obtain(
                    weatherDescription,
                    0,
                    weatherDescription.length,
                    paint,
                    desLayoutWidth
                )
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()

            layout.draw(this)
        }

        paint.textAlign = Paint.Align.LEFT

        val maxTemp = firstDaily?.temperature?.max ?: 0f
        val minTemp = firstDaily?.temperature?.min ?: 0f

        val maxTempStr = "H: ${formatTemperature(maxTemp, weatherUnit)}º"
        val minTempStr = "L: ${formatTemperature(minTemp, weatherUnit)}º"

        val widthMaxTemp = paint.measureText(maxTempStr)
        val widthMinTemp = paint.measureText(minTempStr)

        // The same right-aligned pair as in the large layout, using the 17-unit margin: the low
        // ends on the margin and the high ends 14 units before it.
        val startXMaxTemp =
            (size.width - 17f - 14f) * scale - widthMinTemp - widthMaxTemp
        val startYMaxTemp = 54f * scale

        val heightMaxTemp = (16f * scale).toInt()

        canvas.drawText(
            maxTempStr,
            startXMaxTemp,
            textCenterOffset(paint, heightMaxTemp) + startYMaxTemp,
            paint
        )

        canvas.drawText(
            minTempStr,
            (size.width - 17f) * scale - widthMinTemp,
            textCenterOffset(paint, heightMaxTemp) + startYMaxTemp,
            paint
        )

        paint.textAlign = Paint.Align.CENTER

        val hourlyCount = 6

        // Six hourly entries are required, as in the large layout.
        for (i in 0 until hourlyCount) {
            val time = OffsetDateTime.ofInstant(
                Instant.ofEpochSecond(hourly.dataList[i].datetime),
                ZoneId.of(current.timezone.formatUtcOffset())
            )

            // The same 52-unit column spacing as the large layout, centred from x 29.
            val offSet = 29f + 52f * i

            paint.apply {
                // Reset on each iteration because the temperature step sets textColor and 12
                // units.
                color = getTimeColor()
                textSize = 10f * scale
            }

            val dateStr = time.toLocalTime().toString()

            // Times sit at y 79, 17 units above their place in the large layout.
            canvas.drawText(
                dateStr,
                offSet * scale,
                (79f * scale) + textCenterOffset(paint, (14 * scale).toInt()),
                paint
            )

            val code = hourly.dataList[i].weather[0].id

            val dateTime = OffsetDateTime.ofInstant(
                Instant.ofEpochSecond(hourly.dataList[i].datetime),
                ZoneId.of(current.timezone.formatUtcOffset())
            )

            val sunrise = current.sys.sunrise
            val sunset = current.sys.sunset

            // Each column again judges day or night from its own time.
            val isDay = !isOutsideWindow(dateTime, sunrise, sunset)

            var weatherIcon = getWeatherIcon(context, code, isDay)

            // The hour containing sunrise or sunset gets its own icon
            if (hourly.dataList[i].datetime / 3600 == sunrise / 3600) {
                // Same hour-bucket rule as the large layout: the slot whose epoch hour equals the
                // sunrise hour gets the sunrise drawable.
                weatherIcon = ResourceLoader.loadDrawable(context.resources, R.drawable.sunrise)
            }

            if (hourly.dataList[i].datetime / 3600 == sunset / 3600) {
                // Checked second, so sunset wins if both fall in the same hour.
                weatherIcon = ResourceLoader.loadDrawable(context.resources, R.drawable.sunset)
            }

            // The sunrise and sunset drawables are tinted with the icon color too.
            weatherIcon?.setTint(getIconColor())

            weatherIcon?.apply {
                // 20-unit icons at y 99–119, centred on each column.
                setBounds(
                    ((19 + 52 * i) * scale).toInt(),
                    (99f * scale).toInt(),
                    ((39 + 52 * i) * scale).toInt(),
                    (119f * scale).toInt()
                )
            }?.draw(canvas)

            val temp = hourly.dataList[i].main.temperature

            paint.apply {
                // textColor, captured before the header, so the hourly temperatures match the main
                // temperature.
                color = textColor
                textSize = 12f * scale
            }

            val maxTempStrHourly = "${formatTemperature(temp, weatherUnit)}º"

            // Temperatures are centred at y 125 in a 13-unit box, under the icons.
            canvas.drawText(
                maxTempStrHourly,
                offSet * scale,
                (125f * scale) + textCenterOffset(paint, (13 * scale).toInt()),
                paint
            )
        }

        return bitmap
    }


    /**
     * Forwards all arguments unchanged to renderWidget. Here date may be null, unlike in the
     * per-size methods.
     */
    override fun renderBySize(
        size: WidgetSize,
        extraData: WidgetExtraData?,
        date: OffsetDateTime?,
        autoDayNightWidget: Boolean,
        renderOption: RenderOptions?
    ): Bitmap {
        return renderWidget(size, extraData, date, autoDayNightWidget, renderOption)
    }

    companion object {
        // Background drawables per condition as (small, medium, large), picked by the size ordinal
        fun getSizedIcon(
            context: Context,
            weatherCode: Int,
            isDayTime: Boolean,
            size: WidgetSize,
        ): Drawable? {
            // Only the hundreds digit picks the family: 2 thunderstorm, 3 or 5 cloudy, 6 snow, 7
            // foggy. Every other code falls through to its last digit, so 800 gives sunny, 801 or
            // 802 partly cloudy, and 803 overcast. Each branch yields a day or night triple.
            val (smallIcon, mediumIcon, largeIcon) =
                when (weatherCode / 100) {
                    2 ->
                        if (isDayTime)
                            Triple(
                                R.drawable.thunderstorm_bg_day_small,
                                R.drawable.thunderstorm_bg_day_medium,
                                R.drawable.thunderstorm_bg_day_large,
                            )
                        else
                            Triple(
                                R.drawable.thunderstorm_bg_night_small,
                                R.drawable.thunderstorm_bg_night_medium,
                                R.drawable.thunderstorm_bg_night_large,
                            )

                    3, 5 ->
                        if (isDayTime)
                            Triple(
                                R.drawable.cloudy_bg_day_small,
                                R.drawable.cloudy_bg_day_medium,
                                R.drawable.cloudy_bg_day_large,
                            )
                        else
                            Triple(
                                R.drawable.cloudy_bg_night_small,
                                R.drawable.cloudy_bg_night_medium,
                                R.drawable.cloudy_bg_night_large,
                            )

                    6 ->
                        if (isDayTime)
                            Triple(
                                R.drawable.snow_bg_day_small,
                                R.drawable.snow_bg_day_medium,
                                R.drawable.snow_bg_day_large,
                            )
                        else
                            Triple(
                                R.drawable.snow_bg_night_small,
                                R.drawable.snow_bg_night_medium,
                                R.drawable.snow_bg_night_large,
                            )

                    7 ->
                        if (isDayTime)
                            Triple(
                                R.drawable.foggy_bg_day_small,
                                R.drawable.foggy_bg_day_medium,
                                R.drawable.foggy_bg_day_large,
                            )
                        else
                            Triple(
                                R.drawable.foggy_bg_night_small,
                                R.drawable.foggy_bg_night_medium,
                                R.drawable.foggy_bg_night_large,
                            )

                    else -> {
                        // Only the units digit counts in this branch, so 812 also maps to partly
                        // cloudy and 100 to sunny.
                        when (weatherCode % 10) {
                            0 ->
                                if (isDayTime)
                                    Triple(
                                        R.drawable.sunny_bg_day_small,
                                        R.drawable.sunny_bg_day_medium,
                                        R.drawable.sunny_bg_day_large,
                                    )
                                else
                                    Triple(
                                        R.drawable.sunny_bg_night_small,
                                        R.drawable.sunny_bg_night_medium,
                                        R.drawable.sunny_bg_night_large,
                                    )

                            1, 2 ->
                                if (isDayTime)
                                    Triple(
                                        R.drawable.partly_cloudy_bg_day_small,
                                        R.drawable.partly_cloudy_bg_day_medium,
                                        R.drawable.partly_cloudy_bg_day_large,
                                    )
                                else
                                    Triple(
                                        R.drawable.partly_cloudy_bg_night_small,
                                        R.drawable.partly_cloudy_bg_night_medium,
                                        R.drawable.partly_cloudy_bg_night_large,
                                    )

                            else ->
                                if (isDayTime)
                                    Triple(
                                        R.drawable.overcast_bg_day_small,
                                        R.drawable.overcast_bg_day_medium,
                                        R.drawable.overcast_bg_day_large,
                                    )
                                else
                                    Triple(
                                        R.drawable.overcast_bg_night_small,
                                        R.drawable.overcast_bg_night_medium,
                                        R.drawable.overcast_bg_night_large,
                                    )
                        }
                    }
                }

            // The ordinal indexes the (small, medium, large) list, so WidgetSize must declare
            // those three first, in that order. An ordinal above 2 throws
            // IndexOutOfBoundsException.
            return ResourceLoader.loadDrawable(
                context.resources,
                listOf(smallIcon, mediumIcon, largeIcon)[size.ordinal]
            )
        }

        fun getWeatherIcon(
            context: Context,
            weatherCode: Int,
            isDayTime: Boolean
        ): Drawable? {
            // Same hundreds-digit split as getSizedIcon, with differences: thunderstorm, snow and
            // fog have one drawable for day and night. Last digits other than 0, 1 or 2 give
            // rain_light instead of an overcast icon.
            when (weatherCode / 100) {
                2 ->
                    return ResourceLoader.loadDrawable(context.resources, R.drawable.thunderstorm_clean)

                3, 5 ->
                    if (isDayTime)
                        return ResourceLoader.loadDrawable(context.resources, R.drawable.cloudy_day)
                    else
                        return ResourceLoader.loadDrawable(context.resources, R.drawable.cloudy_night)

                6 ->
                    return ResourceLoader.loadDrawable(context.resources, R.drawable.snow_clean)

                7 ->
                    return ResourceLoader.loadDrawable(context.resources, R.drawable.foggy_clean)

                else -> {
                    // For example, 803 gives 8 and then 3, which reaches the rain_light branch.
                    when (weatherCode % 10) {
                        0 ->
                            return if (isDayTime)
                                ResourceLoader.loadDrawable(context.resources, R.drawable.sunny_day)
                            else
                                ResourceLoader.loadDrawable(context.resources, R.drawable.sunny_night)

                        1, 2 ->
                            if (isDayTime)
                                return ResourceLoader.loadDrawable(context.resources, R.drawable.partly_cloudy_day)
                            else
                                return ResourceLoader.loadDrawable(context.resources, R.drawable.partly_cloudy_night)

                        else -> return ResourceLoader.loadDrawable(context.resources, R.drawable.rain_light)
                    }
                }
            }
        }
    }
}
