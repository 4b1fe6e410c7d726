package di

interface KoinOwner {
    /**
     * Throws IllegalStateException instead of returning null while wd.a_2.b is unset.
     */
    fun koin(): ud.a_2 {
        return wd.a_2.b ?: error("KoinApplication has not been started")
    }
}
