package fendedor.ios.widget.topwidgets

import android.app.AlarmManager
import dto.JsonConfig
import dto.WidgetExtraData.PhotoWidgetExtraData
import fendedor.ios.widget.topwidgets.service.WidgetService
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import org.robolectric.shadows.ShadowCameraCharacteristics
import android.appwidget.AppWidgetManager
import android.view.View
import android.view.ViewGroup
import android.widget.AnalogClock
import android.widget.TextClock
import widget.style.ClockStyle
import widget.style.XPanelStyle
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import app.storage.UspPrefs
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import fendedor.ios.widget.topwidgets.ui.activity.picker.PickerActivity
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import app.jalrerex.MyWidgetEntity
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.receiver.callback.RemoteActionReceiver
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetSmall
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import kotlinx.coroutines.runBlocking
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode

/**
 * The home-screen widget jobs, each through the program's own classes.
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
        resetBaseApp()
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

    /** Wait (the providers draw on a background dispatcher) until the widget's host view passes the check. */
    private fun awaitView(manager: AppWidgetManager, appWidgetId: Int, check: (View) -> Boolean): View? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val view = shadowOf(manager).getViewFor(appWidgetId)
            if (view != null && check(view)) return view
            Thread.sleep(20)
        }
        return null
    }

    /** Koin as BaseApp starts it, and the launcher's loading screen for an intent (StartTest's way). */
    private fun koinRepo(): WidgetRepo = GlobalContext.get().get()

    private fun resetBaseApp() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun route(intent: Intent): Intent? {
        val activity = Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
        // The router waits one progress cycle (1.5 s) before it routes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(activity).nextStartedActivity
    }

    /** Adds a small widget as the launcher does and waits for onUpdate to save its (empty) row. */
    private fun addSmallWidget(repo: WidgetRepo, manager: AppWidgetManager): Int = runBlocking {
        val appWidgetId = shadowOf(manager).createWidget(RvWidgetSmall::class.java, R.layout.panel_small)
        val deadline = System.currentTimeMillis() + 10_000
        while (repo.appWidgetDao().getAppWidgetById(appWidgetId) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        appWidgetId
    }

    /**
     * Add a widget: the new empty widget's row is saved; once the user's saved clock widget is bound
     * to it, the launcher's update draws that widget's layout. Tap: it opens the loading screen with
     * launch type Preview, which routes to the home with the widget's deep link.
     */
    @Test
    @Config(application = BaseApp::class)
    fun onUpdateRendersTheSavedWidgetBoundToTheAppWidget() = runBlocking {
        val repo = koinRepo()
        val manager = AppWidgetManager.getInstance(app)
        val appWidgetId = addSmallWidget(repo, manager)

        val myWidgetId = repo.myWidgetDao().insert(
            MyWidgetEntity(type = WidgetType.Clock, style = "Simple1", size = WidgetSize.SMALL)
        )
        repo.appWidgetDao().update(repo.appWidgetDao().getAppWidgetById(appWidgetId)!!.copyWithMyWidgetId(myWidgetId))
        RvWidgetSmall().onUpdate(app, manager, intArrayOf(appWidgetId))

        val view = awaitView(manager, appWidgetId) { it.findViewById<View>(R.id.time_top) != null }
        assertNotNull("the saved clock widget is drawn", view)

        view!!.findViewById<View>(R.id.rl)!!.performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(LoadingActivity::class.java.name, tap.component!!.className)
        assertEquals("Preview", tap.getStringExtra("extra_launch_type"))
        assertEquals(myWidgetId, tap.getLongExtra("extra_my_widget_id", -1))
        val deepLink = tap.getStringExtra("extra_deeplink_route")!!

        GlobalContext.get().get<UspPrefs>().prefs.put("v1_usp_fl", false)
        val next = route(tap)!!
        assertEquals(MainActivity2::class.java.name, next.component!!.className)
        assertEquals(deepLink, next.getStringExtra(MainActivity2.EXTRA_DEEPLINK_ROUTE))
    }

    /**
     * The time on the home screen: a saved clock of each style and an X-Panel of each, bound to a
     * widget, are drawn with clock views that the launcher keeps on time (the builders only colour
     * them): a dial for the Realism and Simple styles, TextClocks for the text styles' time and the
     * X-Panel's time cell.
     */
    @Test
    @Config(application = BaseApp::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun clockAndXPanelWidgetsShowTheTime() = runBlocking {
        val repo = koinRepo()
        val manager = AppWidgetManager.getInstance(app)
        fun drawn(type: WidgetType, style: Enum<*>, check: (View) -> Boolean): View? = runBlocking {
            val appWidgetId = addSmallWidget(repo, manager)
            val id = repo.myWidgetDao().insert(MyWidgetEntity(type = type, style = style.name, size = WidgetSize.SMALL))
            repo.appWidgetDao().update(repo.appWidgetDao().getAppWidgetById(appWidgetId)!!.copyWithMyWidgetId(id))
            RvWidgetSmall().onUpdate(app, manager, intArrayOf(appWidgetId))
            awaitView(manager, appWidgetId, check)?.also { view ->
                // On the home screen, in a shown window (native graphics: Robolectric's legacy mode keeps windows
                // gone, so no clock ticks): attached, the clocks take the time.
                Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContentView(view)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        fun time(view: View?, id: Int) = (view?.findViewById<View>(id) as? TextClock)?.text?.toString().orEmpty()
        fun dial(view: View): Boolean = view is AnalogClock || view is ViewGroup && (0 until view.childCount).any { dial(view.getChildAt(it)) }

        for (style in ClockStyle.entries) {
            val text = style.name.startsWith("Text")
            val view = drawn(WidgetType.Clock, style) { if (text) it.findViewById<View>(R.id.time_top) is TextClock else dial(it) }
            assertNotNull("$style shows a clock", view)
            if (text) assertTrue("$style shows the time", time(view, R.id.time_top).isNotBlank())
        }
        for (style in XPanelStyle.entries) {
            val view = drawn(WidgetType.XPanel, style) { it.findViewById<View>(R.id.meter) is TextClock }
            assertTrue("$style shows the time", (time(view, R.id.heavy) + time(view, R.id.meter)).any { it.isDigit() })
        }
    }

    /**
     * Pin from the picker: an empty widget's tap routes (launch type Create) to the picker of its size,
     * which lists the saved widgets; choosing one binds and draws it, and the picker closes.
     */
    @Test
    @Config(application = BaseApp::class)
    fun pickerBindsTheChosenSavedWidgetToTheEmptyWidget() = runBlocking {
        val repo = koinRepo()
        GlobalContext.get().get<UspPrefs>().prefs.put("v1_usp_fl", false)
        val myWidgetId = repo.myWidgetDao().insert(
            MyWidgetEntity(name = "Desk clock", type = WidgetType.Clock, style = "Simple1", size = WidgetSize.SMALL)
        )
        val manager = AppWidgetManager.getInstance(app)
        val appWidgetId = addSmallWidget(repo, manager)

        val tap = shadowOf(RemoteActionReceiver.createClickIntent(app, appWidgetId, WidgetSize.SMALL)).savedIntent
        val toPicker = route(tap)!!
        assertEquals(PickerActivity::class.java.name, toPicker.component!!.className)

        val picker = Robolectric.buildActivity(PickerActivity::class.java, toPicker).setup().get()
        idleUntil { texts(picker).contains("Desk clock") }
        click(picker) { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Desk clock" } }

        assertNotNull("the chosen clock is drawn", awaitView(manager, appWidgetId) { it.findViewById<View>(R.id.time_top) != null })
        assertEquals(myWidgetId, repo.appWidgetDao().getAppWidgetById(appWidgetId)!!.myWidgetId)
        idleUntil { picker.isFinishing }
        assertTrue(picker.isFinishing)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Clicks the nearest clickable node around the first one [matches] picks. */
    private fun click(activity: ComponentActivity, matches: (SemanticsNode) -> Boolean) {
        var target: SemanticsNode? = nodes(activity.window.decorView).first(matches)
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Tap an X-Panel toggle: the Wi-Fi tile opens the system Wi-Fi panel; an empty widget opens the picker route. */
    @Test
    fun xPanelWifiTapOpensTheWifiPanelAndAnEmptyWidgetTapAsksForCreate() {
        startKoin { modules(module { single<Context> { app } }) }
        RemoteActionReceiver().onReceive(
            app,
            Intent(app, RemoteActionReceiver::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
                .putExtra("action_type", "ToggleWifi")
        )
        assertEquals("android.settings.panel.action.WIFI", shadowOf(app).nextStartedActivity.action)

        // No widget id: the tap is dropped.
        RemoteActionReceiver().onReceive(app, Intent().putExtra("action_type", "ToggleWifi"))
        assertEquals(null, shadowOf(app).nextStartedActivity)

        val saved = shadowOf(RemoteActionReceiver.createClickIntent(app, 7, WidgetSize.SMALL)).savedIntent
        assertEquals(LoadingActivity::class.java.name, saved.component!!.className)
        assertEquals("Create", saved.getStringExtra("extra_launch_type"))
        assertEquals("SMALL", saved.getStringExtra("widgetSize"))
        assertFalse(saved.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) == 0)
    }

    /**
     * The other X-Panel toggles act (SDK 35): Bluetooth opens the Bluetooth settings, cellular the
     * internet panel, and the torch, on a device with a flash, is switched to the opposite of the
     * state the camera service reports.
     */
    @Test
    fun xPanelBluetoothCellularAndTorchTapsAct() {
        startKoin { modules(module { single<Context> { app } }) }
        fun tap(action: String) = RemoteActionReceiver().onReceive(
            app,
            Intent(app, RemoteActionReceiver::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
                .putExtra("action_type", action)
        )
        tap("ToggleBluetooth")
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(app).nextStartedActivity.action)
        tap("ToggleCellular")
        assertEquals("android.settings.panel.action.INTERNET_CONNECTIVITY", shadowOf(app).nextStartedActivity.action)

        val cameras = app.getSystemService(CameraManager::class.java)!!
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        tap("ToggleTorch")
        // The camera service reports the torch off to the registered callback: it is switched on.
        cameras.setTorchMode("0", false)
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        // The callback acted once and left: a later report changes nothing.
        cameras.setTorchMode("0", false)
        assertFalse(shadowOf(cameras).getTorchMode("0"))
    }

    /** Two X-Panels on the home screen: each one's Wi-Fi toggle sends its own widget id. */
    @Test
    @Config(application = BaseApp::class)
    fun eachXPanelWifiToggleSendsItsOwnWidgetId() = runBlocking {
        val repo = koinRepo()
        val manager = AppWidgetManager.getInstance(app)
        val ids = (1..2).map {
            val appWidgetId = addSmallWidget(repo, manager)
            val id = repo.myWidgetDao().insert(MyWidgetEntity(type = WidgetType.XPanel, style = XPanelStyle.XPanelStyle1.name, size = WidgetSize.SMALL))
            repo.appWidgetDao().update(repo.appWidgetDao().getAppWidgetById(appWidgetId)!!.copyWithMyWidgetId(id))
            RvWidgetSmall().onUpdate(app, manager, intArrayOf(appWidgetId))
            assertNotNull(awaitView(manager, appWidgetId) { it.findViewById<View>(R.id.meter) is TextClock })
            appWidgetId
        }
        shadowOf(manager).getViewFor(ids[0])!!.findViewById<View>(R.id.wifiWidget)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = shadowOf(app).broadcastIntents.last { it.getStringExtra("action_type") == "ToggleWifi" }
        assertEquals(ids[0], sent.getIntExtra("appWidgetId", 0))
    }

    /**
     * Refresh as time passes: the widget service (started as the loading screen starts it) moves a
     * photo widget on by the photos its interval let pass, and stores the new index.
     */
    @Test
    @Config(application = BaseApp::class)
    fun widgetServiceMovesAPhotoWidgetOnAsTimePasses() = runBlocking {
        val repo = koinRepo()
        val manager = AppWidgetManager.getInstance(app)
        val appWidgetId = addSmallWidget(repo, manager)
        val photos = listOf(PhotoWidgetExtraData.Photo(1, "a", "/a.png"), PhotoWidgetExtraData.Photo(2, "b", "/b.png"))
        // One ten-minute interval has passed since the last update, counted from its whole minute, so
        // a minute turning over before the refresh changes nothing: 0 + 1 over 2 photos is 1.
        val id = repo.myWidgetDao().insert(
            MyWidgetEntity(
                type = WidgetType.Photo, style = "DEFAULT", size = WidgetSize.SMALL,
                extraData = JsonConfig.codec().encodeToString(PhotoWidgetExtraData.serializer(), PhotoWidgetExtraData(photos, 600)),
                updateTime = OffsetDateTime.now().minusMinutes(15),
            )
        )
        repo.appWidgetDao().update(repo.appWidgetDao().getAppWidgetById(appWidgetId)!!.copyWithMyWidgetId(id))
        Robolectric.buildService(WidgetService::class.java).create()

        suspend fun index() = repo.myWidgetDao().findConfigById(id)!!.extraData!!
            .let { JsonConfig.codec().decodeFromString(PhotoWidgetExtraData.serializer(), it).playingIndex }
        val deadline = System.currentTimeMillis() + 10_000
        while (index() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, index())
        // The next turn counts from this refresh, so the next minute's tick moves nothing.
        assertTrue(repo.myWidgetDao().findConfigById(id)!!.updateTime!!.isAfter(OffsetDateTime.now().minusMinutes(1)))
    }
}
