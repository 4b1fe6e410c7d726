/*
 * Merges torch, Bluetooth, Wi-Fi, mobile data, airplane mode, battery, a time signal and storage
 * info into one shared stream of DeviceStatus values. Each source is a cold callbackFlow that
 * emits the current value first, then registers a system callback or broadcast receiver and
 * disposes of its Subscription when collection ends. Five boolean sources are combined into a
 * ShortcutButtonStatus, which is then combined with the time and battery flows. The merged result
 * is deduplicated and shared, so the system registrations exist only while someone collects it.
 */
package app.widget.domain

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import logging.AppLogger as Logger
import app.subscription.AirplaneContext
import app.subscription.AirplaneModeReceiver
import app.subscription.AirplaneModeSubscription
import app.subscription.BatteryContext
import app.subscription.BatteryInfo
import app.subscription.BatteryStatus
import app.subscription.BatteryStatusReceiver
import app.subscription.BatteryStatusSubscription
import app.subscription.BluetoothContext
import app.subscription.BluetoothStateReceiver
import app.subscription.BluetoothStateSubscription
import app.subscription.PhoneDataStateListener
import app.subscription.Subscription
import app.subscription.TelephonyCallbackSubscription
import app.subscription.TelephonyDataStateCallback
import app.subscription.TelephonyDataStateUseCase
import app.subscription.TelephonyStateSubscription
import app.subscription.TorchContext
import app.subscription.TorchStateCallback
import app.subscription.TorchStateSubscription
import app.subscription.WifiContext
import app.subscription.WifiState
import app.subscription.WifiStateReceiver
import app.subscription.WifiStateSubscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

/**
 * The dispatcher scope is the scope that shareIn uses for its sharing coroutine, so the upstream
 * registrations live no longer than that scope.
 */
class GetDeviceStatusFlowUseCase(private val torchMonitor:TorchContext,
                                 private val bluetoothMonitor:BluetoothContext,
                                 private val wifiMonitor:WifiContext,
                                 private val telephonyMonitor:TelephonyDataStateUseCase,
                                 private val batteryMonitor: BatteryContext,
                                 private val airplaneMonitor:AirplaneContext,
                                 private val connectivityChecker:SimDataChecker,
                                 private val timeChangedFlowUseCase: TimeChangedFlowUseCase,
                                 private val clockProvider: StorageInfoProvider,
                                 private val dispatcher:CoroutineScope){

//region telephony

    private val telephonyStatusFlow: Flow<Boolean>

    /**
     * This block must stay above deviceStatusFlow because property initializers and init blocks
     * run in textual order. If it came later, combine would read telephonyStatusFlow before it is
     * assigned.
     */
    init{
        // The thread is started before its looper is read, because HandlerThread.getLooper returns
        // null for a thread that has not started.
        val thread = HandlerThread("handler-thread")
        thread.start()
        // telephony updates are collected on the dedicated handler thread
        val handlerDispatcher = Handler(thread.looper).asCoroutineDispatcher()

        // The producer block runs once per collection. flowOn moves it, including the registration
        // calls, onto the handler thread. distinctUntilChanged then drops repeats, so true, true,
        // false reaches downstream as true, false.
        telephonyStatusFlow = callbackFlow<Boolean> {

            // trySend never suspends, so system callbacks can call it directly. A failed send, for
            // example after the channel has closed, is ignored.
            val onStateChanged: (Boolean) -> Unit = { trySend(it) }

            val tm = (telephonyMonitor.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

            // The current state is emitted before registering because combine produces nothing
            // until every source has emitted at least once.
            onStateChanged(telephonyMonitor.connectionChecker.isMobileDataAvailable())

            val subscription: Subscription

            // From API 31 the TelephonyCallback path is used, and its events are delivered through
            // a main-thread executor even though registration happens on the handler thread.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val callback = TelephonyDataStateCallback(telephonyMonitor, onStateChanged)
                tm.registerTelephonyCallback(Dispatchers.Main.asExecutor(), callback)
                subscription= TelephonyCallbackSubscription(tm,callback)
            } else {
                val listener = PhoneDataStateListener(telephonyMonitor, onStateChanged)
                @Suppress("DEPRECATION")
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)  tm.listen(listener,PhoneStateListener.LISTEN_DATA_CONNECTION_STATE or PhoneStateListener.LISTEN_USER_MOBILE_DATA_STATE ) else tm.listen(listener,PhoneStateListener.LISTEN_DATA_CONNECTION_STATE )
                subscription= app.subscription.TelephonyStateSubscription(tm,listener)
            }

            // awaitClose suspends until the collector cancels. Disposing the subscription then
            // unregisters the callback or listener that was chosen above.
            awaitClose {
                subscription.dispose()
            }
        }.distinctUntilChanged().flowOn(handlerDispatcher)
    }
    // endregion telephony

    //region torch

    private fun subscribeOnTorch()  = callbackFlow<Boolean> {
        val onTorchChanged: (Boolean) -> Unit = { trySend(it) }

        val cameraManager = (torchMonitor.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager)

        val hasCameraFlash = torchMonitor.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        Log.d("SubscribeTorchStateUseCase", "hasCameraFlash = $hasCameraFlash")

        // A value is emitted immediately so that combine can start before the torch callback
        // reports. The callback is registered even when the device has no flash, which emits false
        // a second time.
        onTorchChanged(false)

        if (!hasCameraFlash) {
            onTorchChanged(false)
        }

        val callback = TorchStateCallback(onTorchChanged)

        Log.d("SubscribeTorchStateUseCase", "registerTorchCallback, thread: ${Thread.currentThread().name}")

        // Both branches deliver torch events on the main thread. Devices on API 28 and later use
        // the executor overload, and older ones use a main-looper Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            cameraManager.registerTorchCallback(Dispatchers.Main.asExecutor(), callback)
        } else {
            val handler = Handler(Looper.getMainLooper())
            cameraManager.registerTorchCallback(callback, handler)
        }

        val subscription = TorchStateSubscription(cameraManager, callback)

        awaitClose {
            subscription.dispose()
        }
    }

    // region bluetooth
    private fun subscribeOnBt() = callbackFlow<Boolean> {
        val onStateChanged: (Boolean) -> Unit = { trySend(it) }

        // A device without Bluetooth has no default adapter, so it is reported as disabled rather
        // than failing.
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
        val enabled = defaultAdapter?.isEnabled ?: false
        Logger.log("Bluetooth (status: ${if (enabled) "enabled" else "disabled"})")
        onStateChanged(enabled)

        val receiver: BluetoothStateReceiver = BluetoothStateReceiver(bluetoothMonitor, onStateChanged)
        // This action string is the value of BluetoothAdapter.ACTION_STATE_CHANGED.
        val intentFilter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
        bluetoothMonitor.context.registerReceiver(receiver, intentFilter)

        val subscription= app.subscription.BluetoothStateSubscription(bluetoothMonitor,receiver)

        awaitClose {
            subscription.dispose()
        }
    }


    //endregion bt

    //region airplane
    val airplaneStatusChangedFlow  = callbackFlow<Boolean>{

        // This flow is public and has no flowOn, so its registration runs in the collector's
        // context.
        val onStateChanged: (Boolean) -> Unit = { trySend(it) }

       val context= airplaneMonitor.context

        // Any nonzero value means airplane mode is on. A missing setting defaults to 0, which is
        // read as off.
        val airPlaneStatus =  Settings.System.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        onStateChanged(airPlaneStatus)

        val receiver = AirplaneModeReceiver(onStateChanged)

        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED))

        val subscription= AirplaneModeSubscription(airplaneMonitor,receiver)

        awaitClose {
            subscription.dispose()
        }
    }
    //endregion airplane


    //region wifi
    private fun subscribeOnWifi() = callbackFlow<Boolean> {
        // Only the enabled state maps to true. Transitional states such as enabling or disabling
        // count as off until the final state arrives.
        val onStateChanged: (WifiState) -> Unit = { trySend(it == WifiState.WIFI_STATE_ENABLED) }

        val context = wifiMonitor.context
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiStatus = if(wifiManager.isWifiEnabled) WifiState.WIFI_STATE_ENABLED else WifiState.WIFI_STATE_DISABLED
        onStateChanged(wifiStatus)

        val receiver = WifiStateReceiver(onStateChanged)
        context.registerReceiver(receiver, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))

        val subscription= WifiStateSubscription(wifiMonitor,receiver)

        awaitClose {
            subscription.dispose()
        }
    }
     //endregion wifi



    //region battery

    private fun subscribeOnBatteryChanged() = callbackFlow<BatteryInfo> {

        val onStateChanged: (BatteryInfo) -> Unit = { trySend(it) }

        val manager = batteryMonitor.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Capacity is a percentage. The first emission pairs it with a not-charging status, and
        // the receiver's later reports of ACTION_BATTERY_CHANGED then carry the actual status.
        val batteryCapacity: Int = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        onStateChanged(BatteryInfo(batteryCapacity, BatteryStatus.BATTERY_STATUS_NOT_CHARGING))

        val receiver = BatteryStatusReceiver(batteryMonitor,onStateChanged)
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        batteryMonitor.context.registerReceiver(receiver, intentFilter)

        val subscription= app.subscription.BatteryStatusSubscription(batteryMonitor, receiver)

        awaitClose {
            subscription.dispose()
        }
    }

    //endregion battery


    val deviceStatusFlow = combine(
        combine(subscribeOnTorch(),
           subscribeOnBt(),
           subscribeOnWifi(),
           telephonyStatusFlow,
           airplaneStatusChangedFlow)
    {
        // Cellular counts as on only when data is available and airplane mode is off. For example,
        // phoneState true with airplaneStatus true gives false.
        torchStatus, bluetoothStatus, wifistatus, phoneState, airplaneStatus->
        ShortcutButtonStatus(isFlashlightOn = torchStatus,
            isBluetoothEnabled  =bluetoothStatus,
            isWifiEnabled = wifistatus,
            isCellularEnabled = phoneState&&!airplaneStatus)

    },
        timeChangedFlowUseCase.timeChangedFlow(),
        subscribeOnBatteryChanged()) { deviceStatus, offsetDateTime, batteryInfo ->

            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.P) {

                // Below API 28 the cellular flag is re-read from connectivityChecker on each
                // emission, ignoring the telephony and airplane values. Those flows still take
                // part, since their changes trigger this re-read. Storage info is queried on every
                // emission, so it refreshes only when some other input emits.
                DeviceStatus(ShortcutButtonStatus(isFlashlightOn = deviceStatus.isFlashlightOn,
                    isBluetoothEnabled = deviceStatus.isBluetoothEnabled,
                    isWifiEnabled = deviceStatus.isWifiEnabled,
                    isCellularEnabled = connectivityChecker.isMobileDataAvailable()

                ), offsetDateTime, batteryInfo, clockProvider.getStorageInfo())
            } else {
                // The combined result is deduplicated and then shared in the dispatcher scope.
                // WhileSubscribed stops the upstream when the last subscriber leaves, which runs
                // every awaitClose and unregisters all sources. A replay of 1 gives late
                // subscribers the newest status immediately.
                DeviceStatus(deviceStatus, offsetDateTime, batteryInfo, clockProvider.getStorageInfo())
            }

        }.distinctUntilChanged().shareIn(dispatcher,SharingStarted.WhileSubscribed(),1)




}
