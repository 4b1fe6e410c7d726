package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows toasts from any thread on the main thread, with the application context given at start.
 */
object ToastManager {
    private var appContext: Context? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun show(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        val context = appContext ?: return
        mainHandler.post { Toast.makeText(context, text, duration).show() }
    }
}
