package debug

import android.util.Log

/** Debug trace of the ad adapters' callbacks ("VKBanner:onLoad"). */
object DebugLog {
    @JvmStatic
    fun log(message: String?) {
        Log.d("DebugLog", message.toString())
    }
}
