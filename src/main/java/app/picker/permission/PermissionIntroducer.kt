/*
 * Coordinates permission prompts for one FragmentActivity: a tips-sheet flow for the request
 * itself, an app-settings launch whose results are read back as a flow, and a delayed job that
 * polls for a grant. Activity results travel from the launcher's callback into a channel and out
 * through launchAppSettingFlow. That flow and launchDelayed share pendingJob, so starting a new
 * poll cancels the old one and any settings result cancels the poll in progress.
 */
package app.picker.permission

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import logging.AppLogger
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.ui.PopupAction
import app.permission.PermissionTipsDialog
import app.permission.PermissionTipsType
import app.vivo.PermissionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Instances must be created in `Activity.onCreate` since [ComponentActivity.registerForActivityResult] will be called in init.
 */
class PermissionIntroducer(internal val activity: FragmentActivity) {
    /**
     * Built on first access through PermissionHelperFactory; later accesses reuse the same dialog
     * object.
     */
    internal val helper by lazy(PermissionHelperFactory)

    /**
     * Default capacity makes this a rendezvous channel, so trySend from the callback succeeds only
     * while a collector is waiting in receive, and a result arriving with no collector is dropped.
     */
    private val channel = Channel<ActivityResult>()
    private val launcher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { channel.trySend(it) })

    private var pendingJob: Job? = null

    /**
     * Re-emits the Booleans of permissionTipsSheetDialogFlow; a null sourceTag becomes an empty
     * string, and the default IdentityHandler leaves the flow as it is.
     */
    fun requestPermission(
        permission: PermissionType,
        tipsType: PermissionTipsType,
        clearBluetoothRationale: (() -> Unit)? = null,
        exitAfterRationaleDenied: (() -> Unit)? = null,
        sourceTag: String? = null,
        reportToFirebase: (Flow<*>) -> Flow<*> = IdentityHandler,
    ): Flow<Boolean> = channelFlow {
        // The transformed flow is cast to Flow<Boolean> without a check, so reportToFirebase must
        // keep emitting Booleans.
        @Suppress("UNCHECKED_CAST")
        permissionTipsSheetDialogFlow(
            introducer = this@PermissionIntroducer,
            permissionType = permission,
            sourceTag = sourceTag.orEmpty(),
            tipsType = tipsType,
            flowTransform = { reportToFirebase(it) as Flow<Boolean> },
            onNegative = clearBluetoothRationale,
            onDismissed = exitAfterRationaleDenied,
        ).collect { send(it) }
    }


    /**
     * The previous poll is cancelled before being replaced; the new loop runs in lifecycleScope,
     * so it is also cancelled when the activity is destroyed.
     */
    fun launchDelayed(checkPermission: () -> Boolean, onGranted: (() -> Unit)? = null) {
        pendingJob?.cancel()
        pendingJob = activity.lifecycleScope.launch {
            scheduleCheckLoop(
                delayMillis = 1000L,
                checkPermission = checkPermission,
                introducer = this@PermissionIntroducer,
                onGranted = onGranted
            )
        }
    }

    fun launchAppSettingFlow(
        standardIntent: Intent,
        vivoIntent: Intent?,
        callback: ((Boolean) -> Unit)? = null
    ): Flow<ActivityResult> {
        // combine emits once flowOf(Unit) has given its single value and then once per activity
        // result, so every result stops the poll and reaches the collector; launchIn ties that
        // collection to this flow's scope.
        return channelFlow {
            // Forward every activity result and drop the pending delayed job.
            combine(
                flowOf(Unit), this@PermissionIntroducer.channel.receiveAsFlow()
            ) { _, result ->
                pendingJob?.cancel()
                pendingJob = null
                trySend(result)
            }.launchIn(this)
            // If the standard launch throws, the callback receives false; if the fallback launch
            // throws too, the exception leaves the flow and the callback is skipped.
            if (vivoIntent != null) {
                // Firstly try standard intent if failed then vivo.
                val standardSuccess = try {
                    launcher.launch(standardIntent)
                    true
                } catch (ex: Throwable) {
                    AppLogger.logException(ex, ex.message)
                    // Try vivo.
                    launcher.launch(vivoIntent)
                    false
                }
                callback?.invoke(standardSuccess)
            } else {
                launcher.launch(standardIntent)
                callback?.invoke(true)
            }
            // Keeps the flow open so later results still arrive; cancelling the collector also
            // cancels the combine collection started above.
            awaitClose { }
        }
    }

    companion object {
        /**
         * Example: LOCATION_COARSE with Continue logs "weather_popup_continue". Any other
         * permission type yields an empty name and nothing is logged, and an empty sourceTag is
         * sent as null.
         */
        internal fun trackPopupEvent(
            permissionType: PermissionType,
            sourceTag: String?,
            action: PopupAction,
        ) {
            val event = when (permissionType) {
                PermissionType.PHOTO_READ -> when (action) {
                    PopupAction.Show -> "photo_popup_show"
                    PopupAction.Close -> "photo_popup_close"
                    PopupAction.Continue -> "photo_popup_continue"
                }

                PermissionType.LOCATION_COARSE -> when (action) {
                    PopupAction.Show -> "weather_popup_show"
                    PopupAction.Close -> "weather_popup_close"
                    PopupAction.Continue -> "weather_popup_continue"
                }

                PermissionType.BACKGROUND_LOCATION -> when (action) {
                    PopupAction.Show -> "distance_popup_show"
                    PopupAction.Close -> "distance_popup_close"
                    PopupAction.Continue -> "distance_popup_continue"
                }

                else -> ""
            }
            if (event.isNotEmpty()) {
                if (sourceTag.isNullOrEmpty()) {
                    Analytics.logEvent(event, null)
                } else {
                    Analytics.logEvent(event, sourceTag)
                }
            }
        }
    }

    /**
     * Serves as the initializer for the lazy helper, building a new PermissionTipsDialog each time
     * it is invoked.
     */
    private object PermissionHelperFactory : () -> PermissionTipsDialog {
        override fun invoke(): PermissionTipsDialog {
            return PermissionTipsDialog()
        }
    }
}
