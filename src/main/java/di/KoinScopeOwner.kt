package di

/**
 * Adds scope() on top of the global koin() lookup.
 */
interface KoinScopeOwner : KoinOwner {
    fun scope(): Gd.a_2
}
