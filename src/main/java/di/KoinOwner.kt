package di

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

interface KoinOwner {
    /**
     * Throws IllegalStateException instead of returning null while no Koin is started.
     */
    fun koin(): Koin {
        return GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    }
}
