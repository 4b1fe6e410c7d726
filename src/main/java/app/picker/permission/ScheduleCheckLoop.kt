package app.picker.permission

import android.content.Intent
import kotlinx.coroutines.delay

// Re-checks the permission after every delay; once granted, brings the activity back to the front.
internal suspend fun scheduleCheckLoop(
    delayMillis: Long,
    checkPermission: () -> Boolean,
    introducer: PermissionIntroducer,
    onGranted: (() -> Unit)?
): Unit = repeat(Int.MAX_VALUE) {
    // The first check happens only after one full delay.
    delay(delayMillis)
    if (checkPermission()) {
        with(introducer.activity) {
            val newIntent = Intent(this, javaClass)
            // CLEAR_TOP reuses the running activity instance and finishes activities stacked above
            // it in its task.
            newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(newIntent)
        }
        onGranted?.invoke()
        return
    }
}
