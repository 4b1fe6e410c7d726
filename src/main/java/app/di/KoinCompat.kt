package app.di

import app.dsl.DefinitionDeclarer
import kotlin.reflect.KClass
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope

/**
 * The decompiled definitions write Koin's Scope.get(clazz, qualifier, parameters) with the class
 * last: get(qualifier, parameters, clazz). Same lookup, that argument order.
 */
internal fun Scope.get(qualifier: Qualifier?, parameters: ParametersDefinition?, clazz: KClass<*>): Any? =
    get<Any?>(clazz, qualifier, parameters)

/** Whether the module's singletons are created when Koin starts (Module(createdAtStart)). */
internal val Module.createdAtStart: Boolean
    get() = DefinitionDeclarer.createdAtStart(this)

/** Indexes a definition under its primary type, as Koin's single/factory do. */
internal fun Module.register(factory: InstanceFactory<*>) {
    DefinitionDeclarer.register(this, factory)
}

/** The root scope's qualifier ("_root_"), which Koin keeps internal as rootScopeQualifier. */
internal val ScopeRegistry.Companion.rootQualifier: Qualifier
    get() = StringQualifier("_root_")
