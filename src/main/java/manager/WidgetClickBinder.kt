package manager

import android.appwidget.AppWidgetManager
import android.content.Context
import prefs.DataStoreManager

/**
 * What the application needs to bind the home-screen widgets' taps: the context, the
 * AppWidgetManager, and the settings that say whether this is still the first launch.
 */
class WidgetClickBinder(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val settings: DataStoreManager,
)
