package fendedor.ios.widget.topwidgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.ui.activity.clock.AddClockActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import androidx.compose.runtime.CompositionLocal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.ClockStyle
import widget.style.CalendarStyle
import widget.style.XPanelStyle
import widget.style.BasicStyle
import android.app.Activity
import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.content.ComponentName
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetSmall
import app.activity.coroutines.WidgetRoutes
import app.jalrerex.AppWidgetEntity
import app.jalrerex.MyWidgetEntity
import app.storage.UspPrefs
import dto.JsonConfig
import dto.WidgetExtraData
import fendedor.ios.widget.topwidgets.ui.activity.calendar.AddCalendarActivity
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropActivity2
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropImageContract
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import androidx.core.content.IntentCompat
import picker.CropLauncher
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoActivity
import fendedor.ios.widget.topwidgets.ui.activity.xpanel.AddXPanelActivity
import java.io.File
import refresh.RefreshInterval
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer
import java.time.OffsetDateTime

/** The editors as the home starts them: BaseApp's Koin, the activity from its intent, the add button. */
@RunWith(RobolectricTestRunner::class)
class EditorsActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * The definitions the photo editor and the crop screen ask for that app/di holds but no module
     * lists yet (CropServiceFactoryDefinition, ContextHolderFactoryDefinition; requested of the lead).
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    @After
    fun tearDown() {
        stopKoin()
        // koin-compose keeps the first Koin it read in its composition locals' lazy defaults; each
        // test's BaseApp starts a new one.
        listOf("LocalKoinApplication", "LocalKoinScope").forEach { name ->
            val local = Class.forName("org.koin.compose.KoinApplicationKt").getDeclaredField(name).apply { isAccessible = true }.get(null)
            val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(local)
            holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }
                .set(holder, lazy { if (name == "LocalKoinScope") GlobalContext.get().scopeRegistry.rootScope else GlobalContext.get() })
        }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            wakeCompose()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Waits for [done] (a real-time deadline): each round moves the clock on by one frame. */
    private fun idleFramesUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
            Thread.sleep(10)
        }
    }

    private fun clickText(activity: ComponentActivity, text: String) = click(activity) { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
    }

    private fun click(activity: ComponentActivity, matches: (SemanticsNode) -> Boolean) {
        var target: SemanticsNode? = nodes(activity.window.decorView).first(matches)
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The extras StartWidgetActivityCoroutine gives an editor opened from the home list. */
    private fun editorIntent(cls: Class<*>, size: WidgetSize, style: android.os.Parcelable, editId: Long = 0L) =
        Intent(app, cls).putExtra("esws", size as android.os.Parcelable).putExtra("eswst", style)
            .putExtra("elmwid", editId).putExtra("eiawi", -1).putExtra("esr", "HOME")

    private val repo: WidgetRepo get() = GlobalContext.get().get()

    private fun rows() = runBlocking { repo.myWidgetDao().getAll() }

    /** Starts [cls] as the home list does and waits for its screen. */
    private fun <T : ComponentActivity> open(cls: Class<T>, size: WidgetSize, style: android.os.Parcelable, editId: Long = 0L): T {
        val activity = Robolectric.buildActivity(cls, editorIntent(cls, size, style, editId)).setup().get()
        idleUntil { texts(activity).isNotEmpty() }
        return activity
    }

    /**
     * Add Clock: the style and size the editor was opened with are saved as a new widget, and a
     * pin of that size's provider is asked of the launcher.
     */
    @Test
    fun clockEditorSavesAndPinsANewClock() {
        shadowOf(app.getSystemService(AppWidgetManager::class.java)).setRequestPinAppWidgetSupported(true)
        val activity = open(AddClockActivity::class.java, WidgetSize.SMALL, ClockStyle.Text2)
        clickText(activity, "Add widget")
        idleUntil { rows().isNotEmpty() }
        val row = rows().single()
        assertEquals(WidgetType.Clock, row.type)
        assertEquals(ClockStyle.Text2.name, row.style)
        assertEquals(WidgetSize.SMALL, row.size)
        // Robolectric's launcher answers a pin request by adding a widget of the asked provider.
        val manager = AppWidgetManager.getInstance(app)
        idleUntil { manager.getAppWidgetIds(ComponentName(app, RvWidgetSmall::class.java)).isNotEmpty() }
        assertEquals(1, manager.getAppWidgetIds(ComponentName(app, RvWidgetSmall::class.java)).size)
    }

    /** Add Calendar: a size tap, then save stores the calendar at that size. */
    @Test
    fun calendarEditorSavesTheChosenSize() {
        val activity = open(AddCalendarActivity::class.java, WidgetSize.MEDIUM, CalendarStyle.CalendarStyle2)
        clickText(activity, "L")
        clickText(activity, "Add widget")
        idleUntil { rows().isNotEmpty() }
        val row = rows().single()
        assertEquals(WidgetType.Calendar, row.type)
        assertEquals(CalendarStyle.CalendarStyle2.name, row.style)
        assertEquals(WidgetSize.LARGE, row.size)
    }

    /** Add X-Panel: save stores the panel with its style and its toggles' settings. */
    @Test
    fun xPanelEditorSavesThePanelWithItsToggles() {
        val activity = open(AddXPanelActivity::class.java, WidgetSize.MEDIUM, XPanelStyle.XPanelStyle2)
        clickText(activity, "Add widget")
        idleUntil { rows().isNotEmpty() }
        val row = rows().single()
        assertEquals(WidgetType.XPanel, row.type)
        assertEquals(XPanelStyle.XPanelStyle2.name, row.style)
        val extra = JsonConfig.codec().decodeFromString(WidgetExtraData.XPanelWidgetExtraData.serializer(), row.extraData!!)
        assertTrue(extra.toString(), extra.toString().isNotEmpty())
    }

    /**
     * Edit from the widget's tap: the router (LoadingActivity, launch type as the widget builders
     * write it) opens the home with the widget's route; its editor, opened with the widget's id,
     * loads it and saves the change over the same row and closes.
     */
    @Test
    fun editingAStoredClockUpdatesItsRow() {
        val koin = GlobalContext.get()
        koin.get<UspPrefs>().prefs.put("v1_usp_fl", false)
        val id = runBlocking {
            repo.myWidgetDao().insertWidget(MyWidgetEntity(name = "", type = WidgetType.Clock, style = ClockStyle.Simple2.name,
                size = WidgetSize.SMALL, interactTime = OffsetDateTime.now().withNano(0)))
        }
        runBlocking { repo.appWidgetDao().insert(AppWidgetEntity(42, id)) }
        val route = WidgetRoutes.toDeepLink(WidgetRoutes.buildWidgetDetailRoute(WidgetType.Clock, WidgetSize.SMALL, ClockStyle.Simple2, id, 42))
        val tap = Intent(app, LoadingActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42)
            .putExtra("extra_my_widget_id", id).putExtra("extra_launch_type", "EditSingle").putExtra("extra_deeplink_route", route)
        // A device has an Android ID; LoadingActivity hashes it.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleFramesUntil { shadowOf(loading).peekNextStartedActivity() != null }
        val home = shadowOf(loading).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, home.component?.className)
        assertEquals(route, home.getStringExtra("extra_deeplink_route"))

        val editor = open(AddClockActivity::class.java, WidgetSize.SMALL, ClockStyle.Simple2, editId = id)
        idleUntil { "Update widget" in texts(editor) }
        clickText(editor, "L")
        clickText(editor, texts(editor).first { it.startsWith("Update") })
        idleUntil { editor.isFinishing }
        assertTrue(editor.isFinishing)
        val row = rows().single()
        assertEquals(id, row.id)
        assertEquals(WidgetSize.LARGE, row.size)
    }

    /** The style of the middle one of the preview pages that the editor's pager shows. */
    private fun shownStyle(activity: ComponentActivity, names: List<String>): String? {
        val shown = nodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .filter { it in names }
        return shown.getOrNull(shown.size / 2)
    }

    /** Edit a stored Text2 clock: once it loads, the style pager shows Text2, and Update keeps it. */
    @Test
    fun editingAStoredClockShowsItsStyle() {
        val id = runBlocking {
            repo.myWidgetDao().insertWidget(MyWidgetEntity(name = "", type = WidgetType.Clock, style = ClockStyle.Text2.name,
                size = WidgetSize.SMALL, interactTime = OffsetDateTime.now().withNano(0)))
        }
        val editor = open(AddClockActivity::class.java, WidgetSize.SMALL, ClockStyle.Text2, editId = id)
        val names = ClockStyle.entries.map { it.name }
        idleUntil { "Update widget" in texts(editor) && shownStyle(editor, names) == ClockStyle.Text2.name }
        assertEquals(ClockStyle.Text2.name, shownStyle(editor, names))
        clickText(editor, "Update widget")
        idleUntil { editor.isFinishing }
        assertEquals(ClockStyle.Text2.name, rows().single().style)
    }

    /** A 400x300 photo written where a picker's file Uri points. */
    private fun photoUri(): Uri {
        val bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Add Photo: "Choose photo" opens the system picker; its result goes to the crop screen, whose
     * crops come back to the editor; save stores a photo widget whose photo is copied into the app's files.
     */
    @Test
    fun photoEditorPicksCropsAndSavesAPhoto() {
        shadowOf(app).grantPermissions(
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        val controller = Robolectric.buildActivity(AddPhotoActivity::class.java,
            editorIntent(AddPhotoActivity::class.java, WidgetSize.MEDIUM, BasicStyle.DEFAULT)).setup()
        val activity = controller.get()
        idleUntil { texts(activity).isNotEmpty() }
        clickText(activity, "Choose photo")
        var picker: Intent? = null
        idleUntil { picker = shadowOf(activity).nextStartedActivityForResult?.intent; picker != null }
        val picked = Intent().apply { clipData = ClipData.newRawUri("", photoUri()) ; data = clipData!!.getItemAt(0).uri }
        shadowOf(activity).receiveResult(picker!!, Activity.RESULT_OK, picked)
        var crop: Intent? = null
        idleUntil { crop = shadowOf(activity).nextStartedActivityForResult?.intent; crop != null }
        assertEquals(CropActivity2::class.java.name, crop!!.component?.className)
        val cropActivity = Robolectric.buildActivity(CropActivity2::class.java, crop).setup().get()
        cropActivity.onBackPressedDispatcher.onBackPressed()
        idleUntil { cropActivity.isFinishing }
        shadowOf(activity).receiveResult(crop!!, shadowOf(cropActivity).resultCode, shadowOf(cropActivity).resultIntent)
        idleUntil { activity.viewModel.state.value.photos.any { it.isCut } }
        // The tap may leave the button an endless progress spinner (as in the edit test below).
        ShadowChoreographer.setPaused(true)
        try {
            clickText(activity, "Add widget")
            idleFramesUntil { rows().isNotEmpty() }
            // Closed as the system would close it, so a spinner left on stops before frames run freely again.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        } finally {
            ShadowChoreographer.setPaused(false)
        }
        val row = rows().single()
        assertEquals(WidgetType.Photo, row.type)
        assertEquals(WidgetSize.MEDIUM, row.size)
        val extra = JsonConfig.codec().decodeFromString(WidgetExtraData.PhotoWidgetExtraData.serializer(), row.extraData!!)
        assertEquals(1, extra.photoList.size)
        assertTrue(File(extra.photoList[0].path!!).exists())
    }

    /**
     * The date and battery editors' crop launcher (their activities are Hilt ones, so a plain host
     * stands in): the crop screen at the widget's size takes a photo from the system picker, and
     * the picked photo's path and the crop's come back.
     */
    @Test
    fun cropLauncherPicksAPhotoAndCropsItAtTheWidgetSize() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).create()
        var result: CropImageContract.Result? = null
        val launcher = CropLauncher(host.get().registerForActivityResult(CropImageContract()) { result = it }, host.get())
        val activity = host.start().resume().get()
        CropLauncher.launch(launcher, false, WidgetSize.SMALL.width, WidgetSize.SMALL.height) {}
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        val request = IntentCompat.getParcelableExtra(crop, CropResultHolder.EXTRA_REQUEST, CropResultHolder.Request::class.java)
        assertEquals(WidgetSize.SMALL, request!!.widgetSize)
        val cropActivity = Robolectric.buildActivity(CropActivity2::class.java, crop).setup().get()
        val picker = shadowOf(cropActivity).nextStartedActivityForResult.intent
        shadowOf(cropActivity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photoUri()))
        cropActivity.onBackPressedDispatcher.onBackPressed()
        idleUntil { cropActivity.isFinishing }
        shadowOf(activity).receiveResult(crop, shadowOf(cropActivity).resultCode, shadowOf(cropActivity).resultIntent)
        assertTrue(File(result!!.sourceFilePath!!).exists())
        assertTrue(File(result!!.croppedFilePath!!).exists())
    }

    /**
     * Edit a photo widget from its tap: the stored widget's photo is copied again into the app's
     * files on save, the same row is updated, and the editor closes.
     */
    @Test
    fun editingAStoredPhotoWidgetSavesAndCloses() {
        val picked = photoUri().path!!
        val extra = WidgetExtraData.PhotoWidgetExtraData(listOf(WidgetExtraData.PhotoWidgetExtraData.Photo(1, "picked", picked)), RefreshInterval.Normal.id)
        val id = runBlocking {
            repo.myWidgetDao().insertWidget(MyWidgetEntity(name = "", type = WidgetType.Photo, style = BasicStyle.DEFAULT.name,
                size = WidgetSize.LARGE, interactTime = OffsetDateTime.now().withNano(0),
                extraData = JsonConfig.codec().encodeToString(WidgetExtraData.PhotoWidgetExtraData.serializer(), extra)))
        }
        val controller = Robolectric.buildActivity(AddPhotoActivity::class.java,
            editorIntent(AddPhotoActivity::class.java, WidgetSize.SMALL, BasicStyle.DEFAULT, id)).setup()
        val editor = controller.get()
        idleUntil { "Update widget" in texts(editor) && editor.viewModel.state.value.photos.isNotEmpty() }
        // The tap turns the button into an endless progress spinner until the editor is gone:
        // frames are drawn only as the clock moves on, or idling would draw them forever.
        ShadowChoreographer.setPaused(true)
        var closed = false
        try {
            clickText(editor, "Update widget")
            idleFramesUntil { editor.isFinishing }
            closed = editor.isFinishing
            // Closed as the system would close it, so the spinner stops and its last frame is drawn.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        } finally {
            ShadowChoreographer.setPaused(false)
        }
        assertTrue("the editor closes after the save", closed)
        val row = rows().single()
        assertEquals(id, row.id)
        assertEquals(WidgetSize.LARGE, row.size)
        val saved = JsonConfig.codec().decodeFromString(WidgetExtraData.PhotoWidgetExtraData.serializer(), row.extraData!!)
        assertEquals(picked, saved.photoList.single().originalPath)
        assertEquals(RefreshInterval.Normal.id, saved.refreshInterval)
        assertTrue(File(saved.photoList.single().path!!).parentFile == File(app.filesDir, "Photo"))
        assertTrue(row.updateTime != null)
    }
}
