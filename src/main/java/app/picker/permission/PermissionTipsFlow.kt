/*
 * Shows a permission tips sheet and emits whether the permission ended up granted. A listener
 * attached to the sheet emits false when it is closed or skipped. The settings action starts a
 * delayed re-check and an app-settings flow whose results are re-checked and emitted. Popup events
 * are tracked on show, continue and close. The flow stays open until its collector cancels it.
 */
package app.picker.permission

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.ui.PopupAction
import app.picker.permission.PermissionIntroducer.Companion.trackPopupEvent
import logging.AppLogger
import app.permission.PermissionListener
import app.permission.PermissionTipsType
import app.vivo.PermissionType
import app.vivo.checkPermission
import app.vivo.isGranted
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

fun permissionTipsSheetDialogFlow(
    introducer: PermissionIntroducer,
    permissionType: PermissionType,
    sourceTag: String,
    tipsType: PermissionTipsType,
    flowTransform: (Flow<Boolean>) -> Flow<Boolean>,
    onIntentReady: ((Intent) -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    onDismissed: (() -> Unit)? = null,
    onSkip: (() -> Unit)? = null,
) = callbackFlow<Boolean> {
    // Keeps the running settings collection, so a repeated settings action cancels the previous
    // one before starting another.
    var settingsJob: Job? = null
    val listener = object : PermissionListener {
        override fun onAllow() {
            // PermissionTipsDialog reports its close button here: nothing has been granted.
            trySend(false)
            onNegative?.invoke()
        }

        override fun onDeny() {
            trySend(false)
            onSkip?.invoke()
        }

        override fun launchSettings(intent: Intent) {
            trackPopupEvent(permissionType, sourceTag, PopupAction.Continue)
            // Hands the introducer a permission re-check and a sheet dismissal to run on grant.
            // When they run is decided inside launchDelayed.
            introducer.launchDelayed(
                checkPermission = {
                    AppLogger.log("scheduleCheckPermission: $permissionType")
                    checkPermission(introducer.activity, permissionType).isGranted
                },
                onGranted = {
                    introducer.helper.dismissSafely()
                }
            )
            settingsJob?.cancel()
            // flowTransform wraps the flow after onEach, so every value is already sent before the
            // transform. It only shapes the launched collection, not what this flow emits.
            settingsJob = with(introducer) {
                launchAppSettingFlow(intent, null)
                    .map {
                        AppLogger.log("onRegisterResult")
                        checkPermission(activity, permissionType).isGranted
                    }
            }
                .onEach {
                    trySend(it)
                }
                .let(flowTransform)
                .launchIn(this@callbackFlow)
            onIntentReady?.invoke(intent)
        }

        override fun onDismiss() {
            trackPopupEvent(permissionType, sourceTag, PopupAction.Close)
            onDismissed?.invoke()
        }
    }
    trackPopupEvent(permissionType, sourceTag, PopupAction.Show)
    with(introducer.helper) {
        val fragmentManager = introducer.activity.supportFragmentManager
        // tipsType and the listener are set before showSafely, so the sheet shows with the current
        // type and reports to this flow.
        this.tipsType = tipsType
        this.listener = listener
        showSafely(fragmentManager)
    }
    awaitClose()
}
