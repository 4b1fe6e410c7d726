package fendedor.ios.widget.topwidgets

import android.content.Context
import android.os.Environment
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.address.AddressRepository
import app.di.addressModule
import app.weather.GetCurrentWeatherUseCase
import app.weather.GetDailyWeatherUseCase
import app.weather.GetHourlyWeatherUseCase
import app.weather.GetWeatherInfoUseCase
import app.weather.widget.formatUtcOffset
import app.widget.domain.addressLookup
import entity.AddressEntity
import entity.WidgetEntity
import android.content.Intent
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import weather.dto.Coordinate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import fendedor.ios.widget.topwidgets.data.address.AddressRepo
import fendedor.ios.widget.topwidgets.work.DownloadAddressDbWorker
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.Manifest
import android.app.Application
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import app.event.mapper.EventMapper
import app.jalrerex.AppWidgetEntity
import app.jalrerex.WeatherInfoEntity
import app.permission.CitiesBottomSheet
import app.permission.PreviewHolder
import app.storage.DefaultCities
import app.weather.UpdateWeatherInfoPeriodUseCase
import app.weather.UpdateWeatherInvokeCoroutine
import dto.MyWidgetDto
import dto.WidgetExtraData.WeatherWidgetExtraData
import dto.appJson
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel.LocatingStatus
import java.time.OffsetDateTime
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import weather.dto.WeatherUnit
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.WeatherStyle

/**
 * Weather widget area: the address database the city search of the weather editor
 * reads, the worker that downloads it, the editor itself (search, location, unit, save, the
 * rewarded-ad gate) and the periodic weather refresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeatherTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private var repo: AddressRepo? = null

    @After
    fun tearDown() {
        repo?.close()
        org.koin.core.context.stopKoin()
        resetComposeStatics()
        // BaseApp's start (the editor tests) leaves these behind.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The in-memory address database, seeded as AddressModule seeds it when "address-db2" is missing. */
    private fun seededRepo(): AddressRepo = Room.inMemoryDatabaseBuilder(context, AddressRepo::class.java)
        .build().also { repo = it }.also { db ->
            runBlocking {
                db.getAddressDao().insert(AddressEntity(population = 5128581, countryCode = "US", cityName = "New York City", latitude = "40.714272", longitude = "-74.005966", rank = 1))
                db.getAddressDao().insert(AddressEntity(population = 1261481, countryCode = "IN", cityName = "New Delhi", latitude = "28.61282", longitude = "77.23114", rank = 2))
                db.getAddressDao().insert(AddressEntity(population = 360630, countryCode = "EG", cityName = "Cairo", latitude = "30.06263", longitude = "31.24967", rank = 8))
                db.getAddressDao().insert(AddressEntity(population = 1850147, countryCode = "JP", cityName = "Tokyo", latitude = "35.689499", longitude = "139.691711", rank = 9))
            }
        }

    @Test
    fun searchCityInAddressDatabase() = runBlocking {
        val dao = seededRepo().getAddressDao()
        // Search by part of the name, ignoring ASCII case (SQLite LIKE).
        val tokyo = dao.searchByName("tok", 20, 0)
        assertEquals(listOf("Tokyo"), tokyo.map { it.name })
        assertEquals("JP", tokyo.single().country)
        assertEquals("35.689499", tokyo.single().latitude)
        assertEquals(listOf("New York City", "New Delhi"), dao.searchByName("new", 20, 0).map { it.name })
        assertTrue(dao.searchByName("Atlantis", 20, 0).isEmpty())
    }

    @Test
    fun emptySearchListsCitiesByPriority() = runBlocking {
        val dao = seededRepo().getAddressDao()
        // An empty word matches every city; the unsearched list pages by priority (rank).
        assertEquals(4, dao.searchByName("", 20, 0).size)
        assertEquals(listOf("New York City", "New Delhi"), dao.getPage(0, 2).map { it.name })
        assertEquals(listOf("Cairo", "Tokyo"), dao.getPage(1, 2).map { it.name })
    }

    @Test
    fun addressDbDownloadFailsWithHiddenUrl() = runBlocking {
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() },
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() },
        )
        val result = DownloadAddressDbWorker(context, params).doWork()
        // The download address stays hidden (network.UrlUtils gives back ""), so the request fails
        // and the worker takes its own failure path; no zip is left behind.
        assertEquals(ListenableWorker.Result.failure(), result)
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        assertFalse(File(dir, "address-db2.zip").exists())
        assertFalse(File(dir, "address-db2").exists())
    }

    /** The unpacking behind the digest check: an archive whose database sits in its folder, with the folder's entry. */
    @Test
    fun addressDbArchiveUnpacksIntoItsFolder() {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val zip = File(context.cacheDir, "address-db2.zip")
        java.util.zip.ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(java.util.zip.ZipEntry("address-db2/"))
            out.putNextEntry(java.util.zip.ZipEntry("address-db2/address.db"))
            out.write("cities".toByteArray())
        }
        val worker = DownloadAddressDbWorker(context, WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() },
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() },
        ))
        DownloadAddressDbWorker::class.java.getDeclaredMethod("unzip", File::class.java)
            .apply { isAccessible = true }.invoke(worker, zip)
        assertEquals("cities", File(dir, "address-db2/address.db").readText())
    }

    @Test
    fun weatherUseCasesRunToTheirErrorPathWithHiddenServer() = runBlocking {
        val useCase = weatherInfo()
        var failure: Throwable? = null
        // Current, hourly and daily weather of a city from the address database. The server
        // address (StringDecoder) and the request cipher keys (SignatureCipher) stay hidden, so the
        // request cannot be made and the flow ends in its error, as the editor's catch expects.
        val results = useCase(Coordinate("35.689499", "139.691711"), "Tokyo", null)
            .catch { failure = it }
            .toList()
        assertTrue(results.isEmpty())
        assertTrue(failure != null)
        // The same error path without a city name (device location): current weather first.
        failure = null
        useCase(Coordinate("35.689499", "139.691711"), null, null).catch { failure = it }.toList()
        assertTrue(failure != null)
    }

    @Test
    fun utcOffsetOfWeatherTimezone() {
        // The zone the forecast is trimmed in comes from the server's offset in seconds.
        assertEquals("+05:30", formatUtcOffset(19800))
        assertEquals("-03:30", formatUtcOffset(-12600))
        assertEquals("Z", formatUtcOffset(0))
        assertEquals("+09:00", weatherInfo().resolveZoneId(32400))
    }

    /**
     * The city search of the weather editor as the program wires it: addressModule picks the
     * in-memory database seeded with cities (no "address-db2" file has been downloaded), and
     * AddressRepository pages it for the typed word; an empty word lists the cities by rank.
     */
    @Test
    fun citySearchPagesTheSeededAddressDatabase() = runBlocking {
        val koin = startKoin {
            androidContext(context)
            modules(addressModule, module { single<CoroutineScope> { CoroutineScope(Dispatchers.IO) } })
        }.koin
        val search = koin.get<AddressRepository>()
        withTimeout(10_000) {
            while (firstPage(search.createCitySearchFlow("")).size < 9) kotlinx.coroutines.delay(20)
        }
        val all = firstPage(search.createCitySearchFlow(""))
        assertEquals("New York City", all.first().name)
        assertEquals("Tokyo", all.last().name)
        assertEquals(listOf("Tokyo"), firstPage(search.createCitySearchFlow("tok")).map { it.name })
        assertTrue(firstPage(search.createCitySearchFlow("Atlantis")).isEmpty())
    }

    /** The items of the first page a paging flow loads. */
    private suspend fun firstPage(flow: kotlinx.coroutines.flow.Flow<PagingData<AddressEntity>>): List<AddressEntity> {
        val presenter = object : PagingDataPresenter<AddressEntity>(Dispatchers.Default) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<AddressEntity>) {}
        }
        val job = CoroutineScope(Dispatchers.IO).launch { presenter.collectFrom(flow.first()) }
        // Every search here fits in one page, so the load ends with the end of pagination.
        withTimeout(10_000) {
            presenter.loadStateFlow.filterNotNull()
                .first { it.source.refresh is LoadState.NotLoading && it.source.append.endOfPaginationReached }
        }
        job.cancel()
        return presenter.snapshot().items
    }

    private fun weatherInfo() = GetWeatherInfoUseCase(
        GetCurrentWeatherUseCase(context), GetHourlyWeatherUseCase(context), GetDailyWeatherUseCase(context),
    )

    // ---- The weather editor and the refresh as the program runs them (BaseApp's Koin). ----

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @org.junit.Before
    fun setUp() = resetComposeStatics()

    /** Lets the main looper and the IO work run until [done], for at most ten seconds of real time. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // The clock moves on too, so debounces and frames (recomposition) come due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun nodes(view: View): List<SemanticsNode> {
        fun find(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return find(view)?.let { all(it.semanticsOwner.rootSemanticsNode) }.orEmpty()
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun shows(view: View, text: String) = nodes(view).any { text in it.texts() }

    /** Taps the clickable node that shows [text] (or holds it among its children). */
    private fun tap(view: View, text: String) {
        val node = nodes(view).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (text in n.texts() || n.children.any { text in it.texts() })
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun editor(): AddWeatherActivity =
        Robolectric.buildActivity(AddWeatherActivity::class.java).setup().get().also { idle() }

    private fun citySheet(activity: AddWeatherActivity): CitiesBottomSheet {
        tap(activity.window.decorView, "Tap to use your current location")
        return activity.supportFragmentManager.fragments.filterIsInstance<CitiesBottomSheet>().single()
    }

    /**
     * Add Weather: the location row opens the city sheet over the address database (the empty search
     * lists it by rank), a typed word narrows it, the tapped city and the chosen unit are saved.
     */
    @Test
    @Config(application = BaseApp::class)
    fun weatherEditorSearchesACityChoosesTheUnitAndSaves() {
        val activity = editor()
        val sheet = citySheet(activity)
        val sheetView = sheet.dialog!!.window!!.decorView
        until { shows(sheetView, "New York City, US") }
        sheet.updateSearchWord("tok")
        until { shows(sheetView, "Tokyo, JP") && !shows(sheetView, "New York City, US") }
        tap(sheetView, "Tokyo, JP")
        val state = activity.viewModel.uiState
        assertEquals("Tokyo", state.value.selectedCity?.cityName)
        assertTrue(shows(activity.window.decorView, "Tokyo, JP"))
        // The preview draws the widget of the chosen city off the main thread (GenerateBitmap).
        until { nodes(activity.window.decorView).any { "weather-bitmap" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        tap(activity.window.decorView, WeatherUnit.Imperial.label)
        assertEquals(WeatherUnit.Imperial, state.value.weatherUnit)
        // A reward (RewardAdStateHandler's OnReward) lets an unpaid user add the widget.
        activity.viewModel.onRewarded()
        idle()
        tap(activity.window.decorView, "Add widget")
        val repo = GlobalContext.get().get<WidgetRepo>()
        var saved: WeatherWidgetExtraData? = null
        until {
            val row = runBlocking { repo.myWidgetDao().getAll() }.firstOrNull { it.type == WidgetType.Weather }
            saved = row?.let { EventMapper.toDto(it).extraData as WeatherWidgetExtraData }
            saved != null
        }
        assertEquals("Tokyo", saved!!.coordinate.cityName)
        assertEquals(WeatherUnit.Imperial, saved!!.weatherUnit)
    }

    /**
     * Device location: with the permission granted and a network fix in Robolectric's location
     * service, the sheet's locate entry locates; the weather of the place cannot be fetched (hidden
     * server), so locating ends Failed and the row says so.
     */
    @Test
    @Config(application = BaseApp::class)
    fun weatherEditorLocatesTheDeviceAndFailsOnTheHiddenServer() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 35.6895; longitude = 139.6917 })
        val activity = editor()
        // The sheet's locate entry (CloseAction2 -> onClear), as the editor wires it.
        citySheet(activity).listener!!.onClear()
        until { activity.viewModel.uiState.value.locatingStatus == LocatingStatus.Failed }
        assertEquals(null, activity.viewModel.uiState.value.selectedCity)
        until { shows(activity.window.decorView, "Location failed. Tap to retry") }
    }

    /** A geocoder that answers with an error (no network) ends the address lookup with no address, so locating goes on. */
    @Test
    fun addressLookupEndsWhenTheGeocoderFails() = runBlocking {
        val geocoder = Geocoder(context).also { shadowOf(it).setErrorMessage("Service not available") }
        assertEquals(null, withTimeout(5_000) { geocoder.addressLookup(35.6895, 139.6917) })
    }

    /** A theme's weather widget on a zero background, its theme holding no wallpaper: the editor opens with none. */
    @Test
    @Config(application = BaseApp::class)
    fun themeWeatherWidgetWithoutWallpapersOpensTheEditor() {
        val themes = GlobalContext.get().get<ThemeDatabase>()
        runBlocking {
            themes.getWidgetDao().insertTransaction(arrayOf(WidgetEntity(id = 5, name = "Weather", type = WidgetType.Weather,
                size = WidgetSize.MEDIUM, style = WeatherStyle.Weather1, path = "w.png", config = "{\"background\":\"0\"}", themeId = 1)))
        }
        // A throw in the view model's collector would end the app; here it comes to this handler.
        var crash: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            val intent = Intent(context, AddWeatherActivity::class.java).putExtra("etwid", 5L)
            val activity = Robolectric.buildActivity(AddWeatherActivity::class.java, intent).setup().get()
            until { activity.viewModel.uiState.value.isThemeWidget }
            // The theme's wallpapers (none) come from a Room flow: a second lets them arrive.
            val end = System.currentTimeMillis() + 1_000
            until { System.currentTimeMillis() > end }
            assertEquals(null, crash)
            assertEquals(null, activity.viewModel.uiState.value.themeWallPaper)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
    }

    /** Weather behind the rewarded ad: unpaid, the stand-in ad loads nothing, the network error sheet shows, nothing is added. */
    @Test
    @Config(application = BaseApp::class)
    fun weatherAddForUnpaidUserEndsOnTheAdFailureSheet() {
        val activity = editor()
        val state = activity.viewModel.uiState.value
        assertFalse(state.isVip)
        assertTrue(state.isRewardAdEnabled)
        tap(activity.window.decorView, "Add widget")
        until { activity.supportFragmentManager.fragments.any { it is PreviewHolder } }
        assertFalse(activity.viewModel.uiState.value.isRewarded)
        assertFalse(activity.viewModel.uiState.value.isAdLoading)
        val repo = GlobalContext.get().get<WidgetRepo>()
        assertTrue(runBlocking { repo.myWidgetDao().getAll() }.none { it.type == WidgetType.Weather })
    }

    /** Runs delay() at once, so the refresh's 5-34 s spread does not hold the test. */
    @OptIn(InternalCoroutinesApi::class)
    private object NoDelay : CoroutineDispatcher(), Delay {
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
        override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) =
            continuation.resumeWith(Result.success(Unit))
    }

    /**
     * Periodic refresh (UpdateWeatherInfoPeriodUseCase, a time tick): a bound weather widget whose
     * weather is older than the interval is fetched again (the hidden server fails, the stored weather
     * stays); one updated within the interval is left alone.
     */
    @Test
    @Config(application = BaseApp::class)
    fun weatherRefreshFetchesOnlyExpiredWeather() = runBlocking {
        val koin = GlobalContext.get()
        val useCase = koin.get<UpdateWeatherInfoPeriodUseCase>()
        val repo = koin.get<WidgetRepo>()
        val d = DefaultCities.DEFAULT
        val extra = WeatherWidgetExtraData(d.city, WeatherUnit.Metric, d.currentWeather, d.hourlyWeather, d.dailyWeather)
        val json = appJson.encodeToString(WeatherWidgetExtraData.serializer(), extra)
        val id = repo.myWidgetDao().insert(EventMapper.toEntity(MyWidgetDto(id = 0, type = WidgetType.Weather, style = WeatherStyle.Weather1, size = WidgetSize.MEDIUM, extraData = extra)))
        repo.appWidgetDao().insert(AppWidgetEntity(id = 7, myWidgetId = id))
        val now = OffsetDateTime.now()
        repo.weatherInfoDao().insertAll(arrayOf(WeatherInfoEntity(1, extra.id, json, false, updateTime = now.minusHours(3))))
        ShadowLog.clear()
        withContext(NoDelay) { UpdateWeatherInvokeCoroutine(useCase)(now) }
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("start to update weather") })
        assertTrue(ShadowLog.getLogs().any { it.type == Log.ERROR })
        assertEquals(json, repo.weatherInfoDao().getByCityId(extra.id).single().extraData)

        repo.weatherInfoDao().upsertAll(repo.weatherInfoDao().getByCityId(extra.id).single().copy(updateTime = now.minusMinutes(10)))
        ShadowLog.clear()
        withContext(NoDelay) { UpdateWeatherInvokeCoroutine(useCase)(now) }
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("no need to update") })
        assertFalse(ShadowLog.getLogs().any { it.msg.contains("start to update weather") })
    }
}
