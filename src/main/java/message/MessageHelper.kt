package message

import android.content.Context
import android.widget.Toast
import org.koin.core.context.GlobalContext

enum class MessageLevel { Info, Warn, Error }

enum class MessageStyle { Toast }

/** Shows a short message to the user (a toast, on the application's context). */
class MessageHelper {
    fun show(text: String, level: MessageLevel, style: MessageStyle) {
        val context = GlobalContext.get().get<Context>()
        when (style) {
            MessageStyle.Toast -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
}
