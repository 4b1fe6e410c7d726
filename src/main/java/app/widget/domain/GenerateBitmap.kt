/*
 * Renders a widget bitmap in four steps: optional render options come from the theme database, a
 * renderer is chosen by the widget's style, weather data gets its unit override, and the renderer
 * draws at the widget's size. Returns null when the style has no renderer, and render options stay
 * null whenever a lookup step finds nothing.
 */
package app.widget.domain

import android.content.Context
import android.graphics.Bitmap
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import dto.JsonConfig
import dto.MyWidgetDto
import dto.RenderOptions
import dto.WidgetExtraData.WeatherWidgetExtraData
import locale.LocaleKeys
import app.widget.bitmap.CanvasPainter
import app.widget.calendar.CalendarWidgetPainter
import app.widget.calendar.CalendarWidgetRenderer
import app.widget.calendar.CalendarWidgetRenderer2
import app.widget.calendar.CalendarWidgetRenderer3
import app.widget.clock.AnalogCalendarFace
import app.widget.clock.ClockThemePreview
import app.widget.clock.ClockWidgetPainter
import app.widget.clock.ClockWidgetRenderer
import app.widget.clock.ClockWidgetRenderer2
import app.widget.clock.ClockWidgetRenderer3
import app.widget.clock.DateWidgetPainter
import app.widget.clock.DigitalClockFace
import app.widget.clock.WeekClockRenderer
import app.quicktile.PreviewRenderer
import app.quicktile.QuickTileRenderer
import app.quicktile.WidgetRenderer
import app.weather.widget.WeatherRenderer
import app.weather.widget.WeatherWidgetRenderer
import app.weather.widget.WeatherWidgetRenderer2
import weather.dto.WeatherUnit
import widget.style.BasicStyle
import widget.style.CalendarStyle
import widget.style.ClockStyle
import widget.style.DefaultWidgetStyle
import widget.style.WeatherStyle
import widget.style.XPanelStyle

class GenerateBitmap(
    val context: Context,
    val themeDatabase: ThemeDatabase
) {
    suspend operator fun invoke(
        widget: MyWidgetDto,
        preview: Boolean
    ): Bitmap? {
        // Null when themeWidgetId is null, when the widget row or its theme is missing, or when
        // the stored config is null; a config string that fails to decode throws out of invoke
        // uncaught.
        val renderOptions: RenderOptions? = widget.themeWidgetId?.let { rwId ->
            val widget = themeDatabase.getWidgetDao().getWidgetById(rwId.toLong())
            if (widget == null) return@let null
            // The theme row only has to exist; its contents are not read further here.
            val theme = themeDatabase.getThemeDao().findById(widget.themeId)
            if (theme == null) return@let null
            val options = widget.config?.let { jsonString ->
                JsonConfig.jsonCodec().decodeFromString(RenderOptions.serializer(), jsonString)
            }
            if (options == null) return@let null
            RenderOptions.withDefaultOptions(
                options,
                null
            )
        }
        // Every renderer below is built from this value returned by LocaleKeys.applyLocale rather
        // than from the raw context.
        val l = LocaleKeys.applyLocale(context)
        // Each listed style maps to one renderer; DefaultWidgetStyle.DEFAULT and any unlisted
        // style give null, and the elvis return then makes invoke return null before any weather
        // or rendering work.
        val renderer = when (widget.style) {
            ClockStyle.Realism1 -> ClockWidgetRenderer(l)
            ClockStyle.Realism2 -> WeekClockRenderer(l)
            ClockStyle.Realism3 -> ClockWidgetPainter(l)
            ClockStyle.Text1 -> ClockThemePreview(l)
            ClockStyle.Text2 -> ClockWidgetRenderer2(l)
            ClockStyle.Text3 -> ClockWidgetRenderer3(l)
            ClockStyle.Simple1 -> {
                DateWidgetPainter(l)
            }

            ClockStyle.Simple2 -> AnalogCalendarFace(l)
            ClockStyle.Simple3 -> DigitalClockFace(l)
            CalendarStyle.CalendarStyle1 -> {
                CalendarWidgetRenderer(l)
            }

            CalendarStyle.CalendarStyle2 -> CalendarWidgetPainter(l)
            CalendarStyle.CalendarStyle3 -> CalendarWidgetRenderer2(l)
            CalendarStyle.CalendarStyle4 -> CalendarWidgetRenderer3(l)
            BasicStyle.DEFAULT -> CanvasPainter(l)
            WeatherStyle.Weather1 -> WeatherWidgetRenderer(l)
            WeatherStyle.Weather2 -> WeatherRenderer(l)
            WeatherStyle.Weather3 -> WeatherWidgetRenderer2(l)
            XPanelStyle.XPanelStyle1 -> QuickTileRenderer(l)
            XPanelStyle.XPanelStyle2 -> WidgetRenderer(l)
            XPanelStyle.XPanelStyle3 -> PreviewRenderer(l)
            DefaultWidgetStyle.DEFAULT -> {
                null
            }

            else -> null

        } ?: return null

        // For weather data, a non-null unitForWeatherOrDistance that names a WeatherUnit constant
        // replaces the unit in a copy. valueOf throws on an unknown name and runCatching turns
        // that into null; a null unit also gives null, so both cases keep the original data. Other
        // extra data passes through unchanged.
        val data = widget.extraData.let { data ->
            if (data is WeatherWidgetExtraData) {
                runCatching {
                    widget.unitForWeatherOrDistance?.let {
                        data.copy(
                            weatherUnit = WeatherUnit.valueOf(it)
                        )
                    }
                }.getOrNull() ?: data
            } else data
        }

        // The preview argument is passed as flag and renderOptions may be null; whatever
        // renderBySize returns is passed back as is.
        val bitmap = renderer.renderBySize(
            widgetSize = widget.size,
            extra = data,
            time = widget.updateTime,
            flag = preview,
            options = renderOptions
        )
        return bitmap
    }
}
