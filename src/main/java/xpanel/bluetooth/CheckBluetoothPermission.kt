/*
 * Chooses how to obtain the Bluetooth permission for AddXPanelActivity, then toggles Bluetooth and
 * sends the user to the home screen. If the permission is not granted and the request counter
 * under v1_usp_tnrbc is still 0, or the state reports a denial with rationale, a flow re-requests
 * the permission on each resume. Otherwise the helper's requestPermission flow is used. In both
 * cases each emission toggles Bluetooth after a 200 ms delay, then goes home and finishes the
 * activity.
 */
package xpanel.bluetooth

import android.content.Intent
import logging.AppLogger
import app.permission.PermissionTipsType
import app.picker.permission.PermissionIntroducer
import app.picker.permission.PermissionRequester
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.vivo.PermissionType
import app.widget.domain.ToggleBluetoothAction
import app.vivo.checkPermission
import app.vivo.isDeniedWithRationale
import app.vivo.isGranted
import ads.state.AdFlags
import fendedor.ios.widget.topwidgets.ui.activity.xpanel.AddXPanelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
internal fun CoroutineScope.checkBluetoothPermission(activity: AddXPanelActivity) {
    val vivoState = checkPermission(activity, PermissionType.BLUETOOTH)

    val needsRationale = !vivoState.isGranted() && activity.viewModel.uspPrefs.prefs.getInt(0, "v1_usp_tnrbc") == 0

    val permissionFlow = if (needsRationale || vivoState.isDeniedWithRationale) {
        // Emits each time the activity reaches the resumed state
        channelFlow {
            // repeatOnLifecycle suspends until the activity is destroyed, sending one Unit on
            // every entry to RESUMED.
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                trySend(Unit)
            }
            // Reached only after the lifecycle loop returns, and it keeps the channel open until
            // the collector cancels.
            awaitClose()
        }.debounce(200)
            .LifecycleFilteredFlow(activity)
            .flatMapLatest {
                LatestBluetoothFlow(activity)
            }
    } else {
        // Both callbacks reset the v1_usp_srbcp flag to false; the exit callback also goes home
        // and finishes.
        activity.helper.requestPermission(
            permission = PermissionType.BLUETOOTH,
            tipsType = PermissionTipsType.NearbyDevices,
            clearBluetoothRationale = { activity.viewModel.uspPrefs.prefs.setBoolean("v1_usp_srbcp", false) },
            exitAfterRationaleDenied = {
                activity.viewModel.uspPrefs.prefs.setBoolean("v1_usp_srbcp", false).also {
                    activity.startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
                    activity.finish()
                }
            },
        )
    }
    permissionFlow.onEach { finalResult ->
        GlobalScope.launch {
            delay(200)
            // Any exception from the action is caught and its message is logged, or an empty
            // string if the message is null.
            activity.dataRepository.runCatching {
                ToggleBluetoothAction(this).invoke()
            }.onFailure {
                AppLogger.error(it.message.orEmpty())
            }
        }
        activity.startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        activity.finish()
    }.launchIn(this@checkBluetoothPermission)
}

/**
 * Passes emissions only while the activity is at least RESUMED and AdFlags.consentGiven is false.
 */
private fun Flow<Unit>.LifecycleFilteredFlow(activity: AddXPanelActivity): Flow<Unit> = filter {
        activity.lifecycle.currentState >= Lifecycle.State.RESUMED && !AdFlags.consentGiven
    }.filterNotNull()

// Counts the Bluetooth permission requests before starting a new one
private fun LatestBluetoothFlow(activity: AddXPanelActivity) = with(activity.viewModel.uspPrefs) {
        // Raises the stored count, for example from 0 to 1, so later checks see a nonzero value.
        prefs.putInt("v1_usp_tnrbc", prefs.getInt(0, "v1_usp_tnrbc") + 1, false)
        activity.permissionHelper
            .launchRequestPermissionsFlow(PermissionType.BLUETOOTH)
    }
