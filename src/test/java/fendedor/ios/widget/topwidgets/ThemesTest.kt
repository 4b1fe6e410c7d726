package fendedor.ios.widget.topwidgets

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import fendedor.ios.widget.topwidgets.ui.activity.theme.widgets.ThemeWidgetsPreviewActivity
import themedto.ThemeAuthorDto
import themedto.ThemeLiteDto
import themedto.ThemeScreenshotDto
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.list.Cell
import app.theme.data.DownloadThemeUseCase
import app.theme.data.HomeThemeDataSource
import app.theme.data.HomeThemesFlow
import app.theme.data.RowCount
import app.theme.data.removeTheme
import endpoint.ThemeEndpoints
import entity.BlockAuthorEntity
import entity.UnlockItemEntity
import androidx.lifecycle.SavedStateHandle
import app.di.AppModuleHolder
import app.di.appModule
import content.ContentType
import dto.WidgetExtraData
import entity.WidgetEntity
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.ThemeIdUpdater
import fendedor.ios.widget.topwidgets.ui.activity.theme.widgets.ThemeWidgetsPreviewViewModel
import fendedor.ios.widget.topwidgets.ui.activity.theme.widgets.loadThemeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertFalse
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module
import app.subscription.WifiContext
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.BasicStyle
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.DownloadState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import model.Category
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.PreferenceStore
import store.BillingItem
import themeserver.ThemeServer
import java.io.File

/** Themes: list, preview and download, apply, against the stand-in theme server (stubs/theme-server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemesTest {
    private lateinit var server: ThemeServer
    private lateinit var context: Context
    private lateinit var db: ThemeDatabase

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        server = ThemeServer()
            .put("/spring", ThemeServer.themePackage("spring", "Spring", "Hot", 7L))
            .start()
        ThemeEndpoints.setBaseUrl(server.baseUrl())
        db = Room.inMemoryDatabaseBuilder(context, ThemeDatabase::class.java).build()
    }

    @After
    fun tearDown() {
        ThemeEndpoints.setBaseUrl(null)
        db.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun DownloadThemeUseCase.finalState(key: String): DownloadState = runBlocking {
        downloadTheme(key).first { it is DownloadState.DownloadSuccess || it is DownloadState.DownloadFailed }
    }

    private fun homeThemes(savedList: String?, blockedAuthors: List<Long> = emptyList()) = runBlocking {
        val prefs = PreferenceStore(context)
        if (savedList != null) prefs.putString("main_theme_data2", savedList)
        val source = HomeThemeDataSource(context, db, BillingItem(prefs))
        HomeThemesFlow(flowOf(blockedAuthors), source, RowCount.Row2).first()
    }

    private fun themeJson(key: String, author: Long) =
        """{"key":"$key","category":"c","name":"${key.uppercase()}","author":{"id":$author,"name":"a","avatar_uri":"u"},"screenshots":[]}"""

    /** Themes tab: the bundled list loads, grouped under its categories, two themes a row. */
    @Test
    fun themeListLoadsGroupedByCategory() {
        val (categories, cells) = homeThemes(null)
        assertEquals(listOf(Category.Hot, Category.Dark), categories)
        assertEquals(Cell.Title(Category.Hot), cells[0])
        val row = cells[1] as Cell.Themes2
        assertEquals(listOf("spring", "night"), listOf(row.theme1!!.dto.key, row.theme2!!.dto.key))
        assertEquals(true, row.theme1!!.autoPlay)
        assertEquals(Cell.Title(Category.Dark), cells[2])
        assertEquals(null, (cells[3] as Cell.Themes2).theme2)
    }

    /** The list kept in the settings (main_theme_data2) wins; an unknown group name counts as Hot; blocked authors drop out. */
    @Test
    fun savedThemeListAndBlockedAuthors() {
        val saved = """[{"name":"Anime","themes":[${themeJson("a1", 1)},${themeJson("a2", 2)},${themeJson("a3", 1)}]},""" +
            """{"name":"Whatever","themes":[${themeJson("w1", 3)}]}]"""
        val (categories, cells) = homeThemes(saved, blockedAuthors = listOf(1L))
        assertEquals(listOf(Category.Anime, Category.Hot), categories)
        assertEquals("a2", (cells[1] as Cell.Themes2).theme1!!.dto.key)
        assertEquals(4, cells.size)
    }

    /** An empty theme list gives no categories and no cells (the screen shows its empty state). */
    @Test
    fun emptyThemeList() {
        val (categories, cells) = homeThemes("[]")
        assertTrue(categories.isEmpty())
        assertTrue(cells.isEmpty())
    }

    /** Preview and download: the package is fetched from the theme server, unpacked and stored. */
    @Test
    fun downloadStoresThemeAndFiles() = runBlocking {
        val useCase = DownloadThemeUseCase(context, db, OkHttpClient())
        val state = useCase.finalState("spring")
        assertTrue("$state", state is DownloadState.DownloadSuccess)
        val themeId = (state as DownloadState.DownloadSuccess).themeId
        val theme = db.getThemeDao().findById(themeId)!!
        assertEquals("spring", theme.uniqueKey)
        assertEquals("Spring", theme.name)
        assertEquals(listOf("w1", "w2"), db.getSettingDao().observeByTheme(themeId).first().map { it.name })
        assertEquals(1, db.getThemeIconDao().deleteByThemeId(themeId))
        assertTrue(File(context.filesDir, "themes/spring/w1.png").isFile)
        assertEquals(1, server.hits("/spring"))
    }

    /** A theme the server does not have ends in DownloadFailed, and nothing is stored. */
    @Test
    fun downloadOfUnknownThemeFails() = runBlocking {
        val useCase = DownloadThemeUseCase(context, db, OkHttpClient())
        assertEquals(DownloadState.DownloadFailed, useCase.finalState("nope"))
        assertEquals(null, db.getThemeDao().findByUniqueKey("nope"))
    }

    /**
     * Apply (data side): an unpaid user's theme items are locked until an unlock_item row says
     * otherwise (a reward ad writes it); the row counts for its own theme only, and removing the
     * theme clears them.
     */
    @Test
    fun unlockedItemsArePerTheme() = runBlocking {
        val dao = db.getUnlockItemDao()
        assertTrue(dao.getUnlockItems(1L).first().isEmpty())
        dao.insert(UnlockItemEntity(key = "w1", themeId = 1L, type = ContentType.Wallpaper))
        assertEquals(listOf("w1" to ContentType.Wallpaper), dao.getUnlockItems(1L).first().map { it.key to it.type })
        assertTrue(dao.getUnlockItems(2L).first().isEmpty())
        assertEquals(1, dao.deleteByTheme(1L))
        assertTrue(dao.getUnlockItems(1L).first().isEmpty())
    }

    /** Blocking an author (theme preview's "block") drops their themes from the Themes list. */
    @Test
    fun blockedAuthorLeavesThemeList() = runBlocking {
        db.getBlockAuthorDao().insert(BlockAuthorEntity(authorId = 8L))
        val blocked = db.getBlockAuthorDao().getAuthors().first()
        val (_, cells) = homeThemes(null, blockedAuthors = blocked)
        val keys = cells.filterIsInstance<Cell.Themes2>().flatMap { listOfNotNull(it.theme1, it.theme2) }.map { it.dto.key }
        assertEquals(listOf("spring", "ink"), keys)
    }

    /** The app's Koin modules as BaseApp starts them (app/support/StartupLambda), on in-memory databases. */
    private fun appKoin(): Koin {
        val widgets = Room.inMemoryDatabaseBuilder(context, WidgetRepo::class.java).allowMainThreadQueries().build()
        return startKoin {
            androidContext(context)
            modules(AppModuleHolder.appModule, appModule, module {
                single<WidgetRepo> { widgets }
                single<ThemeDatabase> { db }
                // The app's modules have no definition of it yet; GetDeviceStatusFlowUseCase needs it.
                single { WifiContext(get()) }
            })
        }.koin
    }

    private fun until(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what, condition())
    }

    private fun downloaded(key: String): Long =
        (DownloadThemeUseCase(context, db, OkHttpClient()).finalState(key) as DownloadState.DownloadSuccess).themeId

    /** Preview and add a theme widget: the theme's widget row becomes the preview, a photo widget of its picture. */
    @Test
    fun themeWidgetPreviewShowsTheThemesWidget() = runBlocking {
        val koin = appKoin()
        db.getWidgetDao().insertTransaction(
            arrayOf(WidgetEntity(id = 5L, name = "w", type = WidgetType.Photo, size = WidgetSize.SMALL, style = BasicStyle.DEFAULT, path = "spring/w1.png", themeId = 1L))
        )
        val vm = ThemeWidgetsPreviewViewModel(koin.get(), db, context, koin.get())
        vm.loadThemeData(5L)
        val state = vm.state.value
        val picture = "${context.filesDir}/themes/spring/w1.png"
        assertEquals(picture, state.photo)
        assertEquals(WidgetType.Photo, state.widgetType)
        assertEquals(WidgetSize.SMALL, state.widgetSize)
        assertEquals(picture, (state.extraData as WidgetExtraData.PhotoWidgetExtraData).photoList.single().path)
    }

    /**
     * Apply: the setup model lists the downloaded theme's wallpapers; the user stays unpaid and nothing
     * is unlocked until an unlock row is written (what a finished reward ad does).
     */
    @Test
    fun setupListsTheThemeLockedForAnUnpaidUser() = runBlocking {
        val koin = appKoin()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val themeId = downloaded("spring")
        val vm = SyneNoViewModel(SavedStateHandle(), context, scope, koin.get(), db, koin.get(), koin.get(), koin.get(), koin.get())
        ThemeIdUpdater(vm, themeId).invoke(this)
        until("the wallpapers are listed") { vm.state.value.wallpapers.map { it.name } == listOf("w1", "w2") }
        assertEquals("Spring", vm.state.value.themeName)
        assertFalse(vm.state.value.isVip)
        assertTrue(vm.state.value.unlockItems.isEmpty())
        vm.unlockItems(ContentType.Wallpaper, "w1")
        until("w1 is unlocked") { vm.state.value.unlockItems.map { it.key } == listOf("w1") }
        scope.cancel()
    }

    /** Remove (the My tab's delete, off the main thread as MyViewModel runs it): the theme's rows and folder go. */
    @Test
    fun removeThemeDeletesItsRowsAndFolder() = runBlocking {
        val koin = appKoin()
        val themeId = downloaded("spring")
        withContext(Dispatchers.IO) { flow<Unit> { removeTheme(koin.get(), "spring") }.collect {} }
        assertEquals(null, db.getThemeDao().findById(themeId))
        assertEquals(0, db.getThemeIconDao().deleteByThemeId(themeId))
        assertFalse(File(context.filesDir, "themes/spring").exists())
    }
}

/** Records what the app gives WallpaperManager (Robolectric's own shadow needs an SDK 36 class this SDK 35 host lacks). */
@org.robolectric.annotation.Implements(android.app.WallpaperManager::class)
class RecordingWallpaperManager {
    companion object {
        val set = mutableMapOf<Int, Int>()
    }

    @org.robolectric.annotation.Implementation
    fun setStream(stream: java.io.InputStream, visibleCrop: android.graphics.Rect?, allowBackup: Boolean, which: Int): Int {
        set[which] = stream.readBytes().size
        return which
    }
}

/**
 * Themes through the screens, with the manifest's BaseApp starting Koin as on a device:
 * the preview downloads from the stand-in theme server and opens the setup; the setup screen
 * (SyneNoActivity) applies wallpaper, icon and widget, and keeps locked items locked for an unpaid user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWallpaperManager::class])
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ThemesActivityTest {
    private lateinit var server: ThemeServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val themes get() = org.koin.core.context.GlobalContext.get().get<ThemeDatabase>()

    @Before
    fun setUp() {
        resetComposeStatics()
        server = ThemeServer().put("/spring", ThemeServer.themePackage("spring", "Spring", "Hot", 7L))
            .put("/spring/s1.png", ThemeServer.png()).start()
        ThemeEndpoints.setBaseUrl(server.baseUrl())
        RecordingWallpaperManager.set.clear()
    }

    @After
    fun tearDown() {
        ThemeEndpoints.setBaseUrl(null)
        server.close()
        org.koin.core.context.stopKoin()
        resetComposeStatics()
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun idle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        org.robolectric.Robolectric.flushForegroundThreadScheduler()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var met = done()
        while (!met && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
            met = done()
        }
        assertTrue(what, met)
    }

    private fun nodes(view: android.view.View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        out.add(node)
        node.children.forEach { collect(it, out) }
    }

    private fun texts(root: android.view.View) =
        nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun descriptions(root: android.view.View) =
        nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun click(root: android.view.View, text: String) {
        var target: SemanticsNode? = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun download(): Long = runBlocking {
        (DownloadThemeUseCase(app, themes, OkHttpClient()).downloadTheme("spring")
            .first { it is DownloadState.DownloadSuccess || it is DownloadState.DownloadFailed } as DownloadState.DownloadSuccess).themeId
    }

    private lateinit var controller: org.robolectric.android.controller.ActivityController<SyneNoActivity>

    private fun setup(themeId: Long): SyneNoActivity {
        val intent = Intent(app, SyneNoActivity::class.java).putExtra(SyneNoActivity.EXTRA_THEME_ID, themeId)
        controller = org.robolectric.Robolectric.buildActivity(SyneNoActivity::class.java, intent).setup()
        shows("w1")
        return controller.get()
    }

    /**
     * Waits until the setup screen shows [text]. Compose under Robolectric may miss a state change
     * that arrives from a background thread in a later test of the same sandbox; the screen is then
     * recreated once (its view model and state survive), as a rotation would do.
     */
    private fun shows(text: String) {
        val deadline = System.currentTimeMillis() + 3_000
        while (text !in texts(controller.get().window.decorView) && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        if (text !in texts(controller.get().window.decorView)) {
            controller.recreate()
            idle()
        }
        assertTrue(texts(controller.get().window.decorView).toString(), text in texts(controller.get().window.decorView))
    }

    private fun unlocked(themeId: Long, vararg items: Pair<String, ContentType>) = runBlocking {
        items.forEach { (key, type) -> themes.getUnlockItemDao().insert(UnlockItemEntity(key = key, themeId = themeId, type = type)) }
    }

    /** Preview and download: the Download button fetches the theme and moves on to its setup screen. */
    @Test
    fun previewDownloadsTheThemeAndOpensItsSetup() {
        val lite = ThemeLiteDto("spring", "Hot", "Spring", ThemeAuthorDto(7L, "Author", "avatar.png"),
            listOf(ThemeScreenshotDto("s1", "spring/s1.png", "spring/s1_blur.png")))
        val intent = Intent(app, ThemePreviewActivity::class.java).putExtra("theme_lite", lite)
        val activity = org.robolectric.Robolectric.buildActivity(ThemePreviewActivity::class.java, intent).setup().get()
        idle()
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Spring", "Download")))

        click(activity.window.decorView, app.getString(R.string.theme_preview_download))
        var next: Intent? = null
        idleUntil("the setup screen is started") { next = shadowOf(activity).nextStartedActivity; next != null }
        val themeId = runBlocking { themes.getThemeDao().findByUniqueKey("spring") }!!.id
        assertEquals(SyneNoActivity::class.java.name, next!!.component?.className)
        assertEquals(themeId, next!!.getLongExtra(SyneNoActivity.EXTRA_THEME_ID, 0L))
        assertTrue(activity.isFinishing)
    }

    /** Back while a theme downloads asks first: the dialog offers to keep downloading or leave, and leaving closes the preview. */
    @Test
    fun backDuringADownloadAsksBeforeLeaving() {
        val lite = ThemeLiteDto("spring", "Hot", "Spring", ThemeAuthorDto(7L, "Author", "avatar.png"), emptyList())
        val intent = Intent(app, ThemePreviewActivity::class.java).putExtra("theme_lite", lite)
        val activity = org.robolectric.Robolectric.buildActivity(ThemePreviewActivity::class.java, intent).setup().get()
        activity.viewModel.updateDownloadState(DownloadState.Downloading(40))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView
        assertTrue(texts(dialog).containsAll(listOf(app.getString(R.string.theme_downloading_continue), app.getString(R.string.theme_downloading_leave))))
        assertFalse(activity.isFinishing)
        click(dialog, app.getString(R.string.theme_downloading_leave))
        idleUntil("the preview closes") { activity.isFinishing }
    }

    /** Apply, unpaid: every item is behind the reward ad; the ad loads nothing, so they stay locked. */
    @Test
    fun setupKeepsItemsLockedWhenTheRewardAdLoadsNothing() {
        val activity = setup(download())
        val root = activity.window.decorView
        assertEquals(listOf("Unlock", "Unlock"), texts(root).filter { it == "Unlock" || it == "Install" })

        click(root, "Unlock")
        idleUntil("the failed reward ad switches the reward off again") {
            activity.rewardStateJob != null && !activity.viewModel.uiState.value.isRewardAdInProgress
        }
        assertTrue(activity.viewModel.uiState.value.unlockItems.isEmpty())
        assertEquals(listOf("Unlock", "Unlock"), texts(root).filter { it == "Unlock" || it == "Install" })
    }

    /** Apply a wallpaper: an unlocked wallpaper goes through the chooser sheet to WallpaperManager. */
    @Test
    fun setupSetsTheUnlockedWallpaperOnTheHomeScreen() {
        val themeId = download()
        unlocked(themeId, "w1" to ContentType.Wallpaper)
        setup(themeId)
        shows("Install")
        val activity = controller.get()

        click(activity.window.decorView, "Install")
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView
        idleUntil("the chooser shows") { app.getString(R.string.theme_wallpaper_home_screen) in texts(sheet) }
        click(sheet, app.getString(R.string.theme_wallpaper_home_screen))
        idleUntil("the wallpaper is set") { RecordingWallpaperManager.set.isNotEmpty() }

        assertEquals(setOf(android.app.WallpaperManager.FLAG_SYSTEM), RecordingWallpaperManager.set.keys)
        assertEquals(ThemeServer.png().size, RecordingWallpaperManager.set[android.app.WallpaperManager.FLAG_SYSTEM])
        assertEquals(1, activity.uspPrefs.prefs.getInt(0, "v1_usp_tnowi"))
    }

    /** Apply an icon and a widget: the icon is pinned as a shortcut, the widget opens its theme widget preview. */
    @Test
    fun setupPinsTheIconAndOpensTheThemeWidget() {
        val themeId = download()
        runBlocking {
            themes.getWidgetDao().insertTransaction(arrayOf(WidgetEntity(id = 5L, name = "photo", type = WidgetType.Photo,
                size = WidgetSize.SMALL, style = BasicStyle.DEFAULT, path = "spring/w1.png", themeId = themeId)))
        }
        unlocked(themeId, "com.android.chrome" to ContentType.Icon, "photo" to ContentType.Widget)
        setup(themeId)
        val root = controller.get().window.decorView

        click(root, "Icon")
        shows("Chrome")
        click(controller.get().window.decorView, "Install")
        val shortcuts = app.getSystemService(android.content.pm.ShortcutManager::class.java)!!
        idleUntil("the icon is pinned") { shortcuts.pinnedShortcuts.isNotEmpty() }
        assertTrue(shortcuts.pinnedShortcuts.single().id.startsWith("${themeId}com.android.chrome"))

        click(controller.get().window.decorView, "Widget")
        shows("photo")
        click(controller.get().window.decorView, "Install")
        var next: Intent? = null
        idleUntil("the theme widget preview is started") { next = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ThemeWidgetsPreviewActivity::class.java.name }; next != null }
        assertEquals(ThemeWidgetsPreviewActivity::class.java.name, next!!.component?.className)
        assertEquals(5L, next!!.getLongExtra("etwid", 0L))

        // The theme widget preview shows the widget and adds it: a photo widget of the theme widget.
        val preview = org.robolectric.Robolectric.buildActivity(ThemeWidgetsPreviewActivity::class.java, next).setup().get()
        idle()
        assertEquals(listOf(app.getString(R.string.add_widget), "Photo"), texts(preview.window.decorView))
        click(preview.window.decorView, app.getString(R.string.add_widget))
        val widgets = org.koin.core.context.GlobalContext.get().get<WidgetRepo>()
        idleUntil("the widget is saved") { runBlocking { widgets.myWidgetDao().getAll() }.isNotEmpty() }
        val added = runBlocking { widgets.myWidgetDao().getAll() }.single()
        assertEquals(WidgetType.Photo, added.type)
        assertEquals("5", added.themeWidgetId)
    }

    /**
     * Pro badge: with the setup's subscribe switch on, an unpaid user sees "Get all" with its pro
     * tag while an item is still locked; once every wallpaper, icon and widget is unlocked it goes.
     */
    @Test
    fun getAllWithItsProTagShowsOnlyWhileItemsAreLocked() {
        val themeId = download()
        setup(themeId)
        controller.get().viewModel.uiState.update { it.copy(isSubscribeEnabled = true) }
        shows(app.getString(R.string.get_all))
        assertTrue("pro tag" in descriptions(controller.get().window.decorView))

        unlocked(themeId, "w1" to ContentType.Wallpaper, "w2" to ContentType.Wallpaper,
            "com.android.chrome" to ContentType.Icon, "Photo" to ContentType.Widget)
        idleUntil("every item is unlocked") { controller.get().viewModel.uiState.value.unlockItems.size == 4 }
        idle()
        assertFalse(app.getString(R.string.get_all) in texts(controller.get().window.decorView))
    }
}
