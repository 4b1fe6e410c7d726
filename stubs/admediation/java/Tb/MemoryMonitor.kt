package Tb

import android.app.ActivityManager
import android.content.Context

/** Stand-in for the reward SDK's memory check (see ../README.md): the system's low-memory flag. */
class MemoryMonitor private constructor() {
    fun isMemoryLow(context: Context): Boolean {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(info)
        return info.lowMemory
    }

    companion object {
        private val instance = MemoryMonitor()
        @JvmStatic
        fun getInstance() = instance
    }
}
