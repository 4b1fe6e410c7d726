/*
 * Routes a tapped theme widget to its add or preview screen. It first starts analytics tracking on
 * an IO coroutine. It then packs the widget's size, style, referral, theme widget id and type into
 * a bundle and picks the target by widget type. Clock, Calendar, Photo and XPanel open
 * ThemeWidgetsPreviewActivity, Weather opens AddWeatherActivity, Distance uses its own launcher,
 * and other types open nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import fendedor.ios.widget.topwidgets.ui.activity.theme.widgets.ThemeWidgetsPreviewActivity
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.shortcut.Referral
import widget.enumeration.WidgetType

class TryInstallWidget(
    private val activity: SyneNoActivity,
    private val widgetItem: SetupItem.WidgetItem,
    private val themeState: SyneNoViewModel.UiState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Tracking is launched in the activity's scope, not in the passed scope, so the database
        // lookup runs apart from navigation and does not delay it.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            WidgetClickTracker(activity, widgetItem, themeState).invoke(this)
        }

        val w = widgetItem.widget
        val size = w.size
        val bundle = Bundle().apply {
            putParcelable("esws", size)
            putParcelable("eswst", w.style)
            putString("esr", Referral.THEME.name)
            putLong("etwid", w.themeWidgetId)
            putParcelable("eswt", w.type)
        }
        val intent = when (w.type) {
            WidgetType.Clock,
            WidgetType.Calendar,
            WidgetType.Photo -> {
                Intent(activity, ThemeWidgetsPreviewActivity::class.java).apply { putExtras(bundle) }
            }

            WidgetType.Weather -> {
                Intent(activity, AddWeatherActivity::class.java).apply { putExtras(bundle) }
            }

            WidgetType.XPanel -> {
                Intent(activity, ThemeWidgetsPreviewActivity::class.java).apply { putExtras(bundle) }
            }

            WidgetType.Distance -> {
                AddDistanceActivity.Launcher.start(activity, bundle)
                // Returns early because the launcher starts the activity itself.
                return
            }

            else -> null
        }
        if (intent != null) {
            activity.startActivity(intent)
        }
    }
}
