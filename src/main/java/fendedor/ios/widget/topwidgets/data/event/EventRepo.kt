package fendedor.ios.widget.topwidgets.data.event

import androidx.room.RoomDatabase

import heartbeat.AppWidgetHeartbeatDao

abstract class EventRepo : RoomDatabase() {
    abstract fun eventDao(): AppWidgetHeartbeatDao
    /**
     * Any exception from performClear() is printed and swallowed, so clearAllTables() never throws to its caller.
     */
    final override fun clearAllTables() {
        kotlin.runCatching {
            performClear(false, "AppWidgetHeartbeat")
        }.onFailure {
            it.printStackTrace()
        }
    }
}
