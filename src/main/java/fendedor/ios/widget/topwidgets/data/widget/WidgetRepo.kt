package fendedor.ios.widget.topwidgets.data.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.room.RoomDatabase
import app.weather2.AppWidgetDao
import app.weather2.AppWidgetDao2
import app.weather2.WeatherInfoDao
import app.vivo.ErrorLogger

/**
 * Room database exposing the three DAOs. Failures in clearAllTables are logged through ErrorLogger
 * instead of thrown, so callers cannot tell whether the tables were cleared.
 */
abstract class WidgetRepo : RoomDatabase() {

    abstract fun myWidgetDao(): AppWidgetDao2

    abstract fun appWidgetDao(): AppWidgetDao

    abstract fun weatherInfoDao(): WeatherInfoDao

    // The DAOs as properties too, as most callers read them.
    val myWidgetDao: AppWidgetDao2 get() = myWidgetDao()

    val appWidgetDao: AppWidgetDao get() = appWidgetDao()

    /**
     * The app widget ids of the home screen, grouped by the saved widget (MyWidget id) each row is
     * bound to; ids whose row is deleted or unbound are left out.
     */
    suspend fun getAllAppWidgetIds(context: Context): Map<Long, List<Int>> {
        val manager = AppWidgetManager.getInstance(context)
        // The app's widget providers (receiver/rv RvWidgetSmall, Medium, Large).
        val ids = manager.getInstalledProvidersForPackage(context.packageName, null)
            .flatMap { manager.getAppWidgetIds(it.provider).toList() }
        return ids.mapNotNull { id -> appWidgetDao().getAppWidgetById(id) }
            .filter { !it.isDeleted && it.myWidgetId != null }
            .groupBy({ it.myWidgetId!! }, { it.appWidgetId })
    }

    // Failures are logged instead of being thrown to the caller
    final override fun clearAllTables() {
        try {
            performClear(false, "my_widget", "app_widget", "weather_info")
        } catch (e: Throwable) {
            ErrorLogger.logErrorWithTag(null, e)
        }
    }

}
