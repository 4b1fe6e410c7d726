package app.di

import android.appwidget.AppWidgetManager
import app.billing.BillingRepo
import clock.ClockSource
import app.consent.RatingManager
import datastore.DataStoreHelper
import app.widget.domain.AddOrUpdateMyWidgetUseCase
import app.widget.domain.AppContextHolder
import app.widget.domain.AppContextHolder2
import app.widget.domain.AppLifecycleFlowUseCase
import app.widget.domain.CacheClearTrigger
import domain.ContextHolder
import app.widget.domain.ContextHolder2
import app.widget.domain.ContextHolder3
import app.widget.domain.ContextWrapper2
import app.widget.domain.CopyPhotoUseCase
import app.widget.domain.CropPreferences
import app.widget.domain.DeviceQuirks
import domain.FriendTrackerUseCase
import app.widget.domain.GenerateBitmap
import app.widget.domain.GetDeviceStatusFlowUseCase
import app.widget.domain.HomeDataSource
import app.widget.domain.LocationSource
import app.widget.domain.MyWidgetUpdater
import app.widget.domain.NetworkChecker
import app.widget.domain.PhotoCopyDeps
import app.widget.domain.PinScopeHolder
import app.widget.domain.PinShortcutUseCase
import domain.PinStateUseCase
import app.widget.domain.PinWidgetParams
import app.widget.domain.PinWidgetSupportUseCase
import app.widget.domain.PinWidgetUseCase
import app.widget.domain.SimDataChecker
import app.widget.domain.SoftDeleteAppWidget
import app.widget.domain.SoftDeleteMyWidgetUseCase
import app.widget.domain.StreamCopier
import app.widget.domain.StringPrefReader
import app.widget.domain.TimeChangedFlowUseCase
import app.widget.domain.TimeTickDispatcher
import app.widget.domain.ToggleBluetoothUseCase
import app.widget.domain.TorchUseCaseDeps
import app.widget.domain.WallpaperSetter
import app.widget.domain.WidgetByIdUseCase
import domain.WidgetInfoProvider
import domain.WidgetQueryUseCase
import app.widget.domain.WidgetRepositoryHolder
import app.widget.domain.WidgetUpdateContext
import app.widget.domain.WidgetUpdater
import app.widget.domain.XPanelUpdateUseCase
import app.eventbus.EventBus
import app.friends.FriendStateStore
import home.HomeViewModel
import map.MapStateHolder
import org.koin.core.module.Module
import org.koin.core.module.dsl.withOptions
import preview.PreviewBgDrawableMapper
import preview.PreviewController
import purchase.BillingItem
import purchase.BillingProduct
import app.network.ServiceContainer
import app.widget.remote.WidgetRemoteSource
import settings.SettingsRepo
import app.storage.UspPrefs
import app.subscription.AirplaneContext
import app.subscription.BatteryContext
import app.subscription.BluetoothContext
import subscription.ConnectivityContext
import app.subscription.LocationContext
import app.subscription.TelephonyDataStateUseCase
import app.subscription.TimeUseCase
import app.subscription.TorchContext
import app.upgrade2.UpgradeCheckerManager2
import app.weather.WeatherRepoAdapter

/**
 * Order here does not matter: Koin resolves each definition by type when it is requested, not when
 * it is registered.
 */
internal fun Module.runModuleDefinition() {
    // get() resolves a Context from the graph, so an Android context must be supplied when Koin
    // starts, or the first request throws.
    single { AppWidgetManager.getInstance(get()) }
    // Each single is built on first request and then shared for the life of the Koin container, so
    // any state it holds is app-wide.
    single { ClockSource() }
    single { EventBus() }
    single { UpgradeCheckerManager2() }
    single { BillingRepo(get(), get()) }
    single { FriendStateStore() }
    single { UspPrefs(get()) }
    single { BillingItem() }
    single { GetDeviceStatusFlowUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { TimeChangedFlowUseCase(get(), get()) }
    single { WidgetUpdater(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { XPanelUpdateUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { RatingManager(get(), get(), get()) }
    single { AppLifecycleFlowUseCase(get()) }

    // Factories build a new instance on every request, so callers never share state through these
    // objects.
    factory { BillingProduct() } withOptions { }

    factory { AddOrUpdateMyWidgetUseCase(get()) }
    factory { CopyPhotoUseCase(get()) }
    factory { PhotoCopyDeps(get(), get()) }
    factory { StreamCopier() }
    factory { GenerateBitmap(get(), get()) }
    factory { PinScopeHolder(get(), get(), get()) }
    factory { ContextHolder() }
    factory { ContextHolder2(get()) }
    factory { LocationSource(get()) }
    factory { WidgetByIdUseCase(get()) }
    factory { AppContextHolder(get()) }
    factory { PinStateUseCase() }
    factory { StringPrefReader(get()) }
    factory { PreviewBgDrawableMapper() }
    factory { PreviewController() }
    factory { WeatherRepoAdapter(get(), get()) }
    factory { DeviceQuirks() }
    factory { PinWidgetSupportUseCase(get(), get(), get()) }
    factory { SoftDeleteAppWidget(get(), get(), get()) }
    factory { SoftDeleteMyWidgetUseCase(get(), get(), get()) }
    factory { TorchUseCaseDeps() }
    // Built by a function object instead of a lambda; it resolves Context and CoroutineScope from
    // the requesting scope, so both must be resolvable there.
    factory<ToggleBluetoothUseCase>(definition = WidgetDataFactory())
    factory { CacheClearTrigger(get(), get(), get()) }
    factory { PinWidgetUseCase(get(), get(), get(), get(), get(), get(), get()) }
    factory { PinWidgetParams() }
    factory { WidgetRepositoryHolder(get()) }
    factory { WidgetInfoProvider() }
    factory { MapStateHolder() }
    factory { LocationContext(get()) }
    factory { WidgetUpdateContext(get(), get(), get(), get()) }
    factory { MyWidgetUpdater(get(), get(), get()) }
    factory { CropPreferences() }
    factory { SimDataChecker(get()) }
    factory { AirplaneContext(get()) }
    factory { BatteryContext(get()) }
    factory { BluetoothContext(get()) }
    factory { TelephonyDataStateUseCase(get(), get(), get()) }
    factory { TimeUseCase(get(), get()) }
    factory { TorchContext(get()) }
    factory { NetworkChecker(get()) }
    factory { ConnectivityContext() }
    factory { WidgetRemoteSource(get()) }
    factory { ServiceContainer(get(), get(), get(), get()) }
    factory { ContextHolder3(get()) }
    factory { AppContextHolder2(get()) }
    factory { FriendTrackerUseCase() }
    factory { SettingsRepo() }

    // As a factory, every request returns a fresh HomeViewModel; this definition does not tie it
    // to any lifecycle owner.
    factory { HomeViewModel() } withOptions { }

    factory { DataStoreHelper() }
    factory { WallpaperSetter(get()) }
    factory { PinShortcutUseCase(get(), get(), get()) }
    factory { HomeDataSource(get(), get()) }
    factory { ContextWrapper2(get()) }
    factory { TimeTickDispatcher(get()) }
    factory { WidgetQueryUseCase() }
}
