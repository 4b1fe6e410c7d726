/*
 * Clears Glide's bitmap and array memory pools once, using an integer in UspPrefs as the marker
 * that the clear has already run.
 */
package app.widget.domain

import android.content.Context
import app.storage.UspPrefs
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CacheClearTrigger(
    private val context: Context,
    private val scope: CoroutineScope,
    private val settings: UspPrefs
) {

    fun clearCacheOnce() {
        // Runs only until the stored marker holds the current value.
        if (settings.prefs.sharedPreferences.getInt("v1_usp_riavc", 0) != 45) {
            // The marker is stored before the launch, so a failed or cancelled clear is not
            // retried.
            settings.prefs.putInt("v1_usp_riavc", 45, false)
            // Runs on the IO dispatcher within the given scope, so the caller does not wait.
            scope.launch(Dispatchers.IO) {
                Glide.get(context).bitmapPool.clearMemory()
                Glide.get(context).arrayPool.clearMemory()
            }
        }
    }
}
