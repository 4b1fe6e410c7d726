package fendedor.ios.widget.topwidgets

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import usecase.CropAndSaveUseCase
import app.widget.domain.CropPreferences
import androidx.compose.ui.geometry.Rect
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropAllCoroutine
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder.CropResult
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropViewModel
import kotlinx.coroutines.flow.first
import java.io.File
import androidx.room.Room
import app.jalrerex.MyWidgetEntity
import app.widget.domain.WidgetByIdUseCase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.ui.activity.calendar.AddCalendarViewModel
import fendedor.ios.widget.topwidgets.ui.activity.clock.AddClockViewModel
import fendedor.ios.widget.topwidgets.ui.activity.clock.ClockStyleListener
import fendedor.ios.widget.topwidgets.ui.activity.clock.WidgetSizeListener
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.CalendarStyle
import widget.style.ClockStyle

import app.di.AppModuleHolder
import app.di.UiModuleHolder
import app.di.appModule
import app.storage.UspPrefs
import app.subscription.WifiContext
import dto.JsonConfig
import dto.WidgetExtraData.PhotoWidgetExtraData
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoViewModel
import fendedor.ios.widget.topwidgets.ui.screen.xpanel.AddXPanelViewModel
import fendedor.ios.widget.topwidgets.ui.activity.xpanel.StyleSelectedHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module
import refresh.RefreshInterval
import usecase.ContextHolder
import widget.style.XPanelStyle

import fendedor.ios.widget.topwidgets.ui.activity.crop.CropActivity2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.robolectric.Robolectric

/** Widget editors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorsTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = org.koin.core.context.stopKoin()

    /** Collects off the main thread while the main looper runs (the image loader posts to it). */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> Flow<T>.collectAll(): List<T> {
        val result = GlobalScope.async(Dispatchers.IO) { toList() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return result.getCompleted()
    }

    /** A 400x300 photo: left half red, right half blue, written as the picker would leave it. */
    private fun photo(): File {
        val bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.RED)
        canvas.drawRect(200f, 0f, 400f, 300f, Paint().apply { color = Color.BLUE })
        val file = File(context.cacheDir, "picked.png")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Add Photo, "crop one": with no saved matrix the photo is scaled to cover the crop frame and
     * centred, the frame's part is cut out in photo pixels (a 100x100 frame over a 400x300 photo
     * scaled by 1/3 is 300x300 photo pixels) and saved; the result keeps the source and the matrix.
     */
    @Test
    fun cropAndSaveCutsTheFrameOutOfThePhoto() {
        val source = photo()
        val out = File(context.cacheDir, "CROP_1_0.jpg")
        val results = CropAndSaveUseCase(context)
            .cropAndSave(source.path, out.path, null, RectF(0f, 0f, 100f, 100f))
            .collectAll()
        assertEquals(1, results.size)
        assertEquals(source.path, results[0].sourcePath)
        assertEquals(out.path, results[0].outputPath)
        assertTrue(out.exists())
        val saved = out.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(300, saved.width)
        assertEquals(300, saved.height)
        // centred: the cut spans x 50..350 of the photo, red on its left, blue on its right
        val left = saved.getPixel(20, 150)
        val right = saved.getPixel(280, 150)
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60)
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 60)
        val matrix = results[0].baseImageMatrix()!!
        val values = FloatArray(9).also { matrix.getValues(it) }
        assertEquals(1f / 3f, values[0], 0.001f)
    }

    /** A photo that cannot be read gives no crop result (the failure is logged, not thrown). */
    @Test
    fun cropOfAMissingPhotoGivesNothing() {
        val out = File(context.cacheDir, "CROP_2_0.jpg")
        val results = CropAndSaveUseCase(context)
            .cropAndSave(File(context.cacheDir, "missing.jpg").path, out.path, null, RectF(0f, 0f, 100f, 100f))
            .collectAll()
        assertTrue(results.isEmpty())
        assertTrue(!out.exists())
    }

    private fun cropViewModel() = CropViewModel(CropAndSaveUseCase(context), CropPreferences(context))

    /** The crop screen's list: the index is clamped to the list, and a new crop path keeps the entry's source. */
    @Test
    fun cropListKeepsIndexInRangeAndSourceOnRecrop() {
        val vm = cropViewModel()
        vm.updateDataSources(arrayListOf(CropResult("a"), CropResult("b"), CropResult("c", null, "1,0,0,0,1,0,0,0,1")), 5)
        assertEquals(2, vm.uiState.value.currentCropIndex)
        vm.updateCropPath("/cache/c.jpg")
        val c = vm.uiState.value.dataSources[2]
        assertEquals("c", c.sourcePath)
        assertEquals("/cache/c.jpg", c.outputPath)
        assertEquals("1,0,0,0,1,0,0,0,1", c.matrixString)
        vm.selectCropIndex(-3)
        assertEquals(0, vm.uiState.value.currentCropIndex)
    }

    /** Add Photo, crop step: "crop all" cuts every picked photo with the frame and reports them in order. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    @Test
    fun cropAllReportsEveryPhotoCropped() {
        val vm = cropViewModel()
        val p = photo()
        vm.updateDataSources(arrayListOf(CropResult(p.path), CropResult(p.path)), 0)
        vm.updateCropRect(Rect(0f, 0f, 100f, 50f))
        val event = GlobalScope.async(Dispatchers.IO) { vm.eventFlow.first() }
        Thread.sleep(100)
        GlobalScope.async(Dispatchers.IO) { vm.CropAllCoroutine(context.cacheDir) }
        val deadline = System.currentTimeMillis() + 30_000
        while (!event.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val success = event.getCompleted() as CropViewModel.CropEvent.CropSuccess
        assertEquals(2, success.croppedList.size)
        success.croppedList.forEach {
            assertEquals(p.path, it.sourcePath)
            val bytes = File(it.outputPath!!).readBytes()
            val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            assertEquals(2 * bmp.height, bmp.width)   // the frame's 2:1 shape
        }
        assertTrue(success.croppedList[0].outputPath != success.croppedList[1].outputPath)
    }

    // ── Add Clock / Add Calendar (view models on the program's WidgetByIdUseCase and WidgetRepo) ──

    private fun widgetRepo(): WidgetRepo =
        Room.inMemoryDatabaseBuilder(context, WidgetRepo::class.java).allowMainThreadQueries().build()

    private fun store(repo: WidgetRepo, type: WidgetType, style: String, size: WidgetSize): Long = runBlocking {
        repo.myWidgetDao().insertWidget(
            MyWidgetEntity(name = "", type = type, style = style, size = size, interactTime = OffsetDateTime.now().withNano(0))
        )
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Add Clock, choose style and size: the pager's style pick and a size tap reach the editor's
     * state, and the size tap is remembered as a size change (logged as preview_size_click on save).
     */
    @Test
    fun clockEditorTakesThePickedStyleAndSize() {
        val vm = AddClockViewModel(WidgetByIdUseCase(widgetRepo()))
        ClockStyleListener(vm).invoke(ClockStyle.Text2)
        assertEquals(false, vm.state.value.isWidgetSizeChanged)
        WidgetSizeListener(vm).invoke(WidgetSize.LARGE)
        val state = vm.state.value
        assertEquals(ClockStyle.Text2, state.widgetStyle)
        assertEquals(WidgetSize.LARGE, state.widgetSize)
        assertTrue(state.isWidgetSizeChanged)
        assertTrue(!state.isEdit)
    }

    /** Edit a clock widget: a stored clock is loaded into the editor (edit mode, its size and style). */
    @Test
    fun clockEditorLoadsAStoredClockForEditing() {
        val repo = widgetRepo()
        val id = store(repo, WidgetType.Clock, ClockStyle.Simple2.name, WidgetSize.SMALL)
        val vm = AddClockViewModel(WidgetByIdUseCase(repo))
        vm.loadData(id)
        waitUntil { vm.state.value.isEdit }
        val state = vm.state.value
        assertTrue(state.isEdit)
        assertEquals(ClockStyle.Simple2, state.widgetStyle)
        assertEquals(WidgetSize.SMALL, state.widgetSize)
        assertEquals(id, vm.widgetData!!.id)
    }

    /** A widget of another kind is not taken into the clock editor: the defaults stay and it is no edit. */
    @Test
    fun clockEditorRefusesAWidgetOfAnotherKind() {
        val repo = widgetRepo()
        val id = store(repo, WidgetType.Calendar, CalendarStyle.CalendarStyle3.name, WidgetSize.LARGE)
        val vm = AddClockViewModel(WidgetByIdUseCase(repo))
        vm.loadData(id)
        waitUntil { vm.widgetData != null && !vm.isLoading }
        val state = vm.state.value
        assertTrue(!state.isEdit)
        assertEquals(ClockStyle.Realism1, state.widgetStyle)
        assertEquals(WidgetSize.MEDIUM, state.widgetSize)
    }

    /** Edit a calendar widget: a stored calendar is loaded (edit mode, its style and size); an unknown id leaves a new widget. */
    @Test
    fun calendarEditorLoadsAStoredCalendarAndNothingForAnUnknownId() {
        val repo = widgetRepo()
        val id = store(repo, WidgetType.Calendar, CalendarStyle.CalendarStyle4.name, WidgetSize.LARGE)
        val vm = AddCalendarViewModel(WidgetByIdUseCase(repo))
        vm.loadWidget(id)
        waitUntil { vm.state.value.isEdit }
        assertEquals(CalendarStyle.CalendarStyle4, vm.state.value.widgetStyle)
        assertEquals(WidgetSize.LARGE, vm.state.value.widgetSize)
        assertEquals(id, vm.widget!!.id)

        val fresh = AddCalendarViewModel(WidgetByIdUseCase(repo))
        val job = fresh.loadWidget(id + 100)
        waitUntil { job.isCompleted }
        assertTrue(!fresh.state.value.isEdit)
        assertEquals(null, fresh.widget)
        assertEquals(CalendarStyle.CalendarStyle1, fresh.state.value.widgetStyle)
    }

    // ── Add X-Panel, Add Photo edit, crop screen ──

    private fun appKoin(): Koin = startKoin {
        androidContext(context)
        // WifiContext has no definition in app/di yet (requested); GetDeviceStatusFlowUseCase needs it.
        modules(AppModuleHolder.appModule, appModule, UiModuleHolder.uiModule, module { single { WifiContext(get()) } })
    }.koin

    /** Edit an X-Panel widget: a stored X-Panel is loaded (its style and size); a size tap marks it for saving. */
    @Test
    fun xPanelEditorLoadsAStoredXPanelForEditing() {
        val koin = appKoin()
        val repo = widgetRepo()
        val id = store(repo, WidgetType.XPanel, XPanelStyle.XPanelStyle2.name, WidgetSize.SMALL)
        val vm = AddXPanelViewModel(koin.get(), WidgetByIdUseCase(repo), UspPrefs(context))
        assertTrue(!vm.state.value.isInitialized)
        vm.loadWidget(id)
        waitUntil { vm.state.value.isInitialized }
        assertEquals(XPanelStyle.XPanelStyle2, vm.state.value.widgetStyle)
        assertEquals(WidgetSize.SMALL, vm.state.value.widgetSize)
        assertEquals(id, vm.state.value.oldData!!.id)
        assertTrue(!vm.state.value.isWidgetSizeChanged)
        StyleSelectedHandler(vm).invoke(WidgetSize.LARGE)
        assertEquals(WidgetSize.LARGE, vm.state.value.widgetSize)
        assertTrue(vm.state.value.isWidgetSizeChanged)
    }

    /** Edit a photo widget: its photos (originals and crops), refresh interval, size and shown photo are loaded. */
    @Test
    fun photoEditorLoadsAStoredPhotoWidgetForEditing() {
        val repo = widgetRepo()
        val extra = PhotoWidgetExtraData(
            photoList = listOf(
                PhotoWidgetExtraData.Photo(1, "a.jpg", "/files/Photo/a.png", "/picked/a.jpg", "/files/Photo/a.png", "1,0,0,0,1,0,0,0,1"),
                PhotoWidgetExtraData.Photo(2, "b.jpg", "/files/Photo/b.png"),
            ),
            refreshInterval = RefreshInterval.Normal.id,
            playingIndex = 1,
        )
        val id = runBlocking {
            repo.myWidgetDao().insertWidget(
                MyWidgetEntity(
                    name = "", type = WidgetType.Photo, style = "DEFAULT", size = WidgetSize.LARGE,
                    interactTime = OffsetDateTime.now().withNano(0),
                    extraData = JsonConfig.codec().encodeToString(PhotoWidgetExtraData.serializer(), extra),
                )
            )
        }
        val themes = Room.inMemoryDatabaseBuilder(context, ThemeDatabase::class.java).allowMainThreadQueries().build()
        val vm = AddPhotoViewModel(
            UspPrefs(context), WidgetByIdUseCase(repo), CropPreferences(context), CropAndSaveUseCase(context),
            themes, ContextHolder(context), context,
        )
        vm.loadData(id)
        waitUntil { vm.state.value.photos.isNotEmpty() && !vm.isLoading }
        val state = vm.state.value
        assertEquals(WidgetSize.LARGE, state.widgetSize)
        assertEquals(RefreshInterval.Normal, state.refreshInterval)
        assertEquals(1, state.previewIndex)
        assertEquals(listOf("/picked/a.jpg", "/files/Photo/b.png"), state.photos.map { it.path })
        assertEquals("/files/Photo/a.png", state.photos[0].cutPath)
        assertTrue(state.photos[0].isCut)
        assertEquals(id, vm.cropSession!!.id)
    }

    /**
     * Add Photo, crop step on the crop screen: leaving it crops every sent photo to the widget's
     * shape and gives the crops back, in order, to the editor that asked.
     */
    @Test
    fun cropScreenGivesEveryPhotoBackCroppedToTheWidget() {
        startKoin { modules(module { viewModel { CropViewModel(CropAndSaveUseCase(context), CropPreferences(context)) } }) }
        val p = photo()
        val request = CropResultHolder.Request(
            CropResultHolder.Request.Origin.PictureSelector, 10, WidgetSize.MEDIUM, listOf(CropResult(p.path)),
        )
        val controller = Robolectric.buildActivity(CropActivity2::class.java, CropResultHolder().createIntent(context, request)).setup()
        val activity = controller.get()
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.isFinishing }
        val shadow = shadowOf(activity)
        val result = CropResultHolder().parseResult(shadow.resultCode, shadow.resultIntent) as CropResultHolder.Result.Success
        assertEquals(CropResultHolder.Request.Origin.PictureSelector, result.origin)
        assertEquals(1, result.items.size)
        assertEquals(p.path, result.items[0].sourcePath)
        val bytes = File(result.items[0].outputPath!!).readBytes()
        val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // MEDIUM is 321 by 148
        assertEquals(321f / 148f, bmp.width.toFloat() / bmp.height, 0.05f)
    }
}
