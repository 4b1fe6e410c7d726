package fendedor.ios.widget.topwidgets

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.tracker.DistanceUnit
import app.tracker.req.WidgetInfo
import app.widget.distance.renderDistanceWidget
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.MyWidgetDto
import dto.UserData
import dto.WidgetExtraData
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Parcelable
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import org.robolectric.shadows.ShadowApplication
import app.friend.FriendRepo
import app.storage.UspPrefs
import app.tracker.TrackerKind
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import app.event.mapper.EventMapper
import app.jalrerex.AppWidgetEntity
import fendedor.ios.widget.topwidgets.databinding.ActivityMapBinding
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetMedium
import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import app.map.MapHintDialog
import fendedor.ios.widget.topwidgets.ui.activity.map.photoBoy
import fendedor.ios.widget.topwidgets.ui.activity.map.photoGirl
import kotlinx.coroutines.flow.first
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioActivity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import trackerserver.TrackerServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Config
import preferences.PreferenceStore
import store.BillingItem
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.DefaultWidgetStyle

/**
 * The distance widget as the Add Distance screen previews it (renderDistanceWidget). View ids of the
 * small location layout: first_text distance, minutes_top friend's name, weather_update my name,
 * weather_update_top warning text, widget_layout warning.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistanceWidgetTest {

    private var server: TrackerServer? = null

    @OptIn(KoinInternalApi::class)
    @After
    fun tearDown() {
        stopKoin()
        ShadowChoreographer.setPaused(false)
        server?.stop()
        System.clearProperty("tracker.base.url")
        // BaseApp's androidx.startup, WorkManager and koin-compose keep the first instance they saw.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        listOf("LocalKoinApplication", "LocalKoinScope").forEach { name ->
            val local = Class.forName("org.koin.compose.KoinApplicationKt").getDeclaredField(name).apply { isAccessible = true }.get(null)
            val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(local)
            holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }
                .set(holder, lazy { if (name == "LocalKoinScope") GlobalContext.get().scopeRegistry.rootScope else GlobalContext.get() })
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(17, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * The texts on screen once Compose has measured: outside a drawn frame Robolectric does not
     * lay Compose out again, so new lazy-list rows would not exist yet.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun shown(activity: ComponentActivity): List<String> {
        fun roots(v: View): List<RootForTest> =
            (if (v is RootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        return texts(activity)
    }

    private fun clickText(activity: ComponentActivity, text: String) {
        shown(activity)
        var target: SemanticsNode? = nodes(activity.window.decorView).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: error("no \"$text\" in ${texts(activity)}")
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The whole job, as the home list opens the editor: my friend (another device) has my share
     * code and shares its location with me; in the friends screen I pick it, back in the editor I
     * save the widget; the launcher pins it and the widget shows how far apart we are.
     */
    @Test
    @Config(application = BaseApp::class)
    fun addDistanceWidget_friendPickedAndSaved_widgetShowsTheDistance() {
        // The masks' hints bounce forever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        server = TrackerServer.start().also { System.setProperty("tracker.base.url", it.baseUrl()) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // As on a device the app runs in its own (default) process, so WorkManager runs its work
        // here; Robolectric names no process, and WorkManager asks again after this.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<GreedyScheduler>().forEach { scheduler ->
            GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(scheduler, null)
        }
        // No loading screen, so no widget service: the app's own start jobs keep the widgets fresh.
        val api = GlobalContext.get().get<FriendRepo>().api
        val prefs = GlobalContext.get().get<UspPrefs>()
        // My location (Shanghai) and my friend's (Zhengzhou), about 830 km apart.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { provider ->
            locations.setProviderEnabled(provider, true)
            locations.simulateLocation(Location(provider).apply { latitude = 31.2304; longitude = 121.4737 })
        }
        val friend = runBlocking { api.findWidgetByAid("friend-device").data!! }
        runBlocking { api.postComment(friend.userId, WidgetInfo.TrackerInfo("113.6654", "34.7579"), TrackerKind.FriendTracker) }
        val manager = AppWidgetManager.getInstance(app)
        shadowOf(manager).setRequestPinAppWidgetSupported(true)

        val intent = Intent(app, AddDistanceActivity::class.java).putExtra("esws", WidgetSize.MEDIUM as Parcelable)
            .putExtra("eswst", DefaultWidgetStyle.DEFAULT as Parcelable).putExtra("eiawi", -1).putExtra("esr", "HOME")
        val editor = Robolectric.buildActivity(AddDistanceActivity::class.java, intent).setup()
        idleUntil { prefs.loadUspData() != null }
        val me = prefs.loadUspData()!!
        // My friend enters the code I shared and puts its widget on me.
        runBlocking {
            assertEquals(0, api.addFriend(friend.userId, me.shareCode).code)
            api.bindWidgetInfo(friend.userId, me.userId, TrackerKind.FriendTracker)
        }

        idleUntil { "Add friend" in shown(editor.get()) }
        clickText(editor.get(), "Add friend")
        val friends = Robolectric.buildActivity(AldaRioActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { "User${friend.userId}" in shown(friends) }
        clickText(friends, "User${friend.userId}")
        // The editor (singleTask) gets the friend back as a new intent.
        editor.newIntent(shadowOf(app).nextStartedActivity)
        idleUntil { "User${friend.userId}" in shown(editor.get()) }

        clickText(editor.get(), editor.get().getString(R.string.add_widget))
        val provider = ComponentName(app, RvWidgetMedium::class.java)
        idleUntil { manager.getAppWidgetIds(provider).isNotEmpty() }
        val appWidgetId = manager.getAppWidgetIds(provider).single()
        // The launcher adds the widget (its provider gets the update broadcast) while its pin
        // dialog pauses the editor; back in the editor, the new widget is bound to the saved row.
        val repo = GlobalContext.get().get<WidgetRepo>()
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId)))
        idleUntil { runBlocking { repo.appWidgetDao().getAppWidgetById(appWidgetId) } != null }
        editor.pause().resume()
        idleUntil {
            val view = shadowOf(manager).getViewFor(appWidgetId)
            view?.findViewById<TextView>(R.id.widget_tv_function_distance_value)?.text?.endsWith("KM") == true
        }
        val shown = shadowOf(manager).getViewFor(appWidgetId).findViewById<TextView>(R.id.widget_tv_function_distance_value)!!
        assertEquals(View.VISIBLE, shown.visibility)
        assertTrue(shown.text.toString(), shown.text.removeSuffix("KM").toString().toFloat() in 800f..860f)
        // The no-distance tip is hidden with its container.
        val tip = shadowOf(manager).getViewFor(appWidgetId).findViewById<View>(R.id.widget_tv_function_no_friend)!!
        assertTrue(generateSequence(tip) { it.parent as? View }.any { it.visibility != View.VISIBLE })
    }

    /**
     * Map: opened for a saved distance widget by its map picture (through the loading screen's route),
     * it puts my last point from the widget and my friend's last report from the tracker on the
     * map, each with its avatar. The first visit shows the hint that positions may be late
     * (locations are shared every 15 minutes); its button closes it.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    @Config(application = BaseApp::class)
    fun map_showsMyAndMyFriendsPositions() {
        ShadowChoreographer.setPaused(true)
        server = TrackerServer.start().also { System.setProperty("tracker.base.url", it.baseUrl()) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val repo = GlobalContext.get().get<FriendRepo>()
        val friend = runBlocking { repo.api.findWidgetByAid("friend-device").data!! }
        val me = runBlocking { repo.userCreate().first()!! }
        runBlocking {
            repo.api.addFriend(me.userId, friend.shareCode)
            repo.api.postComment(friend.userId, WidgetInfo.TrackerInfo("113.6654", "34.7579"), TrackerKind.FriendTracker)
        }
        val widgets = GlobalContext.get().get<WidgetRepo>()
        val saved = MyWidgetDto(
            type = WidgetType.Distance, style = DefaultWidgetStyle.DEFAULT, size = WidgetSize.MEDIUM,
            distanceFriendId = friend.userId.toString(),
            extraData = WidgetExtraData.DistanceExtraData(
                UserData(me.userId, "Me", "DEFAULT_BOY", LocationPoint(1, WidgetInfo.TrackerInfo("121.4737", "31.2304"))),
                UserData(friend.userId, "Bob", "DEFAULT_GIRL"), DistanceUnit.KM, false
            )
        )
        val id = runBlocking { widgets.myWidgetDao().insertWidget(EventMapper.toEntity(saved)) }
        runBlocking { widgets.appWidgetDao().insert(AppWidgetEntity(42, id)) }

        // The widget's map picture opens the loading screen with launch type Distance (as
        // DistanceWidgetBuilder writes it); with Play services (a device's) and location allowed,
        // its route opens the map for this widget.
        GlobalContext.get().get<UspPrefs>().prefs.put("v1_usp_fl", false)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        BaseApp::class.java.getDeclaredField("mapEnabled").apply { isAccessible = true }.set(app, lazyOf(true))
        val tap = Intent(app, LoadingActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42)
            .putExtra("extra_my_widget_id", id).putExtra("extra_launch_type", "Distance").putExtra("extra_deeplink_route", "iwidgets://dp/Distance")
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, tap).setup().get()
        var intent: Intent? = null
        idleUntil {
            intent = intent ?: generateSequence { shadowOf(loading).nextStartedActivity }.firstOrNull { it.component?.packageName == app.packageName }
            intent != null
        }
        assertEquals(MapActivity::class.java.name, intent!!.component?.className)
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        idleUntil { map.viewModel.state.value.remoteUser.data?.location != null }
        val state = map.viewModel.state.value
        assertEquals(WidgetInfo.TrackerInfo("113.6654", "34.7579"), state.remoteUser.data!!.location)
        assertEquals(WidgetInfo.TrackerInfo("121.4737", "31.2304"), state.localUser.data!!.coordinates)
        val binding = ActivityMapBinding.bind(map.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        idleUntil { binding.photoGirl.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.photoBoy.visibility)

        val hint = map.supportFragmentManager.findFragmentByTag("MapBottomSheetDialog") as MapHintDialog
        val sheet = hint.requireDialog().window!!.decorView
        fun sheetNodes(): List<SemanticsNode> {
            fun roots(v: View): List<RootForTest> =
                (if (v is RootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
            roots(sheet).forEach { it.measureAndLayoutForTest() }
            return nodes(sheet)
        }
        fun sheetTexts() = sheetNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        idleUntil { "Got it" in sheetTexts() }
        assertTrue(sheetTexts().toString(), sheetTexts().any { "every 15 minutes" in it })
        assertEquals(false, GlobalContext.get().get<UspPrefs>().prefs.sharedPreferences.getBoolean("v1_usp_mpcp", true))
        var button: SemanticsNode? = sheetNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Got it" } }
        while (button != null && button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { map.supportFragmentManager.findFragmentByTag("MapBottomSheetDialog") == null }
    }

    private fun widget(friendLat: String, offline: Boolean = false): MyWidgetDto {
        val now = System.currentTimeMillis() / 1000
        // My own update time is not set yet (0): the preview then shows no "last update" date.
        val mine = UserData(nickname = "Me", data = LocationPoint(0, WidgetInfo.TrackerInfo(long = "121.4737", lat = "31.2304")))
        // MockSecondUserInfo.isOnline is the flag both the preview and DistanceWidgetBuilder show the
        // offline notice for.
        val friend = UserData(
            nickname = "Bob",
            data = MockSecondUserInfo(
                lastTime = now, content = WidgetInfo.TrackerInfo(long = "121.4737", lat = friendLat),
                isOnline = offline, selfWidgetType = 1, targetWidgetType = 1
            )
        )
        return MyWidgetDto(
            type = WidgetType.Distance, style = DefaultWidgetStyle.DEFAULT, size = WidgetSize.SMALL,
            extraData = WidgetExtraData.DistanceExtraData(mine, friend, DistanceUnit.KM, false)
        )
    }

    private fun render(widget: MyWidgetDto): AppCompatActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startKoin { modules(module { single { BillingItem(PreferenceStore(app)) } }) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // KoinContext hands the composition this test's Koin (compose keeps the first one it saw).
        activity.setContent { KoinContext { renderDistanceWidget(widget, 375f to 2f) } }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** About 1.5 km apart: the small location layout shows both names and "1.5KM", no warning. */
    @Test
    fun preview_showsTheDistanceBetweenMeAndMyFriend() {
        val activity = render(widget(friendLat = "31.2441"))
        assertEquals("1.5KM", activity.findViewById<TextView>(R.id.first_text)!!.text.toString())
        assertEquals("Me", activity.findViewById<TextView>(R.id.weather_update)!!.text.toString())
        assertEquals("Bob", activity.findViewById<TextView>(R.id.minutes_top)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.widget_layout)!!.visibility)
    }

    /** A friend flagged offline hides the distance and shows the offline notice. */
    @Test
    fun preview_offlineFriendShowsTheNoticeInsteadOfTheDistance() {
        val activity = render(widget(friendLat = "31.2441", offline = true))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.first_text)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.widget_layout)!!.visibility)
        assertEquals(activity.getString(R.string.string_friends_is_offline), activity.findViewById<TextView>(R.id.weather_update_top)!!.text.toString())
    }

    /** Location allowed while the preview's screen was away: back in front, the no-permission warning gives way to the distance. */
    @Test
    fun preview_seesLocationAllowedWhileTheScreenWasAway() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startKoin { modules(module { single { BillingItem(PreferenceStore(app)) } }) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.setContent { KoinContext { renderDistanceWidget(widget(friendLat = "31.2441"), 375f to 2f) } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.widget_layout)!!.visibility)
        // As on a device, a frame is drawn between the pause and the stop.
        controller.pause()
        ShadowLooper.idleMainLooper(17, TimeUnit.MILLISECONDS)
        controller.stop()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        controller.restart().resume()
        idleUntil { activity.findViewById<View>(R.id.widget_layout)!!.visibility == View.GONE }
        assertEquals("1.5KM", activity.findViewById<TextView>(R.id.first_text)!!.text.toString())
    }
}
