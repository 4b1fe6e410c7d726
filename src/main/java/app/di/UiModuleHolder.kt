/*
 * Builds the Koin module of view models and UI helpers. UiModuleDefinitions is a function object
 * that, applied to a Module, registers every entry as a factory, and uiModule is created by
 * running its one shared instance on a new Module. Because all entries are factories, each
 * injection builds a new object and Koin keeps none of them. The dependencies these factories
 * resolve, such as the CoroutineScope and BillingItem singles, come from other modules that must
 * be loaded into the same container.
 */
package app.di

import app.ads.override.OverrideViewModel
import app.theme.MyViewModel
import app.theme.ThemeViewModel
import app.theme.WidgetViewModel
import fendedor.ios.widget.topwidgets.debug.DebugViewModel
import fendedor.ios.widget.topwidgets.ui.activity.calendar.AddCalendarViewModel
import fendedor.ios.widget.topwidgets.ui.activity.clock.AddClockViewModel
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropViewModel
import usecase.ContextHolder
import usecase.CropAndSaveUseCase
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingViewModel
import fendedor.ios.widget.topwidgets.ui.activity.main.HomeViewModel
import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel
import fendedor.ios.widget.topwidgets.ui.activity.map.MapViewModel
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoViewModel
import fendedor.ios.widget.topwidgets.ui.activity.picker.WidgetPickerViewModel
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingViewModel
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewViewModel
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import fendedor.ios.widget.topwidgets.ui.activity.theme.widgets.ThemeWidgetsPreviewViewModel
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel
import fendedor.ios.widget.topwidgets.ui.screen.xpanel.AddXPanelViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module

object UiModuleHolder {
    /**
     * Implements Function1<Module, Unit> so it can be used as a module-declaration block; arity 1
     * matches its single Module argument.
     */
    class UiModuleDefinitions(arity: Int) : Lambda<Unit>(arity), Function1<Module, Unit> {
        /**
         * Each call passes a null qualifier, so every type is bound by class alone and found by
         * scope.get(Type::class, null, null), as the definitions in this package do.
         */
        override fun invoke(module: Module) {
            // The 2 passed to a Lambda definition is its arity, because the lambda takes a Scope and
            // a ParametersHolder; the others are plain function objects or values.
            module.factory<DebugViewModel>(null, DebugViewModelDefinition())
            module.factory<CropViewModel>(null, CropViewModelDefinition())
            module.factory<CropAndSaveUseCase>(null, CropServiceFactoryDefinition())
            // This is usecase.ContextHolder, not the app.widget.domain.ContextHolder built by
            // StoreDefinition; the import decides which type this factory binds.
            module.factory<ContextHolder>(null, ContextHolderFactoryDefinition())
            module.factory<LoadingViewModel>(null, LoadingViewModelDefinition())
            module.factory<WidgetPickerViewModel>(null, PickerViewModelDefinition())
            // Lookups go by the type argument, so HomeViewModel requests reach
            // MainStateViewModelDefinition, while MainViewModel below has its own definition.
            module.factory<HomeViewModel>(null, MainStateViewModelDefinition())
            // These four definitions are constructed here with an arity, giving a new object on
            // each module build, because none of them has a companion instance.
            module.factory<WidgetViewModel>(null, WidgetViewModelDefinition(2))
            module.factory<MyViewModel>(null, MyViewModelDefinition(2))
            module.factory<SettingViewModel>(null, SettingViewModelDefinition(2))
            module.factory<AddCalendarViewModel>(null, AddCalendarViewModelDefinition(2))
            // This and the next four registrations pass existing objects instead of constructing
            // definitions, so each reuses one definition object.
            module.factory<AddClockViewModel>(null, ClockViewModelDef)
            module.factory<AddPhotoViewModel>(null, PhotoViewModelDef)
            module.factory<AddWeatherViewModel>(null, WeatherViewModelDef)
            module.factory<AddXPanelViewModel>(null, XPanelViewModelDef)
            module.factory<SubscribeViewModel>(null, SubscribeViewModelDef)
            module.factory<AddDistanceViewModel>(null, DistancePreviewViewModelDefinition())
            module.factory<AldaRioViewModel>(null, AldaRioViewModelDefinition())
            module.factory<MapViewModel>(null, MapViewModelDefinition())
            module.factory<OverrideViewModel>(null, OverrideViewModelDefinition())
            module.factory<ThemeViewModel>(null, ThemeViewModelDefinition())
            module.factory<ThemePreviewViewModel>(null, ThemePreviewViewModelDefinition())
            module.factory<MainViewModel>(null, MainViewModelDefinition())
            module.factory<SyneNoViewModel>(null, SyneNoViewModelDefinition())
            module.factory<ThemeWidgetsPreviewViewModel>(null, ThemeWidgetsViewModelDefinition())
        }

        /**
         * One shared definition object; uiModule applies it once, when UiModuleHolder is
         * initialized.
         */
        companion object {
            @JvmField
            val instance = UiModuleDefinitions(1)
        }
    }

    /**
     * The Module is built and filled when UiModuleHolder is first accessed; its factories run only
     * when one of their types is resolved.
     */
    @JvmField
    val uiModule: Module = Module(false).also { UiModuleDefinitions.instance.invoke(it) }
}
