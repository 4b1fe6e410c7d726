/*
 * Assembles one Koin module for the weather use cases when the AppModules object is first
 * initialized, by running ModuleDeclaration against a fresh Module. UpdateWeatherInfoPeriodUseCase
 * is declared as a singleton through DefinitionDeclarer. GetWeatherInfoUseCase,
 * GetHourlyWeatherUseCase, GetDailyWeatherUseCase and GetCurrentWeatherUseCase are registered as
 * factories. Each definition pairs the root scope qualifier and its class with a lambda from this
 * package that resolves the use case's dependencies when Koin asks for that type.
 */
@file:OptIn(KoinInternalApi::class)

package app.di

import app.dsl.DefinitionDeclarer
import app.weather.GetCurrentWeatherUseCase
import app.weather.GetDailyWeatherUseCase
import app.weather.GetHourlyWeatherUseCase
import app.weather.GetWeatherInfoUseCase
import app.weather.UpdateWeatherInfoPeriodUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

object AppModules {

    /**
     * Assigned only in the init block after ModuleDeclaration has added all five definitions, so
     * the field is set only once the builder is complete.
     */
    @JvmField
    val module: Module

    init {
        val declaration = ModuleDeclaration.INSTANCE
        val builder = Module(false)
        declaration.invoke(builder)
        module = builder
    }

    /**
     * Arity-1 lambda that fills the module it is given; the init block uses its shared INSTANCE.
     */
    class ModuleDeclaration(arity: Int) : Lambda<Unit>(arity), Function1<Module, Unit> {

        override fun invoke(module: Module) {
            val updaterFactory = UpdateWeatherInfoPeriodFactory(2)
            val singletonKind = Kind.Singleton
            val updaterClass = UpdateWeatherInfoPeriodUseCase::class
            val rootQualifier: Qualifier = ScopeRegistry.rootQualifier
            // The singleton holder is kept so it can be queued for eager creation below. A
            // singleton definition builds one instance on its first lookup and then reuses it.
            val updaterEntry: SingleInstanceFactory<*> = DefinitionDeclarer.declareSingle(
                BeanDefinition(rootQualifier, updaterClass, null, updaterFactory, singletonKind), module)
            // singletons of a module created at start are kept for eager creation
            if (module.createdAtStart) {
                module.eagerInstances.add(updaterEntry)
            }
            val weatherInfoFactory = GetWeatherInfoFactory(2)
            val factoryKind = Kind.Factory
            val weatherInfoClass = GetWeatherInfoUseCase::class
            val weatherInfoDefinition = BeanDefinition(rootQualifier, weatherInfoClass, null, weatherInfoFactory, factoryKind)
            // FactoryInstanceFactory makes a new GetWeatherInfoUseCase on every lookup, so the
            // singleton above receives its own instance when its factory resolves this type.
            module.register(FactoryInstanceFactory(weatherInfoDefinition))
            val hourlyFactory = GetHourlyWeatherFactory(2)
            val hourlyClass = GetHourlyWeatherUseCase::class
            val hourlyDefinition = BeanDefinition(rootQualifier, hourlyClass, null, hourlyFactory, factoryKind)
            module.register(FactoryInstanceFactory(hourlyDefinition))
            val dailyFactory = GetDailyWeatherFactory(2)
            val dailyClass = GetDailyWeatherUseCase::class
            val dailyDefinition = BeanDefinition(rootQualifier, dailyClass, null, dailyFactory, factoryKind)
            module.register(FactoryInstanceFactory(dailyDefinition))
            val currentFactory = GetCurrentWeatherFactory(2)
            val currentClass = GetCurrentWeatherUseCase::class
            val currentDefinition = BeanDefinition(rootQualifier, currentClass, null, currentFactory, factoryKind)
            module.register(FactoryInstanceFactory(currentDefinition))
        }

        companion object {
            @JvmField
            val INSTANCE = ModuleDeclaration(1)
        }
    }
}
