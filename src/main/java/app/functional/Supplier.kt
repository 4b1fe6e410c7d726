package app.functional

/**
 * A value produced on demand. Implementations override invoke2 (or get); each delegates to the
 * other, so one override is enough.
 */
interface Supplier<T> {
    fun invoke2(): T = get()

    fun get(): T = invoke2()
}
