package factory

import android.content.Context
import app.widget3.CalendarWidgetBuilder
import app.widget3.ClockWidgetBuilder
import app.widget3.DistanceWidgetBuilder
import app.widget3.PhotoWidgetBuilder
import app.widget3.WeatherWidgetBuilder
import app.widget3.XPanelWidgetBuilder
import app.widget3.WidgetBuilder
import widget.enumeration.WidgetType

/**
 * Picks the RemoteViews builder of a saved widget's type (the app/widget3 builders), as the widget
 * providers, UpdateAppWidgetsWorker and the pin and update use cases ask for it.
 */
object AdConfigFactory {

    fun create(type: WidgetType, context: Context): WidgetBuilder = when (type) {
        WidgetType.Photo -> PhotoWidgetBuilder(context)
        WidgetType.Clock -> ClockWidgetBuilder(context)
        WidgetType.XPanel -> XPanelWidgetBuilder(context)
        WidgetType.Weather -> WeatherWidgetBuilder(context)
        WidgetType.Calendar -> CalendarWidgetBuilder(context)
        WidgetType.Distance -> DistanceWidgetBuilder(context)
    }

    fun createBuilder(type: WidgetType, context: Context): WidgetBuilder = create(type, context)
}
