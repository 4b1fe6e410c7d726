package heartbeat

import androidx.room.Dao

/**
 * The DAO of EventRepo's AppWidgetHeartbeat table (id, appWidgetId, heartbeatTime). The recovered
 * source calls none of its queries, so it declares none.
 */
@Dao
interface AppWidgetHeartbeatDao
