/*
 * Sends the user to the home screen from a plain function call. It starts a coroutine on the
 * activity's lifecycle scope to delay the launch.
 */
package app.activity.coroutines

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.vivo.ErrorLogger
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserGuideLauncher(
    private val activity: MainActivity2
): () -> Unit {
    // After a short delay, sends the user to the home screen; if that fails, logs and closes the activity.
    override fun invoke() {
        val activityRef = activity
        // Because the coroutine runs in lifecycleScope, it is cancelled if the activity is
        // destroyed during the delay.
        activityRef.lifecycleScope.launch(Dispatchers.IO) {
            delay(200L)

            // startActivity is called on the main dispatcher. runCatching keeps a failed start
            // from escaping the coroutine.
            withContext(Dispatchers.Main) {
                runCatching {
                    activityRef.startActivity(
                        Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_HOME)
                    )
                }.onFailure {
                    ErrorLogger.log(null, it)
                    activityRef.finish()
                }
            }
        }
    }
}
