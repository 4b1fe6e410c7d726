/*
 * Builds a GetDeviceStatusFlowUseCase for Koin from ten lookups in the requesting scope:
 * TorchContext, BluetoothContext, WifiContext, TelephonyDataStateUseCase, BatteryContext,
 * AirplaneContext, SimDataChecker, TimeChangedFlowUseCase, StorageInfoProvider and a
 * CoroutineScope.
 */
package app.di

import app.subscription.AirplaneContext
import app.subscription.BatteryContext
import app.subscription.BluetoothContext
import app.subscription.WifiContext
import app.subscription.TelephonyDataStateUseCase
import app.subscription.TorchContext
import app.widget.domain.GetDeviceStatusFlowUseCase
import app.widget.domain.StorageInfoProvider
import app.widget.domain.SimDataChecker
import app.widget.domain.TimeChangedFlowUseCase
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LargeDepsFactory(arity: Int) : Lambda<GetDeviceStatusFlowUseCase>(arity),
    Function2<Scope, ParametersHolder, GetDeviceStatusFlowUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetDeviceStatusFlowUseCase {
        // All lookups run before any cast, in the same order as the constructor's parameters. If
        // one lookup throws, the later ones never run.
        val torchValue = scope.get(null, null, TorchContext::class)
        val bluetoothValue = scope.get(null, null, BluetoothContext::class)
        // fProviderValue holds the resolved WifiContext.
        val fProviderValue = scope.get(null, null, WifiContext::class)
        val telephonyValue = scope.get(null, null, TelephonyDataStateUseCase::class)
        val batteryValue = scope.get(null, null, BatteryContext::class)
        val airplaneValue = scope.get(null, null, AirplaneContext::class)
        val simDataValue = scope.get(null, null, SimDataChecker::class)
        // TimeChangedFlowUseCase is the type ThemeRepoFactory builds from TimeUseCase and a
        // CoroutineScope.
        val timeChangedValue = scope.get(null, null, TimeChangedFlowUseCase::class)
        // The powerMonitor variables hold a StorageInfoProvider, not the PowerMonitor that
        // EmptyFactory builds.
        val powerMonitorValue = scope.get(null, null, StorageInfoProvider::class)
        val coroutineScope = scope.get(null, null, CoroutineScope::class) as CoroutineScope
        // The casts run in reverse lookup order. A wrong type throws ClassCastException only after
        // all ten lookups have completed.
        val powerMonitor = powerMonitorValue as StorageInfoProvider
        val timeChanged = timeChangedValue as TimeChangedFlowUseCase
        val simData = simDataValue as SimDataChecker
        val airplane = airplaneValue as AirplaneContext
        val battery = batteryValue as BatteryContext
        val telephony = telephonyValue as TelephonyDataStateUseCase
        val fProvider = fProviderValue as WifiContext
        val bluetooth = bluetoothValue as BluetoothContext
        val torch = torchValue as TorchContext
        // Arguments are positional: torch first, StorageInfoProvider ninth and the coroutine scope
        // last. Reordering them must follow the constructor's parameter order.
        return GetDeviceStatusFlowUseCase(torch, bluetooth, fProvider, telephony, battery, airplane, simData, timeChanged, powerMonitor, coroutineScope)
    }
}
