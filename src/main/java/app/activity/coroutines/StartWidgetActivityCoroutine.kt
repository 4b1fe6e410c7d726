/*
 * Opens the screen for adding or editing a widget from the given metadata. It first looks up an
 * edited widget to see if it belongs to a theme, then packs the metadata into a Bundle. Theme
 * widgets return early to their own screens. Every other case builds one explicit intent chosen by
 * widget type.
 */
package app.activity.coroutines

import android.content.Intent
import android.os.Bundle
import fendedor.ios.widget.topwidgets.ui.activity.calendar.AddCalendarActivity
import fendedor.ios.widget.topwidgets.ui.activity.clock.AddClockActivity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoActivity
import fendedor.ios.widget.topwidgets.ui.activity.theme.widgets.ThemeWidgetsPreviewActivity
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import fendedor.ios.widget.topwidgets.ui.activity.xpanel.AddXPanelActivity
import widget.enumeration.WidgetType

class StartWidgetActivityCoroutine(
    private val params: WidgetMetaInfo,
    private val activity: MainActivity2
) {

    suspend operator fun invoke() {
        // Destructuring is positional, so these names must follow WidgetMetaInfo's component
        // order.
        val (type, size, style, editWidgetId, widgetId, referral) = params

        var isThemeWidget = false
        var themeWidgetId: String? = null

        // The launch counts as a theme widget only when the edited widget is found and has a
        // non-null themeWidgetId. A missing widget keeps both defaults.
        editWidgetId?.let {
            val myWidget = activity.themeLazy.value.getWidgetById(it)
            when (myWidget) {
                null -> Unit
                else -> {
                    isThemeWidget = myWidget.themeWidgetId != null
                    themeWidgetId = myWidget.themeWidgetId
                }
            }
        }

        val extras = Bundle()
        extras.putParcelable("esws", size)
        extras.putParcelable("eswst", style)
        // Absent ids are stored as placeholders: 0 for the edit id and -1 for the widget id.
        extras.putLong("elmwid", editWidgetId ?: 0L)
        extras.putInt("eiawi", widgetId ?: -1)
        extras.putString("esr", referral.name)

        // The flag is written only when the edit id is greater than zero. For example, 5 adds
        // false, while 0, -3 or null add nothing.
        editWidgetId
            ?.takeIf { it >= 0L && it != 0L }
            ?.also { extras.putBoolean("e_ssfawb", false) }

        if (isThemeWidget) {
            // The theme id and the widget type go into the extras only on the theme path.
            extras.putLong("etwid", themeWidgetId?.toLong() ?: 0L)
            extras.putParcelable("eswt", type)
        }

        // Weather and Distance theme widgets open their own add screens, and any other type opens
        // the theme preview. In every case the intent below is never built.
        if (isThemeWidget) {
            when (type) {
                WidgetType.Weather -> return AddWeatherActivity
                    .start(activity, extras)

                WidgetType.Distance -> return AddDistanceActivity
                    .Launcher.start(activity, extras)

                else -> return ThemeWidgetsPreviewActivity.start(activity, extras)
            }
        }

        val intent = Intent(
            activity,
            when (type) {
                WidgetType.Photo -> AddPhotoActivity::class.java
                WidgetType.Clock -> AddClockActivity::class.java
                WidgetType.XPanel -> AddXPanelActivity::class.java
                WidgetType.Weather -> AddWeatherActivity::class.java
                WidgetType.Calendar -> AddCalendarActivity::class.java
                WidgetType.Distance -> AddDistanceActivity::class.java
            }
        )

        // Assigning flags replaces any earlier ones. CLEAR_TOP removes activities above an
        // existing instance of the target.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtras(extras)
        activity.startActivity(intent)
    }
}
