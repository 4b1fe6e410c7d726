/*
 * Draws a weather widget into a Bitmap in small, medium and large layouts from a
 * WidgetExtraData.WeatherWidgetExtraData payload; any other extra gives back an empty, transparent
 * bitmap of the scaled size. Each render method scales its Dimension by computeScaleRatio and
 * passes current, hourly and daily data through trimForecast. It then paints the background, the
 * location title with a chevron, the current temperature with a ring, the condition icon and
 * description, and today's high and low. The medium and large layouts add six hourly columns, and
 * the large one adds five daily rows with range bars. Each layout builds one TextPaint and changes
 * it in place stage by stage, so font, size, color and alignment carry forward unless reset. The
 * companion maps condition codes to drawables, and resolveZoneId supplies the zone for hourly and
 * daily labels.
 */
package app.weather.widget

import android.annotation.SuppressLint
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
import androidx.core.graphics.withTranslation
import app.vivo.ResourceLoader
import app.widget2.BitmapRenderer
import fendedor.ios.widget.topwidgets.R
import app.widget2.computeScaleRatio
import app.widget2.currentLocale
import app.widget2.textCenterOffset
import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData
import dto.WidgetExtraData
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.TextStyle
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import widget.enumeration.WidgetSize

/**
 * Serves both as a BitmapRenderer and as a WeatherTimeZoneResolver; the held context supplies
 * resources, fonts, the locale and the files directory used for theme images.
 */
class WeatherWidgetRenderer(override val context: Context) : BitmapRenderer, WeatherTimeZoneResolver {

    /**
     * Builds the zone string from the payload's timezone offset via formatUtcOffset; every hourly
     * and daily label passes this result to ZoneId.of, so it must be a form ZoneId.of accepts, or
     * those calls throw DateTimeException.
     */
    override fun resolveZoneId(timeZoneOffset: Int): String = formatUtcOffset(timeZoneOffset)

    /**
     * Compact layout: title, temperature, an icon under it, a one-line description and a high/low
     * line, all starting 16 units from the left and clipped to 12-unit rounded corners.
     */
    override fun renderSmall(
        size: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        now: OffsetDateTime,
        useSystemDynamicColor: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap = with(size) {
        // Every coordinate below is in layout units times this ratio; with ratio 2, for example,
        // the 16-unit left margin becomes 32 px.
        val ratio = computeScaleRatio(size)
        // ARGB_8888 pixels start fully transparent, so when extra is not weather data this bitmap
        // is returned with nothing drawn on it.
        val bitmap = Bitmap.createBitmap((width * ratio).toInt(), (height * ratio).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        if (extra is WidgetExtraData.WeatherWidgetExtraData) {
            val unit = extra.weatherUnit
            // Only the current weather and the daily list are used in this layout; the underscore
            // drops the hourly list.
            val (weather, _, forecast) = trimForecast(
                Triple(extra.currentWeather, extra.hourlyWeather, extra.dailyWeather)
            )
            // Null when the daily list is empty; the high and low below then fall back to 0.
            val today = forecast.dataList.firstOrNull()

            // Clipping before any drawing makes the background and every later element follow the
            // 12-unit rounded corners.
            Path().apply {
                addRoundRect(
                    RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                    12f * ratio,
                    12f * ratio,
                    Path.Direction.CW
                )
                canvas.clipPath(this)
            }

            // The result serves as the night flag for the background and the icon; the description
            // call below receives its negation.
            val isNightTime = isOutsideWindow(now, weather.sys.sunrise, weather.sys.sunset)

            // Indexing with [0] needs at least one current-weather entry, or it throws; only the
            // description call below uses firstOrNull.
            val conditionCode = weather.currentWeather[0].id
            // The background is stretched over the whole bitmap and drawn first, so every later
            // element lies on top of it.
            val background: Drawable? = getWeatherIcon(context, conditionCode, isNightTime).apply {
                this?.setBounds(0, 0, bitmap.width, bitmap.height)
            }
            background?.draw(canvas)

            // Receives the title layout's width so the chevron can be placed right after it.
            var titleEndX = 0
            val titlePaint = TextPaint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.LEFT
                color = Color.WHITE
                typeface = ResourceLoader.loadTypeface(R.font.product_sans_medium, context)
                textSize = 12f * ratio
            }
            val locationName = weather.name
            // This local width shadows the Dimension's width from with(size); from here on, sizes
            // come from bitmap instead.
            val width = titlePaint.measureText(locationName)
            // withTranslation restores the canvas after the block, so the layout draws at its own
            // origin and the coordinates after it stay absolute.
            canvas.withTranslation(x = 16f * ratio, y = 10f * ratio) {
                // Layout width is the measured title width rounded up and capped at 96 units, so
                // short names get a tight box and long ones are cut to one ellipsized line; with
                // ratio 2, a 60.3 px name gives a 61 px layout.
                StaticLayout.Builder.obtain(locationName, 0, locationName.length, titlePaint, min(ceil(width).toInt(), (96 * ratio).toInt()))
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build().also {
                        it.draw(this)
                        // A StaticLayout's width is the width handed to the builder, that is, the
                        // capped value above.
                        titleEndX = it.width
                    }
            }
            // The left edge is 20 units plus the title width, while the title starts at 16 units,
            // which leaves a 4-unit gap; with ratio 2 and a 61 px title, the chevron spans 101 to
            // 125 px.
            val chevron: Drawable? = ResourceLoader.loadDrawable(context.resources, R.drawable.ic_chevron_right).apply {
                this?.setBounds(
                    (20 * ratio).toInt() + titleEndX,
                    (13 * ratio).toInt(),
                    (32 * ratio).toInt() + titleEndX,
                    (25 * ratio).toInt()
                )
            }
            chevron?.draw(canvas)

            // tempPaint is the same object as titlePaint, because apply changes it and returns it;
            // the white color and left alignment carry over, and only the font and size change.
            val tempPaint = titlePaint.apply {
                typeface = ResourceLoader.loadTypeface(R.font.product_sans_regular, context)
                textSize = 40f * ratio
            }
            // The measured width places the ring drawn just after the number.
            val tempW = tempPaint.measureText(formatTemperature(weather.main.temperature, unit))
            // The baseline is the helper's offset for a 31-unit-tall box added to a 32-unit top.
            canvas.drawText(
                formatTemperature(weather.main.temperature, unit),
                16f * ratio,
                textCenterOffset(tempPaint, (31 * ratio).toInt()) + 32f * ratio,
                tempPaint
            )

            // A hollow ring of radius 4 units with a 3-unit stroke, 37.5 units down; its center
            // sits 5.5 units past the end of the temperature text (21.5 minus the 16-unit text
            // start).
            Paint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.LEFT
                color = 0x66ffffff
                style = Paint.Style.STROKE
                strokeWidth = 3f * ratio
            }.also {
                canvas.drawCircle(21.5f * ratio + tempW, 37.5f * ratio, 4f * ratio, it)
            }

            // A 24-unit square under the temperature, from (16, 74) to (40, 98).
            val forecastIcon = getForecastIcon(context, weather.currentWeather[0].id, isNightTime).apply {
                this?.setBounds(
                    (16 * ratio).toInt(),
                    (74 * ratio).toInt(),
                    (40 * ratio).toInt(),
                    (98 * ratio).toInt()
                )
            }
            forecastIcon?.draw(canvas)

            // The same paint object once more, now bold at 12 units; it stays left-aligned in this
            // layout.
            val detailPaint = tempPaint.apply {
                typeface = ResourceLoader.loadTypeface(R.font.product_sans_bold, context)
                textSize = 12f * ratio
            }
            canvas.withTranslation(x = 16f * ratio, y = 102f * ratio) {
                // Passes !isNightTime, the opposite of the flag the icons get, and uses
                // firstOrNull, so a missing entry reaches weatherDescription as null.
                val desc = weatherDescription(context, weather.currentWeather.firstOrNull()?.id, !isNightTime)
                // The description gets a fixed one-line box 116 units wide and is ellipsized when
                // longer.
                StaticLayout.Builder.obtain(desc, 0, desc.length, detailPaint, (116 * ratio).toInt())
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(this)
            }

            // Both default to 0 when there is no daily entry.
            val max = today?.temperature?.max ?: 0f
            val min = today?.temperature?.min ?: 0f
            // The high label's width sets where the low label starts: 14 units after the high text
            // ends, since 30 minus the 16-unit start leaves 14.
            val maxW = detailPaint.measureText("H: ${formatTemperature(max, unit)}º")
            canvas.drawText(
                "H: ${formatTemperature(max, unit)}º",
                16f * ratio,
                textCenterOffset(detailPaint, (16 * ratio).toInt()) + 122f * ratio,
                detailPaint
            )
            canvas.drawText(
                "L: ${formatTemperature(min, unit)}º",
                30f * ratio + maxW,
                textCenterOffset(detailPaint, (16 * ratio).toInt()) + 122f * ratio,
                detailPaint
            )
        }
        bitmap
    }

    /**
     * Full layout: a header like the medium one, a divider, six hourly columns, a second divider
     * and five daily rows, each with a range bar.
     */
    @SuppressLint("SimpleDateFormat")
    override fun renderLarge(
        size: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        now: OffsetDateTime,
        useSystemDynamicColor: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap = with(size) {
        val ratio = computeScaleRatio(size)
        val bitmap = Bitmap.createBitmap((width * ratio).toInt(), (height * ratio).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        if (extra is WidgetExtraData.WeatherWidgetExtraData) {
            val unit = extra.weatherUnit
            // All three parts are used here: hourly entries feed the column strip, and daily
            // entries feed today's high/low and the day rows.
            val (weather, forecast, forecastDaily) = trimForecast(
                Triple(extra.currentWeather, extra.hourlyWeather, extra.dailyWeather)
            )
            val today = forecastDaily.dataList.firstOrNull()

            // One night flag from the render time drives the background and the header icon; each
            // hourly column works out its own flag below.
            val isNightTime = isOutsideWindow(now, weather.sys.sunrise, weather.sys.sunset)

            val conditionCode = weather.currentWeather[0].id
            val background: Drawable? = getWeatherIcon(context, conditionCode, isNightTime).apply {
                this?.setBounds(0, 0, bitmap.width, bitmap.height)
            }
            background?.draw(canvas)

            var titleEndX = 0
            val titlePaint = TextPaint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.LEFT
                color = Color.WHITE
                typeface = ResourceLoader.loadTypeface(R.font.product_sans_medium, context)
                textSize = 12f * ratio
            }
            val locationName = weather.name
            // Shadows size.width, which is why the right-edge positions later on spell out
            // size.width.
            val width = titlePaint.measureText(locationName)
            canvas.withTranslation(x = 16f * ratio, y = 14f * ratio) {
                // The same tight-or-ellipsized title box as the small layout, capped at 180 units.
                StaticLayout.Builder.obtain(locationName, 0, locationName.length, titlePaint, min(ceil(width).toInt(), (180 * ratio).toInt()))
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build().also {
                        it.draw(this)
                        titleEndX = it.width
                    }
            }
            val chevron: Drawable? = ResourceLoader.loadDrawable(context.resources, R.drawable.ic_chevron_right).apply {
                this?.setBounds(
                    (20 * ratio).toInt() + titleEndX,
                    (16 * ratio).toInt(),
                    (32 * ratio).toInt() + titleEndX,
                    (28 * ratio).toInt()
                )
            }
            chevron?.draw(canvas)

            // The shared paint again, now regular at 44 units for the temperature.
            val tempPaint = titlePaint.apply {
                typeface = ResourceLoader.loadTypeface(R.font.product_sans_regular, context)
                textSize = 44f * ratio
            }
            val tempW = tempPaint.measureText(formatTemperature(weather.main.temperature, unit))
            canvas.drawText(
                formatTemperature(weather.main.temperature, unit),
                16f * ratio,
                textCenterOffset(tempPaint, (36 * ratio).toInt()) + 38f * ratio,
                tempPaint
            )

            Paint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.LEFT
                color = 0x66ffffff
                style = Paint.Style.STROKE
                strokeWidth = 3f * ratio
            }.also {
                // The ring is centered 5.5 units past the temperature text and 43.5 units down, to
                // match the larger text.
                canvas.drawCircle(21.5f * ratio + tempW, 43.5f * ratio, 4f * ratio, it)
            }

            // In this layout the condition icon moves to the top right, a 24-unit square from x
            // 280 to 304.
            val forecastIcon = getForecastIcon(context, weather.currentWeather[0].id, isNightTime).apply {
                this?.setBounds(
                    (280 * ratio).toInt(),
                    (14 * ratio).toInt(),
                    (304 * ratio).toInt(),
                    (38 * ratio).toInt()
                )
            }
            forecastIcon?.draw(canvas)

            // Right alignment is set only for the description; it is put back to left right after
            // that block.
            val detailPaint = tempPaint.apply {
                textAlign = Paint.Align.RIGHT
                typeface = ResourceLoader.loadTypeface(R.font.product_sans_bold, context)
                textSize = 12f * ratio
            }
            // The origin is 16 units in from the right edge, with the right-aligned paint
            // anchoring the description there.
            canvas.withTranslation(x = (size.width - 16f) * ratio, y = 40f * ratio) {
                val desc = weatherDescription(context, weather.currentWeather.firstOrNull()?.id, !isNightTime)
                StaticLayout.Builder.obtain(desc, 0, desc.length, detailPaint, (170 * ratio).toInt())
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(this)
            }
            // The high/low x values below are left starts, so alignment must return to LEFT before
            // they are drawn.
            detailPaint.textAlign = Paint.Align.LEFT

            val max = today?.temperature?.max ?: 0f
            val min = today?.temperature?.min ?: 0f
            // Both widths are measured first so the pair can be anchored on the right: L ends at
            // width − 17 units and H ends 14 units before L starts; with width 320, ratio 1, minW
            // 30 and maxW 32, L starts at 273 and H spans 227 to 259.
            val maxW = detailPaint.measureText("H: ${formatTemperature(max, unit)}º")
            val minW = detailPaint.measureText("L: ${formatTemperature(min, unit)}º")
            canvas.drawText(
                "H: ${formatTemperature(max, unit)}º",
                (size.width - 17f - 14f) * ratio - minW - maxW,
                textCenterOffset(detailPaint, (16 * ratio).toInt()) + 58f * ratio,
                detailPaint
            )
            canvas.drawText(
                "L: ${formatTemperature(min, unit)}º",
                (size.width - 17f) * ratio - minW,
                textCenterOffset(detailPaint, (16 * ratio).toInt()) + 58f * ratio,
                detailPaint
            )

            // 0x66ffffff fits in an Int and is used as is; the divider is a filled rectangle 0.4
            // units tall across 16 to 304 units, drawn with the text paint.
            detailPaint.color = 0x66ffffff
            canvas.drawRect(16f * ratio, 88f * ratio, 304f * ratio, 88.4f * ratio, detailPaint)
            // Center alignment lets each hourly time and temperature use its column center as x.
            detailPaint.textAlign = Paint.Align.CENTER
            // Reads indexes 0 through 5, so the hourly list must hold at least six entries, or
            // this throws IndexOutOfBoundsException.
            repeat(6) { index ->
                val timestamp = forecast.dataList[index].datetime
                // Epoch seconds are shown in the payload's own offset, not in the device zone.
                val time = OffsetDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.of(resolveZoneId(weather.timezone)))
                // 0x99ffffff is larger than Int.MAX_VALUE, so it is a Long literal and needs
                // toInt.
                detailPaint.color = 0x99ffffff.toInt()
                // Color and size are reset on every pass because the same paint is switched to
                // white 12-unit text for the temperature further down.
                detailPaint.textSize = 10f * ratio
                // LocalTime.toString prints HH:mm when seconds and nanos are zero, so a whole-hour
                // entry shows as, say, 14:00; columns are 52 units apart, centered at 29 +
                // 52·index, so index 5 lands at 289.
                canvas.drawText(
                    time.toLocalTime().toString(),
                    (29f + index * 52f) * ratio,
                    textCenterOffset(detailPaint, (14 * ratio).toInt()) + 95f * ratio,
                    detailPaint
                )
                // Each column tests its own hour against today's sunrise and sunset to choose the
                // night or day icon.
                var hourWeather: Drawable? = getForecastIcon(
                    context,
                    forecast.dataList[index].weather[0].id,
                    isNight = OffsetDateTime
                        .ofInstant(
                            Instant.ofEpochSecond(forecast.dataList[index].datetime),
                            ZoneId.of(resolveZoneId(weather.timezone))
                        )
                        .let { isOutsideWindow(it, weather.sys.sunrise, weather.sys.sunset) }
                )
                // Integer division by 3600 puts epoch seconds into whole-hour buckets; 7200 and
                // 8999, for example, both give 2 and match. The sunset check runs second, so if
                // both match, the sunset icon wins.
                if (forecast.dataList[index].datetime / 3600 == weather.sys.sunrise / 3600)
                    hourWeather = ResourceLoader.loadDrawable(context.resources, R.drawable.ic_sunrise)
                if (forecast.dataList[index].datetime / 3600 == weather.sys.sunset / 3600)
                    hourWeather = ResourceLoader.loadDrawable(context.resources, R.drawable.ic_sunset)
                // A 20-unit square centered under the time label, spanning 19 to 39 around center
                // 29 for the first column.
                hourWeather?.setBounds(
                    ((19 + index * 52) * ratio).toInt(),
                    (113 * ratio).toInt(),
                    ((39 + index * 52) * ratio).toInt(),
                    (133 * ratio).toInt()
                )
                hourWeather?.draw(canvas)
                // White 12-unit text for the hourly temperature; the next pass sets the dimmer
                // label style again.
                detailPaint.color = Color.WHITE
                detailPaint.textSize = 12f * ratio
                canvas.drawText(
                    "${formatTemperature(forecast.dataList[index].main.temperature, unit)}º",
                    (29f + index * 52f) * ratio,
                    textCenterOffset(detailPaint, (13 * ratio).toInt()) + 137f * ratio,
                    detailPaint
                )
            }

            detailPaint.color = 0x66ffffff
            canvas.drawRect(16f * ratio, 157f * ratio, 304f * ratio, 157.4f * ratio, detailPaint)
            // The bar scale uses the extremes over up to six daily entries, formatted in the
            // display unit and parsed back to Int, so formatTemperature must return an integer
            // string here; maxOf and minOf throw on an empty list.
            val maxTemp = forecastDaily.dataList.take(6).maxOf { it.temperature.max }.let { formatTemperature(it, unit) }.toInt()
            val minTemp = forecastDaily.dataList.take(6).minOf { it.temperature.min }.let { formatTemperature(it, unit) }.toInt()
            // The bar track is 103 units wide (163 to 266), so this is units per degree,
            // truncated; maxTemp 30 and minTemp 10 give 103 / 20 = 5.15, which becomes 5.
            val avg = (103f / (maxTemp - minTemp)).toInt()
            detailPaint.textAlign = Paint.Align.LEFT
            // Five rows, 28 units apart, starting at 174 units.
            repeat(5) { index ->
                // Each row shows the following day, falling back to the current entry at the end of the list
                val day = forecastDaily.dataList.getOrNull(index + 1) ?: forecastDaily.dataList[index]
                // The weekday comes from the entry's timestamp in the payload's offset and is
                // named in short form in the context's locale.
                val time = OffsetDateTime.ofInstant(Instant.ofEpochSecond(day.datetime), ZoneId.of(resolveZoneId(weather.timezone)))
                val rowY = (index * 28 + 174f) * ratio
                detailPaint.color = Color.WHITE
                // Bold is set again on every pass because the row's high temperature switches the
                // paint to medium weight.
                detailPaint.typeface = ResourceLoader.loadTypeface(R.font.product_sans_bold, context)
                canvas.drawText(
                    time.dayOfWeek.getDisplayName(TextStyle.SHORT, context.currentLocale()),
                    16f * ratio,
                    textCenterOffset(detailPaint, (16 * ratio).toInt()) + rowY,
                    detailPaint
                )
                // Daily icons always come from the daytime set.
                val dayWeather: Drawable? = getForecastIcon(
                    context,
                    day.weather[0].id,
                    isNight = false
                )
                dayWeather?.setBounds(
                    (68 * ratio).toInt(),
                    ((171 + index * 28) * ratio).toInt(),
                    (90 * ratio).toInt(),
                    ((193 + index * 28) * ratio).toInt()
                )
                dayWeather?.draw(canvas)
                // Medium weight for the row's high, drawn at x 124.
                detailPaint.typeface = ResourceLoader.loadTypeface(R.font.product_sans_medium, context)
                canvas.drawText(
                    "${formatTemperature(day.temperature.max, unit)}º",
                    124f * ratio,
                    textCenterOffset(detailPaint, (16 * ratio).toInt()) + rowY,
                    detailPaint
                )
                // A translucent full-width rail, 3 units tall, drawn behind the colored bar.
                detailPaint.color = 0x4dffffff
                canvas.drawRoundRect(
                    163f * ratio,
                    (181f + index * 28f) * ratio,
                    266f * ratio,
                    (184f + index * 28f) * ratio,
                    8f * ratio,
                    8f * ratio,
                    detailPaint
                )
                // l and r are the degrees trimmed off each end of the shared range; going on from
                // the example, a day from 25 down to 15 gives l = 5 and r = 5, so the bar spans
                // 163 + 25 = 188 to 266 − 25 = 241 units.
                val dailyMax = day.temperature.max
                val l = maxTemp - formatTemperature(dailyMax, unit).toInt()
                val dailyMin = day.temperature.min
                val r = formatTemperature(dailyMin, unit).toInt() - minTemp
                // The blue bar is chosen only when the raw, unformatted minimum is below 0 and the
                // raw maximum below 5; every other day gets red.
                val graph: Drawable? =
                    if (dailyMin < 0f && dailyMax < 5f)
                        ResourceLoader.loadDrawable(context.resources, R.drawable.bg_widget_weather_graph_blue)
                    else ResourceLoader.loadDrawable(context.resources, R.drawable.bg_widget_weather_graph_red)
                graph?.setBounds(
                    ((163 + l * avg) * ratio).toInt(),
                    ((181 + index * 28) * ratio).toInt(),
                    ((266 - r * avg) * ratio).toInt(),
                    ((184 + index * 28) * ratio).toInt()
                )
                graph?.draw(canvas)
                // The row's low is drawn in the dimmer white at x 280.
                detailPaint.color = 0x99ffffff.toInt()
                canvas.drawText(
                    "${formatTemperature(dailyMin, unit)}º",
                    280f * ratio,
                    textCenterOffset(detailPaint, (16 * ratio).toInt()) + rowY,
                    detailPaint
                )
            }
        }
        bitmap
    }

    /**
     * A header like the large layout plus six hourly columns, with colors and background taken
     * from the theme when renderOptions carries Weather config data.
     */
    override fun renderMedium(
        size: BitmapRenderer.Dimension,
        extra: WidgetExtraData?,
        now: OffsetDateTime,
        useSystemDynamicColor: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap = with(size) {
        val ratio = computeScaleRatio(size)
        val bitmap = Bitmap.createBitmap((width * ratio).toInt(), (height * ratio).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // paint fills the solid theme background, and rect holds the full bitmap bounds used for
        // that fill and for a theme image.
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)

        if (extra is WidgetExtraData.WeatherWidgetExtraData) {
            // Theming applies only when configExtraData is the Weather variant; otherwise white
            // text is drawn over the condition background.
            val isCustomColor = renderOptions?.configExtraData is ThemeWidgetConfigExtraData.Weather
            // Hex strings are parsed as a Long and cut to an Int, so 8-digit ARGB values above
            // Int.MAX_VALUE work; 80FFFFFF, for example, becomes the negative Int 0x80FFFFFF. Text
            // that isn't hex throws NumberFormatException.
            val baseColor = if (isCustomColor) renderOptions?.textColor?.toLong(16)?.toInt() ?: Color.BLACK else Color.WHITE
            val secondaryColor = if (isCustomColor) {
                // Themed fallback is black at alpha 0x80; unthemed text uses the 0x99 white.
                renderOptions?.secondaryTextColor?.toLong(16)?.toInt() ?: 0x80000000.toInt()
            } else {
                0x99ffffff.toInt()
            }
            // The ring color comes from the Weather config's circleColor, parsed the same way,
            // with 0x66ffffff as its default.
            val graphColor = if (isCustomColor) {
                (renderOptions?.configExtraData as? ThemeWidgetConfigExtraData.Weather)
                    ?.circleColor
                    ?.toLong(16)
                    ?.toInt() ?: 0x66ffffff
            } else {
                0x66ffffff
            }

            val unit = extra.weatherUnit
            val (weather, forecast, forecastDaily) = trimForecast(
                Triple(extra.currentWeather, extra.hourlyWeather, extra.dailyWeather)
            )
            val today = forecastDaily.dataList.firstOrNull()

            val isNightTime = isOutsideWindow(now, weather.sys.sunrise, weather.sys.sunset)

            val conditionCode = weather.currentWeather[0].id
            // The theme background is either a hex color or the name of an image file under files/themes
            val backgroundValue = renderOptions?.background
            // Any background value that doesn't end in webp is parsed as a hex color and filled as
            // a rectangle with 16-unit rounded corners.
            if (isCustomColor && backgroundValue != null && !backgroundValue.endsWith("webp")) {
                val backgroundColor = backgroundValue.toLong(16).toInt()
                canvas.drawRoundRect(RectF(rect), 16f * ratio, 16f * ratio, paint.apply { color = backgroundColor })
            } else if (isCustomColor) {
                // Other themed values are loaded as an image file; the canvas is clipped first so
                // the image keeps the rounded corners.
                Path().apply {
                    addRoundRect(
                        RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                        16f * ratio,
                        16f * ratio,
                        Path.Direction.CW
                    )
                    canvas.clipPath(this)
                }
                // createFromPath gives null when the file can't be decoded, and then nothing is
                // drawn.
                Drawable.createFromPath("${context.filesDir}/themes/" + renderOptions?.background).apply {
                    this?.setBounds(rect.left, rect.top, rect.right, rect.bottom)
                }.also {
                    it?.draw(canvas)
                }
            } else {
                // Without a theme, the condition background fills the bitmap.
                getWeatherIcon(context, conditionCode, isNightTime).apply {
                    this?.setBounds(0, 0, bitmap.width, bitmap.height)
                }.also {
                    it?.draw(canvas)
                }
            }

            var titleEndX = 0
            val titlePaint = TextPaint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.LEFT
                // Because the paint is shared, this text color flows into every later stage until
                // the hourly loop switches between the secondary and base colors.
                color = baseColor
                typeface = ResourceLoader.loadTypeface(R.font.product_sans_medium, context)
                textSize = 12f * ratio
            }
            val locationName = weather.name
            val width = titlePaint.measureText(locationName)
            // The title starts at 17 units here, one unit further right than in the other layouts.
            canvas.withTranslation(x = 17f * ratio, y = 10f * ratio) {
                StaticLayout.Builder.obtain(locationName, 0, locationName.length, titlePaint, min(ceil(width).toInt(), (180 * ratio).toInt()))
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build().also {
                        it.draw(this)
                        titleEndX = it.width
                    }
            }
            val chevron: Drawable? = ResourceLoader.loadDrawable(context.resources, R.drawable.ic_chevron_right).apply {
                // The tint makes the chevron match the theme's text color.
                this?.setTint(baseColor)
                this?.setBounds(
                    (21 * ratio).toInt() + titleEndX,
                    (12 * ratio).toInt(),
                    (33 * ratio).toInt() + titleEndX,
                    (24 * ratio).toInt()
                )
            }
            chevron?.draw(canvas)

            val tempPaint = titlePaint.apply {
                typeface = ResourceLoader.loadTypeface(R.font.product_sans_regular, context)
                textSize = 44f * ratio
            }
            val tempW = tempPaint.measureText(formatTemperature(weather.main.temperature, unit))
            canvas.drawText(
                formatTemperature(weather.main.temperature, unit),
                17f * ratio,
                textCenterOffset(tempPaint, (36 * ratio).toInt()) + 34f * ratio,
                tempPaint
            )

            Paint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.LEFT
                // The ring uses the theme's graph color instead of the fixed translucent white.
                color = graphColor
                style = Paint.Style.STROKE
                strokeWidth = 3f * ratio
            }.also {
                canvas.drawCircle(22.5f * ratio + tempW, 39.5f * ratio, 4f * ratio, it)
            }

            val forecastIcon = getForecastIcon(context, weather.currentWeather[0].id, isNightTime).apply {
                this?.setBounds(
                    (281 * ratio).toInt(),
                    (10 * ratio).toInt(),
                    (305 * ratio).toInt(),
                    (34 * ratio).toInt()
                )
            }
            forecastIcon?.draw(canvas)

            val detailPaint = tempPaint.apply {
                textAlign = Paint.Align.RIGHT
                typeface = ResourceLoader.loadTypeface(R.font.product_sans_bold, context)
                textSize = 12f * ratio
            }
            // The description is anchored 16 units in from the right edge, with the right-aligned
            // paint, as in the large layout.
            canvas.withTranslation(x = (size.width - 16f) * ratio, y = 36f * ratio) {
                val desc = weatherDescription(context, weather.currentWeather.firstOrNull()?.id, !isNightTime)
                StaticLayout.Builder.obtain(desc, 0, desc.length, detailPaint, (170 * ratio).toInt())
                    .setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1)
                    .build()
                    .draw(this)
            }
            detailPaint.textAlign = Paint.Align.LEFT

            val max = today?.temperature?.max ?: 0f
            val min = today?.temperature?.min ?: 0f
            val maxW = detailPaint.measureText("H: ${formatTemperature(max, unit)}º")
            val minW = detailPaint.measureText("L: ${formatTemperature(min, unit)}º")
            // The same right-anchored pair as the large layout, but ending 16 units from the right
            // edge, not 17.
            canvas.drawText(
                "H: ${formatTemperature(max, unit)}º",
                (size.width - 16f - 14f) * ratio - minW - maxW,
                textCenterOffset(detailPaint, (16 * ratio).toInt()) + 54f * ratio,
                detailPaint
            )
            canvas.drawText(
                "L: ${formatTemperature(min, unit)}º",
                (size.width - 16f) * ratio - minW,
                textCenterOffset(detailPaint, (16 * ratio).toInt()) + 54f * ratio,
                detailPaint
            )

            detailPaint.textAlign = Paint.Align.CENTER
            // As in the large layout, at least six hourly entries are needed; these columns sit at
            // 30 + 52·index, with times at 82, icons at 100–120 and temperatures at 124 units.
            repeat(6) { index ->
                val timestamp = forecast.dataList[index].datetime
                val time = OffsetDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.of(resolveZoneId(weather.timezone)))
                // The secondary color for time labels; the temperature below switches back to the
                // base color, so both are set on every pass.
                detailPaint.color = secondaryColor
                detailPaint.textSize = 10f * ratio
                canvas.drawText(
                    time.toLocalTime().toString(),
                    (30f + index * 52f) * ratio,
                    textCenterOffset(detailPaint, (14 * ratio).toInt()) + 82f * ratio,
                    detailPaint
                )
                var hourWeather: Drawable? = getForecastIcon(
                    context,
                    forecast.dataList[index].weather[0].id,
                    isNight = OffsetDateTime
                        .ofInstant(
                            Instant.ofEpochSecond(forecast.dataList[index].datetime),
                            ZoneId.of(resolveZoneId(weather.timezone))
                        )
                        .let { isOutsideWindow(it, weather.sys.sunrise, weather.sys.sunset) }
                )
                if (forecast.dataList[index].datetime / 3600 == weather.sys.sunrise / 3600)
                    hourWeather = ResourceLoader.loadDrawable(context.resources, R.drawable.ic_sunrise)
                if (forecast.dataList[index].datetime / 3600 == weather.sys.sunset / 3600)
                    hourWeather = ResourceLoader.loadDrawable(context.resources, R.drawable.ic_sunset)
                hourWeather?.setBounds(
                    ((20 + index * 52) * ratio).toInt(),
                    (100 * ratio).toInt(),
                    ((40 + index * 52) * ratio).toInt(),
                    (120 * ratio).toInt()
                )
                hourWeather?.draw(canvas)
                detailPaint.color = baseColor
                detailPaint.textSize = 12f * ratio
                canvas.drawText(
                    "${formatTemperature(forecast.dataList[index].main.temperature, unit)}º",
                    (30f + index * 52f) * ratio,
                    textCenterOffset(detailPaint, (13 * ratio).toInt()) + 124f * ratio,
                    detailPaint
                )
            }
        }
        bitmap
    }

    /**
     * Forwards every argument unchanged to the inherited BitmapRenderer implementation.
     */
    override fun renderBySize(
        size: WidgetSize,
        extra: WidgetExtraData?,
        now: OffsetDateTime?,
        useSystemDynamicColor: Boolean,
        renderOptions: RenderOptions?
    ): Bitmap = super.renderBySize(
        size,
        extra,
        now,
        useSystemDynamicColor,
        renderOptions
    )

    companion object {
        // Picks a full-widget background by the code's hundreds digit; outside groups 2, 3, 5, 6
        // and 7, the last digit decides. For example, 500 gives rain or night, 800 gives clear or
        // night, 801 gives clouds or night, and 803 gives overcast whether or not it is night.
        fun getWeatherIcon(context: Context, code: Int, isNight: Boolean): Drawable? {
            val resId: Int = when (code / 100) {
                2 -> R.drawable.bg_widget_weather_thunderstorm
                3, 5 -> if (isNight) R.drawable.bg_widget_weather_night else R.drawable.bg_widget_weather_rain
                6 -> R.drawable.bg_widget_weather_snow
                7 -> R.drawable.bg_widget_weather_mist
                else -> when (code % 10) {
                    1, 2 -> if (isNight) R.drawable.bg_widget_weather_night else R.drawable.bg_widget_weather_clouds
                    0 -> if (isNight) R.drawable.bg_widget_weather_night else R.drawable.bg_widget_weather_clear
                    else -> R.drawable.bg_widget_weather_overcast
                }
            }
            return ResourceLoader.loadDrawable(context.resources, resId)
        }

        // Uses the same grouping as getWeatherIcon but returns icons; the night and day branches
        // differ only for groups 3 and 5 and for final digits 0, 1 and 2, while thunderstorm,
        // snow, mist and overcast are shared.
        fun getForecastIcon(context: Context, code: Int, isNight: Boolean): Drawable? {
            if (isNight) {
                val resId: Int = when (code / 100) {
                    2 -> R.drawable.ic_weather_thunderstorm
                    3, 5 -> R.drawable.ic_weather_rain_night
                    6 -> R.drawable.ic_weather_snow
                    7 -> R.drawable.ic_weather_mist
                    else -> when (code % 10) {
                        1, 2 -> R.drawable.ic_weather_clouds_night
                        0 -> R.drawable.ic_weather_clear_night
                        else -> R.drawable.ic_weather_overcast
                    }
                }
                return ResourceLoader.loadDrawable(context.resources, resId)
            } else {
                val resId: Int = when (code / 100) {
                    2 -> R.drawable.ic_weather_thunderstorm
                    3, 5 -> R.drawable.ic_weather_rain
                    6 -> R.drawable.ic_weather_snow
                    7 -> R.drawable.ic_weather_mist
                    else -> when (code % 10) {
                        1, 2 -> R.drawable.ic_weather_clouds
                        0 -> R.drawable.ic_weather_clear
                        else -> R.drawable.ic_weather_overcast
                    }
                }
                return ResourceLoader.loadDrawable(context.resources, resId)
            }
        }
    }
}
