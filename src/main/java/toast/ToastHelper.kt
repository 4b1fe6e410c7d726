package toast

/** How serious a toast's message is. */
enum class LogLevel { Info, Warn }

/** How a message is shown. */
enum class ToastStyle { Toast }

/** Shows a screen's messages as toasts, from any coroutine. */
class ToastHelper {
    fun showMessage(message: String, level: LogLevel = LogLevel.Info, style: ToastStyle = ToastStyle.Toast) {
        ToastManager.show(message)
    }
}
