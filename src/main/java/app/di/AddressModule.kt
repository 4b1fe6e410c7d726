/*
 * Declares a Koin module that binds the widget repository, two address Room databases and the
 * theme data layer. One file, the database path for DB_FILE_NAME, is shared by the on-disk address
 * database and by the unqualified AddressRepo factory. That factory checks the file on every
 * resolution, so consumers get the file-backed database once it exists and the seeded in-memory
 * one before that. The theme bindings resolve each constructor argument by type through get().
 */
package app.di

import androidx.room.Room
import fendedor.ios.widget.topwidgets.data.address.AddressRepo
import app.address.AddressRepository
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import entity.AddressEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import app.theme.data.DownloadThemeUseCase
import app.theme.data.HomeThemeDataSource
import app.theme.data.ThemeDataSource
import app.theme.data.ThemeMapper
import okhttp3.OkHttpClient

val addressModule = module {

    // Koin hands the definition its scope and the parameters passed at get() time, and both are
    // forwarded.
    single<WidgetRepo> { WidgetRepoProvider(this, it) }

    val DB_FILE_NAME = "address-db2"

    // A single, so the File object is created once, but exists() is still asked anew on each
    // AddressRepo factory call.
    single<File>(named("address-db-file2")) { androidContext().getDatabasePath(DB_FILE_NAME) }

    single<AddressRepo> (named("address-db-online2")) {
        // get() supplies the Android Context; the name must match DB_FILE_NAME so the database and
        // the checked file are the same path.
        Room.databaseBuilder(get(), AddressRepo::class.java, DB_FILE_NAME).apply {
            // Room prepopulates from this file only when it first creates the database.
            createFromFile(get<File>(named("address-db-file2")))
        }.build()
    }

    // Being a single, the seeding below runs once, at first resolution.
    single<AddressRepo> (named("address-db-in-memory2")) {
        // The inserts run in this resolved scope, so build() returns before any row is written.
        val scope = get<CoroutineScope>()
        // Seeds the in-memory database with a default set of cities
        Room.inMemoryDatabaseBuilder(get(), AddressRepo::class.java).build().also {
            // Callers reading right after resolution may see fewer than the nine rows, inserted in
            // rank order 1 to 9.
            scope.launch {
                it.getAddressDao().insert(AddressEntity(population = 5128581, countryCode = "US", cityName = "New York City", latitude = "40.714272", longitude = "-74.005966", rank = 1))
                it.getAddressDao().insert(AddressEntity(population = 1261481, countryCode = "IN", cityName = "New Delhi", latitude = "28.61282", longitude = "77.23114", rank = 2))
                it.getAddressDao().insert(AddressEntity(population = 1642911, countryCode = "ID", cityName = "Jakarta", latitude = "-6.21462", longitude = "106.845131", rank = 3))
                it.getAddressDao().insert(AddressEntity(population = 1275339, countryCode = "IN", cityName = "Mumbai", latitude = "19.01441", longitude = "72.847939", rank = 4))
                it.getAddressDao().insert(AddressEntity(population = 1185241, countryCode = "BD", cityName = "Dhaka", latitude = "23.7806365", longitude = "90.4192817", rank = 5))
                it.getAddressDao().insert(AddressEntity(population = 3448439, countryCode = "BR", cityName = "São Paulo", latitude = "-23.547501", longitude = "-46.636108", rank = 6))
                it.getAddressDao().insert(AddressEntity(population = 3530597, countryCode = "MX", cityName = "Mexico City", latitude = "19.428471", longitude = "-99.127663", rank = 7))
                it.getAddressDao().insert(AddressEntity(population = 360630, countryCode = "EG", cityName = "Cairo", latitude = "30.06263", longitude = "31.24967", rank = 8))
                it.getAddressDao().insert(AddressEntity(population = 1850147, countryCode = "JP", cityName = "Tokyo", latitude = "35.689499", longitude = "139.691711", rank = 9))
            }
        }
    }

    // Uses the file-backed database when its file exists, the in-memory one otherwise
    factory<AddressRepo> { if (get<File>(named("address-db-file2")).exists()) get<AddressRepo>(named("address-db-online2")) else get<AddressRepo>(named("address-db-in-memory2")) }

    // The city search of the weather editor pages this repository.
    factory<AddressRepository>(null, AddressRepoFactory(2))

    // The theme database and what reads it (themes area); the theme client is a plain OkHttpClient.
    single<ThemeDatabase> { Room.databaseBuilder(get(), ThemeDatabase::class.java, "theme-db").build() }
    // One shared client for every theme class that asks for OkHttpClient.
    single { OkHttpClient() }
    // Factory, so each injection gets a new use case, unlike the two singleton data sources below.
    factory { DownloadThemeUseCase(get(), get(), get()) }
    single { HomeThemeDataSource(get(), get(), get()) }
    single { ThemeDataSource(get(), get(), get()) }
    factory { ThemeMapper(get()) }
}
