package app.di

import android.appwidget.AppWidgetManager
import app.billing.BillingRepo
import clock.ClockSource
import app.consent.RatingManager
// left out while absent: import datastore.DataStoreHelper
import app.widget.domain.AddOrUpdateMyWidgetUseCase
import app.widget.domain.AppContextHolder
import app.widget.domain.AppContextHolder2
import app.widget.domain.AppLifecycleFlowUseCase
import app.widget.domain.CacheClearTrigger
import app.widget.domain.ContextHolder
import app.widget.domain.ContextHolder2
import app.widget.domain.ContextHolder3
import app.widget.domain.ContextWrapper2
import app.widget.domain.CopyPhotoUseCase
import app.widget.domain.CropPreferences
import app.widget.domain.DeviceQuirks
// left out while absent: import domain.FriendTrackerUseCase
import app.widget.domain.GenerateBitmap
import app.widget.domain.GetDeviceStatusFlowUseCase
import app.widget.domain.HomeDataSource
import app.widget.domain.LocationSource
import app.haptic.HapticManager
import app.theme.data.ThemeDependencies
import app.widget.domain.MyWidgetUpdater
import app.widget.domain.NetworkChecker
import app.widget.domain.PhotoCopyDeps
import app.widget.domain.PinScopeHolder
import app.widget.domain.PinShortcutUseCase
// left out while absent: import domain.PinStateUseCase
// left out while absent: import app.widget.domain.PinWidgetParams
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
// left out while absent: import app.widget.domain.TorchUseCaseDeps
import app.widget.domain.WallpaperSetter
import app.widget.domain.WidgetByIdUseCase
// left out while absent: import domain.WidgetInfoProvider
// left out while absent: import domain.WidgetQueryUseCase
import app.widget.domain.WidgetRepositoryHolder
import app.widget.domain.WidgetUpdateContext
import app.widget.domain.WidgetUpdater
import app.widget.domain.XPanelUpdateUseCase
import app.eventbus.EventBus
import app.weather2.WeatherInfoDaoImpl
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import app.friends.FriendStateStore
import fendedor.ios.widget.topwidgets.ui.activity.main.HomeViewModel
// left out while absent: import map.MapStateHolder
import org.koin.core.module.Module
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.bind
import app.friend.FriendApi
import app.friend.FriendRepo
import http.ConnectionChecker
import cognito.CognitoHttpClient
import cognito.CredentialsStorage
import cognito.CognitoDeps
import app.api.ApiClient
import database.WidgetDatabase
import app.widget.domain.StorageInfoProvider
import storage.CacheSettings
// left out while absent: import preview.PreviewBgDrawableMapper
// left out while absent: import preview.PreviewController
import store.BillingItem
// left out while absent: import purchase.BillingProduct
import app.network.ServiceContainer
import app.widget.remote.WidgetRemoteSource
import settings.SettingsRepo
import app.storage.UspPrefs
import app.subscription.AirplaneContext
import app.subscription.BatteryContext
import app.subscription.BluetoothContext
// left out while absent: import subscription.ConnectivityContext
import app.subscription.LocationContext
import mapui.ImageLoader
import app.subscription.TelephonyDataStateUseCase
import app.subscription.TimeUseCase
import app.subscription.TorchContext
import app.subscription.WifiContext
import app.upgrade2.UpgradeCheckerManager2
// left out while excluded: import app.weather.WeatherRepoAdapter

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
    single { BillingItem(get()) }
    single { GetDeviceStatusFlowUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { TimeChangedFlowUseCase(get(), get()) }
    single { WidgetUpdater(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { XPanelUpdateUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { RatingManager(get(), get(), get()) }
    single { AppLifecycleFlowUseCase(get()) }

    // Factories build a new instance on every request, so callers never share state through these
    // objects.
    // left out while BillingProduct is absent: factory { BillingProduct() } withOptions { }

    factory { AddOrUpdateMyWidgetUseCase(get()) }
    factory { CopyPhotoUseCase(get()) }
    factory { PhotoCopyDeps(get<WidgetRepo>().weatherInfoDao() as WeatherInfoDaoImpl, get()) }
    factory { StreamCopier }
    factory { GenerateBitmap(get(), get()) }
    factory { PinScopeHolder(get(), get(), get()) }
    factory { ContextHolder(get()) }
    factory { ContextHolder2(get()) }
    factory { LocationSource(get()) }
    factory { WidgetByIdUseCase(get()) }
    factory { AppContextHolder(get()) }
    // left out while PinStateUseCase is absent: factory { PinStateUseCase() }
    factory { StringPrefReader(get()) }
    // left out while PreviewBgDrawableMapper is absent: factory { PreviewBgDrawableMapper() }
    // left out while PreviewController is absent: factory { PreviewController() }
    // left out while WeatherRepoAdapter is excluded: factory { WeatherRepoAdapter(get(), get()) }
    factory { DeviceQuirks }
    factory { PinWidgetSupportUseCase(get(), get(), get()) }
    factory { SoftDeleteAppWidget(get(), get(), get()) }
    factory { SoftDeleteMyWidgetUseCase(get(), get(), get()) }
    // left out while TorchUseCaseDeps is absent: factory { TorchUseCaseDeps() }
    // Built by a function object instead of a lambda; it resolves Context and CoroutineScope from
    // the requesting scope, so both must be resolvable there.
    factory<ToggleBluetoothUseCase>(definition = WidgetDataFactory())
    factory { CacheClearTrigger(get(), get(), get()) }
    factory { PinWidgetUseCase(get(), get(), get(), get(), get(), get(), get()) }
    // left out while PinWidgetParams is absent: factory { PinWidgetParams() }
    factory { WidgetRepositoryHolder(get()) }
    // left out while WidgetInfoProvider is absent: factory { WidgetInfoProvider() }
    // The list's MapStateHolder: the map screen's marker avatar loader (MapActivity injects it).
    factory { ImageLoader(get()) }
    factory { LocationContext(get()) }
    factory { WidgetUpdateContext(get(), get(), get(), get()) }
    factory { MyWidgetUpdater(get(), get(), get()) }
    factory { ThemeDependencies(get(), get(), get(), get()) }
    single { HapticManager(get()) }
    factory { CropPreferences(get()) }
    factory { SimDataChecker(get()) }
    factory { AirplaneContext(get()) }
    factory { BatteryContext(get()) }
    factory { BluetoothContext(get()) }
    factory { TelephonyDataStateUseCase(get(), get(), get()) }
    factory { TimeUseCase(get(), get()) }
    factory { TorchContext(get()) }
    // GetDeviceStatusFlowUseCase's Wi-Fi monitor (the X-Panel's device status).
    factory { WifiContext(get()) }
    factory { NetworkChecker(get()) }
    // left out while ConnectivityContext is absent: factory { ConnectivityContext() }
    factory { WidgetRemoteSource(get()) } bind FriendApi::class
    factory { ServiceContainer(get(), get(), get(), get()) }
    factory { ContextHolder3(get()) }
    factory { AppContextHolder2(get()) }
    // left out while FriendTrackerUseCase is absent: factory { FriendTrackerUseCase() }
    factory { SettingsRepo() }

    // As a factory, every request returns a fresh HomeViewModel; this definition does not tie it
    // to any lifecycle owner.
    factory { HomeViewModel(get()) } withOptions { }

    // left out while DataStoreHelper is absent: factory { DataStoreHelper() }
    factory { WallpaperSetter(get()) }
    factory<PinShortcutUseCase>(null, ContextDepsFactory(2))
    factory { HomeDataSource(get(), get()) }
    factory { ContextWrapper2(get()) }
    factory { TimeTickDispatcher(get()) }
    // left out while WidgetQueryUseCase is absent: factory { WidgetQueryUseCase() }

    // Asked for by the areas that use them (distance: friends, tracker and avatar upload; widgets: device status and cache).
    factory { FriendRepo(get(), get(), get()) }
    single { ConnectionChecker() }
    factory { CognitoHttpClient(get<ConnectionChecker>()) }
    factory { CredentialsStorage(get()) }
    factory { CognitoDeps(get(), get()) }
    factory { ApiClient(get<ConnectionChecker>()) }
    factory { WidgetDatabase(get(), get()) }
    factory { StorageInfoProvider(get()) }
    factory { CacheSettings(get()) }
}
