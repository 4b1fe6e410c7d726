/*
 * Gives weather use cases the widget repository and a coroutine scope, and resolves a zone id from
 * an offset through formatUtcOffset.
 */
package app.weather

import app.weather.widget.WeatherTimeZoneResolver as ZoneResolver
import app.weather.widget.formatUtcOffset
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlinx.coroutines.CoroutineScope

class WeatherRepoAdapter(val widgetRepo: WidgetRepo, val scope: CoroutineScope) : ZoneResolver {
    override fun resolveZoneId(postOffset: Int): String {
        return formatUtcOffset(postOffset)
    }
}
