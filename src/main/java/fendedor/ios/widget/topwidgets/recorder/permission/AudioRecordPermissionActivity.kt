/*
 * Hosts the record-audio permission screen, which is started with a PermissionType whose ordinal
 * travels in the intent and is stored in Compose state for PermissionContent. Grant results reach
 * PermissionResultCallback through the launcher. isPermanentlyDenied combines a stored request
 * counter with the current grant. Leaving by back or by finishAndRemoveTask hands control back to
 * the running ControlCenterHolder service, either as a rationale dialog or as a service start
 * runnable.
 */
package fendedor.ios.widget.topwidgets.recorder.permission

import access.AccessibilityChecker
import servicebase.ControlCenterHolder
import H7.RationaleDialog
import J7.PermissionResultCallback
import J7.PermissionType
import K7.ServiceCallback
import K7.ServiceStartRunnable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import fendedor.ios.widget.topwidgets.recorder.service.RecordCallback
import dagger.hilt.android.AndroidEntryPoint
import data.UserDataRepository
import logging.AppLogger as Logger
import widgetadd.WidgetHelper
import theme.AppTheme
import threading.ActionRunner
import javax.inject.Inject

/**
 * 录音
 */
@AndroidEntryPoint
class AudioRecordPermissionActivity : Hilt_AudioRecordPermissionActivity() {

    companion object {

        fun start(context: Context, type: PermissionType) {
            val intent = Intent(context, AudioRecordPermissionActivity::class.java)
            intent.putExtra("key_override_type", type.ordinal)
            // Needed because callers may pass a context that is not an Activity, such as a
            // service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    /**
     * Compose state, so content that reads it recomposes once onCreate replaces the REQUEST
     * default.
     */
    private val typeState = mutableStateOf(value = PermissionType.REQUEST)

    private val type: PermissionType
        get() = typeState.value

    var requestPending = false

    /**
     * Registered during construction, before the activity starts, as the Activity Result API
     * requires.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this)
    )

    val isPermanentlyDenied: Boolean
        get() {
            val settings = userDataRepo.store
            val requestCount = settings.getInt(0, "v1_usp_arpn")

            val hasPermission =
                AccessibilityChecker.hasPermission(this, android.Manifest.permission.RECORD_AUDIO)
            val shouldShowRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    android.Manifest.permission.RECORD_AUDIO
                )
            Logger.tag("AudioRecordPermissionAc")
            Logger.d(
                "isDontAskAgain requestCount=$requestCount, hasPermission=$hasPermission, shouldShowRationale=$shouldShowRationale"
            )

            // Only the counter and the grant decide the result: a count of 2 without the
            // permission gives true, while a count of 1 or a granted permission gives false.
            // shouldShowRationale appears only in the log.
            return requestCount >= 2 && !hasPermission
        }

    @Inject
    lateinit var userDataRepo: UserDataRepository

    private val helper = WidgetHelper(this)

    override fun finishAndRemoveTask() {
        Logger.tag("AudioRecordPermissionAc")
        Logger.d("finish and remove task, do after request audio permission")
        ControlCenterHolder.instance?.let { service ->
            if (type == PermissionType.REQUEST && !requestPending) {
                RationaleDialog(
                    service,
                    RecordCallback(service, ServiceCallback(service, 0))
                )
                    .show()

            } else {
                ActionRunner.run(ServiceStartRunnable(service, 0))
            }
        }
        super.finishAndRemoveTask()
    }

    override fun onBackPressed() {
        finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getOrNull stops an out-of-range ordinal from throwing and falls back to REQUEST, as a
        // missing extra also does.
        typeState.value = PermissionType.values().getOrNull(
            intent.getIntExtra("key_override_type", PermissionType.REQUEST.ordinal)
        ) ?: PermissionType.REQUEST
        enableEdgeToEdge()

        setContent {
            AppTheme {
                PermissionContent(this@AudioRecordPermissionActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.tag("AudioRecordPermissionAc")
        Logger.d("onDestroy")
    }

}
