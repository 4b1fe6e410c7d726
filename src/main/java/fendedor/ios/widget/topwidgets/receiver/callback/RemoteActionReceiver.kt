package fendedor.ios.widget.topwidgets.receiver.callback

import analytics.Analytics
import android.Manifest
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import entrypoint.ReceiverEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import util.TorchCallback
import widget.AppWidgetSize

public class RemoteActionReceiver : BroadcastReceiver() {

    /**
     * Set at the start of every onReceive. Calling handleAction before that would throw on the
     * Bluetooth and torch paths, which read it.
     */
    private lateinit var hiltEntryPoint: ReceiverEntryPoint

    /**
     * SupervisorJob keeps one failed launch from cancelling the others started from this receiver.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        hiltEntryPoint = h1.c_2.k(context, ReceiverEntryPoint::class.java) as ReceiverEntryPoint

        Logger.info(TAG, intent.toString())
        val extras = intent.extras
        // Any failure here is logged as a warning and dropped. That includes missing extras, a
        // rejected id, or an unknown action name.
        runCatching {
            checkNotNull(extras)
            // A missing id reads as 0, which equals INVALID_APPWIDGET_ID, so the check below
            // rejects it.
            val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
            // The size is only logged; handleAction never receives it.
            val appWidgetSize = AppWidgetSize(
                extras.getInt("appWidgetMinWidth"),
                extras.getInt("appWidgetMinHeight"),
                extras.getInt("appWidgetMaxWidth"),
                extras.getInt("appWidgetMaxHeight"),
            )
            Logger.info(TAG, "appWidgetId: $appWidgetId, appWidgetSize: $appWidgetSize")
            // Checked after logging so that a rejected id still shows up in the log.
            check(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) { "appWidgetId is invalid" }
            handleAction(context, appWidgetId, extras)
        }.getOrElse {
            Logger.warn(TAG, it.message ?: it.stackTraceToString())
        }
    }

    fun handleAction(context: Context, appWidgetId: Int, extras: Bundle) {
        // A missing action type ends here quietly. An unknown one makes valueOf throw, which
        // onReceive catches.
        val actionType: String = extras.getString(EXTRA_ACTION_TYPE) ?: return
        Logger.info(TAG, "$actionType for appWidgetId: $appWidgetId")

        when (ActionType.valueOf(actionType)) {
            ActionType.WIDGET -> {
                // Reads 0 when the extra is absent.
                val myWidgetId = extras.getLong("myWidgetId")
                scope.launch {
                    handleWidgetAction(myWidgetId, this@RemoteActionReceiver, appWidgetId, context)
                }
            }
            ActionType.BLUETOOTH -> {
                Analytics.log("screen", "screen_bluetooth_click")
                val deeplinkRoute = extras.getString(EXTRA_DEEPLINK_ROUTE) ?: ""
                val sdkInt = Build.VERSION.SDK_INT
                // A null result means the action was handled without opening a screen. Below S the
                // adapter is toggled directly, except on the listed brands. On S and S_V2 it is
                // toggled only if BLUETOOTH_CONNECT is granted; otherwise the fallback runs or
                // settings open. From TIRAMISU on, settings always open.
                val intent2 = when {
                    sdkInt < Build.VERSION_CODES.S -> {
                        when {
                            Build.BRAND.contains("oppo", true) ||
                                Build.BRAND.contains("meizu", true) ->
                                Intent("android.settings.BLUETOOTH_SETTINGS")

                            else -> {
                                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                                if (bluetoothAdapter.isEnabled) bluetoothAdapter.disable()
                                else bluetoothAdapter.enable()
                                null
                            }
                        }
                    }

                    sdkInt < Build.VERSION_CODES.TIRAMISU -> { // Android 12 and 12L
                        when {
                            Build.BRAND.contains("moto", true) ->
                                Intent("android.settings.BLUETOOTH_SETTINGS")

                            else -> {
                                val bluetoothManager: BluetoothManager =
                                    context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                                when {
                                    context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) ==
                                        PackageManager.PERMISSION_GRANTED -> {
                                        if (bluetoothManager.adapter.isEnabled) bluetoothManager.adapter.disable()
                                        else bluetoothManager.adapter.enable()
                                        null
                                    }

                                    // Without the permission, the fallback runs only when the stored flag allows it
                                    hiltEntryPoint.preferenceStore().settings.prefs.getBoolean("v1_usp_srbcp", true) -> {
                                        scope.launch {
                                            bluetoothFallback(this@RemoteActionReceiver, appWidgetId, context, deeplinkRoute)
                                        }
                                        null
                                    }

                                    else -> Intent("android.settings.BLUETOOTH_SETTINGS")
                                }
                            }
                        }
                    }

                    else -> {
                        Intent("android.settings.BLUETOOTH_SETTINGS")
                    }
                }

                // A receiver context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to
                // start one.
                intent2?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent2?.let { context.startActivity(it) }
            }
            ActionType.WIFI -> {
                Analytics.log("screen", "screen_wifi_click")
                val wifiManager: WifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

                // Below Q, Wi-Fi is toggled in place except on the listed brand. From Q on, a
                // settings panel opens instead.
                when {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> { // Build version below 29
                        when {
                            Build.BRAND.contains("meizu", true) ->
                                Intent("android.settings.WIFI_SETTINGS").apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                    .let { context.startActivity(it) }
                            else -> {
                                wifiManager.setWifiEnabled(!wifiManager.isWifiEnabled)
                            }
                        }
                    }

                    else -> { // Build version 29 or above
                        when {
                            Build.MANUFACTURER.contains("samsung", true) -> {
                                Intent(ACTION_INTERNET_CONNECTIVITY)
                                    .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                                    .let { context.startActivity(it) }
                            }
                            else -> {
                                Intent(ACTION_WIFIPANEL)
                                    .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                                    .let { context.startActivity(it) }
                            }
                        }
                    }
                }
            }
            ActionType.CELLULAR -> {
                Analytics.log("screen", "screen_cellular_click")
                val deeplinkRoute = extras.getString(EXTRA_DEEPLINK_ROUTE) ?: ""
                val sdkInt = Build.VERSION.SDK_INT
                // Checks run in order: exactly P first, then Q and later. Only below P is the SIM
                // state queried, and states above SIM_STATE_ABSENT rule out unknown and absent. A
                // null intent leads to the fallback.
                val intent = when {
                    // Build version 28
                    sdkInt == Build.VERSION_CODES.P -> {
                        Intent("android.settings.DATA_USAGE_SETTINGS")
                    }
                    sdkInt >= Build.VERSION_CODES.Q -> {
                        Intent(ACTION_INTERNET_CONNECTIVITY)
                    }
                    context.getSystemService(TelephonyManager::class.java)
                        .simState > TelephonyManager.SIM_STATE_ABSENT ->
                        Intent("android.settings.DATA_ROAMING_SETTINGS")
                    else -> null
                }
                // let returns the Unit from startActivity, which is never null, so the fallback
                // runs only when intent is null.
                intent?.let {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(it)
                } ?: scope.launch {
                    cellularFallback(this@RemoteActionReceiver, appWidgetId, context, deeplinkRoute)
                }
            }
            ActionType.TORCHLIGHT -> {
                Analytics.log("screen", "screen_flashlight_click")
                val appContext = hiltEntryPoint.contextProvider().context
                val cameraManager = appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                val cameraFlash =
                    appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

                Logger.info("Torch", "hasCameraFlash = $cameraFlash")
                // Without a flash unit the action does nothing beyond the log line above.
                if (cameraFlash) {
                    val torchCallback = TorchCallback(cameraManager)
                    cameraManager.registerTorchCallback(torchCallback, null)
                    cameraManager.unregisterTorchCallback(torchCallback)
                }
            }
            else -> {}
        }
    }

    private companion object {
        private const val TAG = "RemoteActionReceiver"
        private const val DEFAULT_TYPE = 0

        private const val EXTRA_ACTION_TYPE = "action_type"
        private const val EXTRA_DEEPLINK_ROUTE = "extra_deeplink_route"
        private const val ACTION_INTERNET_CONNECTIVITY = "android.settings.panel.action.INTERNET_CONNECTIVITY"
        private const val ACTION_WIFIPANEL = "android.settings.panel.action.WIFI"
    }
}
