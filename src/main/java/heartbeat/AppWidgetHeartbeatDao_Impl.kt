package heartbeat

import androidx.room.RoomDatabase

/** Room's implementation of [AppWidgetHeartbeatDao], on the database that made it. */
class AppWidgetHeartbeatDao_Impl(private val __db: RoomDatabase) : AppWidgetHeartbeatDao
