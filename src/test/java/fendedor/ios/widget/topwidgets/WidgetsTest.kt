package fendedor.ios.widget.topwidgets

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.subscription.BatteryContext
import app.subscription.BatteryInfo
import app.subscription.BatteryStatus
import app.subscription.BatteryStatusReceiver
import app.subscription.TimeUseCase
import app.subscription.WifiState
import app.subscription.WifiStateReceiver
import app.widget.domain.TimeChangedFlowUseCase
import app.widget.domain.TimeTick
import app.widget.domain.TimeTickDispatcher
import app.widget.domain.toRefreshType
import fendedor.ios.widget.topwidgets.receiver.MidnightUpdateReceiver
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import o7.MidnightUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home-screen widget jobs (issue 4), each through the program's own classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    @After
    fun tearDown() {
        scope.cancel()
        org.koin.core.context.stopKoin()
    }

    /** Refresh at midnight: the alarm's broadcast sends a refresh tick and sets the next alarm. */
    @Test
    fun midnightBroadcastRefreshesWidgetsAndSchedulesTheNextMidnight() {
        // The widget graph as app/di's ModuleDefinition declares these three.
        val koin = startKoin {
            modules(module {
                single<Context> { app }
                single<CoroutineScope> { scope }
                factory { TimeUseCase(get(), get()) }
                single { TimeChangedFlowUseCase(get(), get()) }
                factory { TimeTickDispatcher(get()) }
            })
        }.koin
        val ticks = Collections.synchronizedList(mutableListOf<OffsetDateTime>())
        scope.launch { koin.get<TimeChangedFlowUseCase>().tickChannel.collect { ticks.add(it) } }

        app.registerReceiver(MidnightUpdateReceiver(), IntentFilter(MidnightUpdater.ACTION_MIDNIGHT_REFRESH))
        app.sendBroadcast(Intent(MidnightUpdater.ACTION_MIDNIGHT_REFRESH))
        shadowOf(Looper.getMainLooper()).idle()

        // The receiver works on a background dispatcher (goAsync): wait for the tick and the alarm.
        val alarmManager = app.getSystemService(AlarmManager::class.java)
        val deadline = System.currentTimeMillis() + 5_000
        while ((ticks.none { it.toRefreshType() == TimeTick.TICK } || shadowOf(alarmManager).peekNextScheduledAlarm() == null) &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
        }
        assertTrue("a refresh tick reaches the widget updater", ticks.any { it.toRefreshType() == TimeTick.TICK })

        val alarm = shadowOf(alarmManager).nextScheduledAlarm
        assertNotNull("the next midnight refresh is scheduled", alarm)
        val zone = ZoneId.systemDefault()
        val nextMidnight = LocalDate.now(zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        assertEquals(nextMidnight, alarm!!.triggerAtTime)
    }

    /** Refresh on system changes: battery and Wi-Fi broadcasts become the states the X-Panel shows. */
    @Test
    fun batteryAndWifiBroadcastsBecomeWidgetStates() {
        var battery: BatteryInfo? = null
        BatteryStatusReceiver(BatteryContext(app)) { battery = it }.onReceive(
            app,
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
        )
        assertEquals(BatteryInfo(90, BatteryStatus.BATTERY_STATUS_CHARGING), battery)

        var wifi: WifiState? = null
        WifiStateReceiver { wifi = it }.onReceive(
            app,
            Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED)
        )
        assertEquals(WifiState.WIFI_STATE_ENABLED, wifi)

        // An unknown code falls back to WIFI_STATE_UNKNOWN.
        WifiStateReceiver { wifi = it }.onReceive(
            app,
            Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, 42)
        )
        assertEquals(WifiState.WIFI_STATE_UNKNOWN, wifi)
    }
}
