package app.weather

import app.time.ZoneResolver
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import zc.D_2

class WeatherRepoAdapter(val widgetRepo: WidgetRepo, val scope: D_2) : ZoneResolver {
    override fun resolveZoneId(postOffset: Int): String {
        return ZoneResolver.Defaults.zoneIdOf(postOffset)
    }
}
