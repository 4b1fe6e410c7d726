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
import entity.AddressEntity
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

/**
 * Weather widget area (issue 6): the address database the city search of the weather editor
 * reads, and the worker that downloads it.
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
}
