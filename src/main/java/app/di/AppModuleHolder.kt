/*
 * Declares the application-wide Koin module: a CoroutineScope from CoreServiceDefinition plus
 * services whose constructor arguments are resolved with get() by their parameter types. Each
 * single is built once per Koin container on first resolution, and every later lookup receives
 * that same object.
 */
package app.di

import android.appwidget.AppWidgetManager
import androidx.work.WorkManager
import data.StyleRepository
import kotlinx.coroutines.CoroutineScope
import manager.ActivityTracker
import manager.AddressDbDownloader
import manager.HomeRepository
import manager.ImageRepository
import manager.WidgetClickBinder
import manager.WidgetDistanceUploader
import manager.WidgetRepository
import org.koin.core.module.Module
import preferences.PreferenceStore
import store.BillingItem
import prefs.DataStoreManager
import update.UpdateManager

object AppModuleHolder {
    @JvmField
    val appModule: Module = Module(false).apply {
        // Registered through the shared definition object rather than a lambda block; the explicit
        // CoroutineScope type argument is the type that MyViewModelDefinition and
        // WidgetPresenterDefinition look up.
        single<CoroutineScope>(definition = CoreServiceDefinition.instance)
        // What the application itself injects at start; each is app-wide.
        single { PreferenceStore.get(get()) }
        single { DataStoreManager(get()) }
        single { WorkManager.getInstance(get()) }
        single { AppWidgetManager.getInstance(get()) }
        single { ActivityTracker(get()) }
        single { ImageRepository(get()) }
        single { HomeRepository() }
        single { StyleRepository() }
        single { WidgetRepository(get()) }
        single { AddressDbDownloader(get()) }
        // Each get() is resolved by the type of its constructor parameter, in argument order; if
        // any of those types has no definition in the loaded modules, resolution throws when this
        // single is first built.
        single { WidgetClickBinder(get(), get(), get()) }
        single { WidgetDistanceUploader(get(), get(), get(), get()) }
        single { UpdateManager.getInstance() }
        single { BillingItem(get()) }
    }
}
