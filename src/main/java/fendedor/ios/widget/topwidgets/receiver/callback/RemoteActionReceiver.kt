/*
 * Handles widget taps. onReceive reads the widget id and size from the extras, rejects missing
 * extras or an invalid id, and then handleAction dispatches on "action_type". The Bluetooth, Wi-Fi
 * and cellular taps choose by SDK level, brand and permission between switching the radio
 * directly, opening a settings screen or panel, and launching a fallback continuation. The
 * distance-widget tap and the fallbacks run as suspend continuations on a receiver-owned
 * main-thread scope, and the torch tap registers a camera torch callback. The companion builds the
 * PendingIntents that widgets send, either to LoadingActivity or back to this receiver.
 */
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
import android.app.PendingIntent
import androidx.work.WorkManager
import app.widget.action.RefreshDistanceContinuation
import app.widget.action.ToggleBluetoothContinuation
import app.widget.action.ToggleCellularContinuation
import entrypoint.ReceiverEntryPoint
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger as Logger
import util.TorchCallback
import app.widget.base.AppWidgetSize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import widget.enumeration.WidgetSize

public class RemoteActionReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Set afresh at the top of every onReceive, before any branch reads it. Reading it before the
     * first broadcast throws UninitializedPropertyAccessException.
     */
    private lateinit var hiltEntryPoint: ReceiverEntryPoint

    /**
     * Runs on the main thread. SupervisorJob keeps one failed launch from cancelling the others.
     * The scope is never cancelled, so launched continuations outlive onReceive.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        hiltEntryPoint = ReceiverEntryPoint(context)

        Logger.info(tag = TAG, message = intent.toString())
        val extras = intent.extras
        // Every exception thrown in this block is logged as a warning instead of crashing. That
        // includes checkNotNull, check, ActionType.of and the TelephonyManager `!!`. Failures
        // inside launched coroutines are not caught here.
        runCatching {
            checkNotNull(extras)
            // getInt returns 0 for a missing key, and INVALID_APPWIDGET_ID is 0, so a broadcast
            // without a widget id fails the check below.
            val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
            // The size is only logged. Missing size keys read as 0, as in the broadcast
            // createPendingIntent builds, which puts none.
            val appWidgetSize = AppWidgetSize(
                extras.getInt("appWidgetMinWidth"),
                extras.getInt("appWidgetMinHeight"),
                extras.getInt("appWidgetMaxWidth"),
                extras.getInt("appWidgetMaxHeight"),
            )
            Logger.info(tag = TAG, message = "appWidgetId: $appWidgetId, appWidgetSize: $appWidgetSize")
            check(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) { "appWidgetId is invalid" }
            handleAction(context, appWidgetId, extras)
        }.getOrElse {
            Logger.tag(TAG).warn(it.message ?: it.stackTraceToString())
        }
    }

    fun handleAction(context: Context, appWidgetId: Int, extras: Bundle) {
        // A broadcast without action_type is dropped here without any log.
        val actionType: String = extras.getString(EXTRA_ACTION_TYPE) ?: return
        Logger.info(tag = TAG, message = "$actionType for appWidgetId: $appWidgetId")

        // Matches either the key or the enum name. An unknown name throws and ends up in
        // onReceive's getOrElse.
        when (ActionType.of(actionType)) {
            ActionType.WIDGET -> {
                // getLong gives 0 when myWidgetId is missing.
                val myWidgetId = extras.getLong("myWidgetId")
                scope.launch {
                    handleWidgetAction(myWidgetId, this@RemoteActionReceiver, appWidgetId, context)
                }
            }
            ActionType.BLUETOOTH -> {
                Analytics.log("screen", "screen_bluetooth_click")
                val deeplinkRoute = extras.getString(EXTRA_DEEPLINK_ROUTE) ?: ""
                val sdkInt = Build.VERSION.SDK_INT
                // Below S, the two listed brands open Bluetooth settings and others switch the
                // default adapter. On S and S_V2, the listed brand opens settings; otherwise the
                // adapter is switched if BLUETOOTH_CONNECT is granted. Without it, the stored flag
                // chooses between the fallback continuation and settings. From TIRAMISU on,
                // settings always open. A null result means the work was done or launched in
                // place.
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
                                        // launch returns at once, so the null below opens no
                                        // screen here. Only the continuation decides what the user
                                        // sees.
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

                // A receiver context has no activity task, so startActivity needs NEW_TASK. Both
                // calls skip a null intent.
                intent2?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent2?.let { context.startActivity(it) }
            }
            ActionType.WIFI -> {
                Analytics.log("screen", "screen_wifi_click")
                val wifiManager: WifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

                // Below Q, the listed brand opens Wi-Fi settings and others switch Wi-Fi directly.
                // From Q on, the listed manufacturer opens the internet connectivity panel and
                // others the Wi-Fi panel. Brand is tested below Q, manufacturer from Q on.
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
                // P (28) opens data usage settings, and Q and up open the internet connectivity
                // panel. Below P, a SIM state above SIM_STATE_ABSENT (1) opens roaming settings.
                // SIM_STATE_UNKNOWN (0) or ABSENT gives null and so the fallback. The SIM test is
                // reached only below P.
                val intent = when {
                    // Build version 28
                    sdkInt == Build.VERSION_CODES.P -> {
                        Intent("android.settings.DATA_USAGE_SETTINGS")
                    }
                    sdkInt >= Build.VERSION_CODES.Q -> {
                        Intent(ACTION_INTERNET_CONNECTIVITY)
                    }
                    // `!!` throws if the service is missing, and onReceive's runCatching logs it.
                    context.getSystemService(TelephonyManager::class.java)!!
                        .simState > TelephonyManager.SIM_STATE_ABSENT ->
                        Intent("android.settings.DATA_ROAMING_SETTINGS")
                    else -> null
                }
                // startActivity returns Unit, so let yields non-null whenever an intent exists.
                // The fallback launch therefore runs only for a null intent.
                intent?.let {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(it)
                } ?: scope.launch {
                    cellularFallback(this@RemoteActionReceiver, appWidgetId, context, deeplinkRoute)
                }
            }
            ActionType.TORCHLIGHT -> {
                Analytics.log("screen", "screen_flashlight_click")
                // Uses the provider's context, not the context passed to onReceive.
                val appContext = hiltEntryPoint.contextProvider().context
                val cameraManager = appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                val cameraFlash =
                    appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

                Logger.info(tag = "Torch", message = "hasCameraFlash = $cameraFlash")
                // Without a camera flash, the tap only logs.
                if (cameraFlash) {
                    val torchCallback = TorchCallback(cameraManager)
                    // The callback toggles on its first state report and then unregisters itself;
                    // unregistering here at once would drop that report.
                    cameraManager.registerTorchCallback(torchCallback, null)
                }
            }
            else -> {}
        }
    }

    /** The widget database, the widget manager and WorkManager, read by the tap continuations. */
    internal val widgetRepo: WidgetRepo by inject()
    internal val appWidgetManager: AppWidgetManager by inject()
    /**
     * Built on first access from the injected appContext, so appContext must resolve by then.
     */
    internal val debugDto: WorkManager by lazy { WorkManager.getInstance(appContext) }
    private val appContext: Context by inject()

    /**
     * The tap a broadcast carries in "action_type": the names the widget builders write
     * (XPanelWidgetBuilder: ToggleWifi, ToggleCellular, ToggleBluetooth, ToggleTorch; the distance
     * widget: Widget).
     */
    enum class ActionType(val key: String) {
        WIDGET("Widget"),
        BLUETOOTH("ToggleBluetooth"),
        WIFI("ToggleWifi"),
        CELLULAR("ToggleCellular"),
        TORCHLIGHT("ToggleTorch");

        // For example, "ToggleWifi" and "WIFI" both give WIFI. The first entry whose key or name
        // matches is returned.
        companion object {
            /** An unknown name throws, as valueOf would; onReceive catches it. */
            fun of(name: String): ActionType =
                entries.firstOrNull { it.key == name || it.name == name }
                    ?: throw IllegalArgumentException("No action type $name")
        }
    }

    /**
     * How LoadingActivity was opened ("extra_launch_type"), read by app.splash.StartNextActivityJob.
     * The widget builders open it with Preview (clock, calendar, photo, weather, X-Panel) and
     * Distance; an empty widget with Create.
     */
    enum class LaunchType {
        Normal,
        Create,
        EditSingle,
        EditSession,
        ExtraData,
        Preview,
        Distance,
    }

    companion object {
        /**
         * The tap of a widget that shows no saved widget: LoadingActivity with launch type Create, the
         * widget id and its size, which routes to the widget picker. The widget id is the request
         * code, so each widget keeps its own PendingIntent.
         */
        fun createClickIntent(context: Context, appWidgetId: Int, size: WidgetSize): PendingIntent {
            val intent = Intent(context, LoadingActivity::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                putExtra("extra_launch_type", LaunchType.Create.name)
                putExtra("widgetSize", size.name)
            }
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code and intent. FLAG_IMMUTABLE keeps senders from filling in more.
            return PendingIntent.getActivity(
                context,
                appWidgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * The tap of a distance widget. Without a friend it opens the widget's deep link through
         * LoadingActivity (launch type Distance); otherwise it broadcasts action Widget here, which
         * refreshes the distance.
         */
        fun createPendingIntent(
            context: Context,
            appWidgetId: Int,
            myWidgetId: Long,
            shouldShowNoFriendStyle: Boolean,
            deeplinkRoute: String,
        ): PendingIntent {
            // Both branches use appWidgetId as the request code, but one is an activity and the
            // other a broadcast, so neither replaces the other. Within a branch, a later call with
            // new extras updates the earlier PendingIntent.
            if (shouldShowNoFriendStyle) {
                val intent = Intent(context, LoadingActivity::class.java).apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    putExtra("extra_my_widget_id", myWidgetId)
                    putExtra("extra_launch_type", LaunchType.Distance.name)
                    putExtra("extra_deeplink_route", deeplinkRoute)
                }
                return PendingIntent.getActivity(
                    context, appWidgetId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            // Carries the extras onReceive and handleAction read: the widget id, myWidgetId and
            // action_type "Widget", which maps to WIDGET. It puts no size keys, so the logged size
            // is all zeros.
            val intent = Intent(context, RemoteActionReceiver::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("myWidgetId", myWidgetId)
                .putExtra(EXTRA_ACTION_TYPE, ActionType.WIDGET.key)
                .putExtra(EXTRA_DEEPLINK_ROUTE, deeplinkRoute)
            return PendingIntent.getBroadcast(
                context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        private const val TAG = "RemoteActionReceiver"
        private const val DEFAULT_TYPE = 0

        private const val EXTRA_ACTION_TYPE = "action_type"
        private const val EXTRA_DEEPLINK_ROUTE = "extra_deeplink_route"
        /**
         * Settings panel actions, used only from Q on in the Wi-Fi and cellular branches.
         */
        private const val ACTION_INTERNET_CONNECTIVITY = "android.settings.panel.action.INTERNET_CONNECTIVITY"
        private const val ACTION_WIFIPANEL = "android.settings.panel.action.WIFI"
    }
}

/** The Widget tap of a distance widget: fetch the distance again and redraw its widgets. */
internal suspend fun handleWidgetAction(
    myWidgetId: Long,
    receiver: RemoteActionReceiver,
    appWidgetId: Int,
    context: Context,
) = RefreshDistanceContinuation(receiver, myWidgetId, context, appWidgetId)()

/** Bluetooth without BLUETOOTH_CONNECT: the X-Panel editor asks for it (or Bluetooth settings open). */
internal suspend fun bluetoothFallback(
    receiver: RemoteActionReceiver,
    appWidgetId: Int,
    context: Context,
    deeplinkRoute: String,
) = ToggleBluetoothContinuation(receiver, appWidgetId, context, deeplinkRoute)()

/** Cellular where no settings screen answers: the app opens on the widget's deep link. */
internal suspend fun cellularFallback(
    receiver: RemoteActionReceiver,
    appWidgetId: Int,
    context: Context,
    deeplinkRoute: String,
) = ToggleCellularContinuation(receiver, appWidgetId, context, deeplinkRoute)()
