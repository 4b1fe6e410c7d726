/*
 * Asks the launcher to pin a shortcut that opens ShortcutProxyActivity with a "pkg" extra, then
 * uses lifecycle events to judge whether the pin dialog appeared. invoke records how many
 * shortcuts are pinned, sends the request, and waits for a pause followed by a resume. If no pause
 * is seen within a second it returns Timeout. On OPPO devices on Android 12 or later it may send
 * the request again. Success means the pinned count grew.
 */
package app.widget.domain

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.Lifecycle
import app.vivo.BackgroundPermissions
import logging.AppLogger
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.ShortcutProxyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PinShortcutUseCase(
    private val context: Context,
    lifecycleUseCase: AppLifecycleFlowUseCase,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(
        id: String,
        icon: Icon,
        label: String,
        packageName: String,
        lifecycleFlow: Flow<Lifecycle.Event>,
    ): UpdateResult {

        // The seconds suffix gives each request a distinct shortcut id, e.g. id "w1" at 12345 s
        // becomes "w1_12345".
        val pendingId = "${id}_${System.currentTimeMillis() / 1000}"
        val shortcutInfo = ShortcutInfoCompat.Builder(context, pendingId)
            .setShortLabel(label)
            .setIcon(IconCompat.createFromIcon(context, icon))
            .setIntent(
                Intent(context, ShortcutProxyActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("pkg", packageName)
                }
            )
            .apply {
                // The target activity is set only when the device is not a vivo device.
                if (!BackgroundPermissions.isVivoDevice.value) setActivity(ComponentName(context, ShortcutProxyActivity::class.java))
            }
            .build()

        // Debug lifecycle events
        val eventLog = mutableListOf<Lifecycle.Event>()
        // Collects every event into eventLog for the OPPO check below; it runs in the outer scope,
        // so it is cancelled before each return.
        val job = lifecycleFlow.onEach {
            AppLogger.apply {
                setTag("AppLifecycle")
                log("Pin shortcut lifecycle event: $it")
            }
            eventLog.add(it)
        }.launchIn(scope)

        // Start pin shortcut request
        val pinnedShortcuts = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        // The pinned list is read before this request so the final size comparison can detect the
        // new pin.
        ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)

        // Wait for resume
        val resumeEvents = mutableListOf<Lifecycle.Event>()
        // This cold flow subscribes again on each collection; events are dropped up to the first
        // ON_PAUSE, after which only ON_RESUME passes.
        val resumeFlow = lifecycleFlow
            .onEach {
                AppLogger.apply {
                    setTag("Lifecycle")
                    log("before drop $it")
                }
                resumeEvents.add(it)
            }
            .dropWhile { it != Lifecycle.Event.ON_PAUSE }
            .onEach {
                AppLogger.apply {
                    setTag("Lifecycle")
                    log("after drop $it")
                }
            }
            .filter { it == Lifecycle.Event.ON_RESUME }

        // Emits true after one second when no pause event has been seen, which is turned into a timeout
        val timeoutFlow = flow {
            delay(1000)
            // Reads resumeEvents, which resumeFlow fills while combine collects both flows at
            // once.
            emit(!resumeEvents.contains(Lifecycle.Event.ON_PAUSE))
        }
            .onEach {
                if (it) throw UseCaseException("No pause event")
            }

        // combine emits only after both flows have emitted, so false needs a pause, then a resume.
        // A missing pause throws, and catch turns that into true.
        val isTimeout = combine(resumeFlow, timeoutFlow) { _, timeout -> timeout }
            .catch { e -> if (e is UseCaseException) emit(true) }
            .first()

        if (isTimeout) {
            job.cancel()
            return UpdateResult.Timeout
        }

        // For OPPO devices on Android 12 and later
        if (BackgroundPermissions.isOppoDevice.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            while (true) {
                // Stops retrying once the pinned count has grown.
                if (ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED).size > pinnedShortcuts.size)
                    break

                val lastOnStart = eventLog.lastIndexOf(Lifecycle.Event.ON_START)
                val lastOnStop = eventLog.lastIndexOf(Lifecycle.Event.ON_STOP)
                // E.g. eventLog [ON_STOP, ON_START] gives 1 > 0, so the request is sent again.
                // With neither event present both indices are -1, and the loop ends.
                if (lastOnStart > lastOnStop) {
                    AppLogger.apply {
                        setTag("AppLifecycle")
                        log("Pin again for OPPO 12 device")
                    }
                    // Clearing makes the next check see only events that follow this request.
                    eventLog.clear()
                    ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
                    combine(resumeFlow, timeoutFlow) { _, _ -> }
                        .first()
                } else {
                    break
                }
            }
        }
        job.cancel()

        // The result counts as Success only if more shortcuts are pinned now than before the first
        // request.
        return if (ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED).size > pinnedShortcuts.size) UpdateResult.Success
        else UpdateResult.Failure
    }
}
