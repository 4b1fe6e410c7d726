package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module

object AppModuleHolder {
    @JvmField
    val appModule: Module = Module(false).apply {
        // Single: one CoroutineScope, created on first request and reused by every consumer
        // afterwards.
        single<CoroutineScope>(definition = CoreServiceDefinition.instance)
    }
}
