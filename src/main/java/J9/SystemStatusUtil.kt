package J9

import android.content.Context
import android.content.Intent

object SystemStatusUtil {
    /** Shows the home screen, as the home key does. */
    fun goHome(context: Context) {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
