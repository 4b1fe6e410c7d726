package usage

import android.app.usage.UsageStatsManager
import android.content.Context
import icondata.TextValue
import screentime.WidgetConfigData
import screentime.WidgetItem
import java.time.LocalDate
import java.time.ZoneId

/**
 * Today's app usage from the system's usage statistics: the apps used longest first, each with
 * its share of the total; empty without usage access.
 */
class AppUsageRepository(private val context: Context) {
    fun today(limit: Int = 8): WidgetConfigData {
        val start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val end = System.currentTimeMillis()
        val manager = context.getSystemService(UsageStatsManager::class.java)
        val stats = manager?.queryAndAggregateUsageStats(start, end).orEmpty().values
            .filter { it.totalTimeInForeground > 0 }
            .sortedByDescending { it.totalTimeInForeground }
        val total = stats.sumOf { it.totalTimeInForeground }
        val items = stats.take(limit).map { stat ->
            val label = runCatching {
                context.packageManager.getApplicationLabel(context.packageManager.getApplicationInfo(stat.packageName, 0)).toString()
            }.getOrDefault(stat.packageName)
            WidgetItem(stat.packageName, stat.totalTimeInForeground, (stat.totalTimeInForeground * 100 / total).toInt(), TextValue(label))
        }
        return WidgetConfigData(start, end, total, items, manager != null, items.isEmpty())
    }
}
