package app.weather

import app.weather.widget.WeatherTimeZoneResolver as ZoneResolver
import app.weather.widget.formatUtcOffset
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlinx.coroutines.CoroutineScope as D_2

class WeatherRepoAdapter(val widgetRepo: WidgetRepo, val scope: D_2) : ZoneResolver {
    override fun resolveZoneId(postOffset: Int): String {
        return formatUtcOffset(postOffset)
    }
}
