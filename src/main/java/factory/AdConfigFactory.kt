package factory

import android.content.Context
import app.widget3.CalendarWidgetBuilder
import app.widget3.PhotoWidgetBuilder
import app.widget3.WeatherWidgetBuilder
import app.widget3.WidgetBuilder
import widget.enumeration.WidgetType

/**
 * Picks the RemoteViews builder of a saved widget's type (the app/widget3 builders), as the widget
 * providers, UpdateAppWidgetsWorker and the pin and update use cases ask for it.
 *
 * The Clock, X-Panel and Distance builders draw through the renderers of app/widget/clock,
 * app/quicktile and the avatar code, which are not in the build yet; they are looked up by name so
 * that the providers build without them. Once those builders compile, their lines can call the
 * constructors directly as the other three do.
 */
object AdConfigFactory {

    fun create(type: WidgetType, context: Context): WidgetBuilder = when (type) {
        WidgetType.Photo -> PhotoWidgetBuilder(context)
        WidgetType.Clock -> byName("app.widget3.ClockWidgetBuilder", context)
        WidgetType.XPanel -> byName("app.widget3.XPanelWidgetBuilder", context)
        WidgetType.Weather -> WeatherWidgetBuilder(context)
        WidgetType.Calendar -> CalendarWidgetBuilder(context)
        WidgetType.Distance -> byName("app.widget3.DistanceWidgetBuilder", context)
    }

    fun createBuilder(type: WidgetType, context: Context): WidgetBuilder = create(type, context)

    /** A builder class of this package with a (Context) constructor; throws when it is not built. */
    private fun byName(className: String, context: Context): WidgetBuilder =
        Class.forName(className).getConstructor(Context::class.java).newInstance(context) as WidgetBuilder
}
