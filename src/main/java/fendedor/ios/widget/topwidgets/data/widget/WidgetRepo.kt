package fendedor.ios.widget.topwidgets.data.widget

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

    // Failures are logged instead of being thrown to the caller
    final override fun clearAllTables() {
        try {
            l()
        } catch (e: Throwable) {
            ErrorLogger.logErrorWithTag(null, e)
        }
    }

}
