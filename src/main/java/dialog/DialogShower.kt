/*
 * Keeps the controller of the current tip. show clears that tip's pending timed dismiss, dismisses
 * it, then builds a padded vertical layout of an optional image and the message. It shows the
 * layout in an AlertDialog and stores a new controller for that dialog.
 */
package dialog

import android.os.SystemClock
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import manager.ActivityTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Shows a short tip (message and icon) over the activity in front, replacing the one before; a
 * tip of type 0 dismisses itself after two seconds.
 */
object DialogShower : KoinComponent {
    var controller: DialogController = DialogController()

    @JvmStatic
    fun show(params: DialogParams) {
        // If the tracker lookup fails or no activity is in front, no tip is shown.
        val activity = runCatching { get<ActivityTracker>().topActivity }.getOrNull() ?: return
        if (activity.isFinishing) return
        controller.let {
            DialogController.handler.removeCallbacksAndMessages(it.token)
            it.dismiss()
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            // The icon's width is its widthRatio of the screen width, at least 1 pixel; a ratio of
            // 0.5 on a 1080-pixel screen gives 540.
            params.icon?.let { spec ->
                addView(ImageView(activity).apply { setImageResource(spec.resId) },
                    LinearLayout.LayoutParams((resources.displayMetrics.widthPixels * spec.widthRatio).toInt().coerceAtLeast(1),
                        LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            addView(TextView(activity).apply { text = params.message })
        }
        val dialog = AlertDialog.Builder(activity).setView(content).create()
        val newController = DialogController(dialog)
        controller = newController
        dialog.show()
        if (params.type == 0) {
            // The runnable carries this controller's token, so the next show removes it before it
            // can dismiss the newer tip.
            DialogController.handler.postAtTime(newController.DismissRunnable(), newController.token,
                SystemClock.uptimeMillis() + 2000)
        }
    }
}
