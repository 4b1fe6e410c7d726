package app.modifierlocal

/**
 * An opaque object used for looking up and comparing modifier locals.
 * [key] creates the value used when no node provides this key.
 */
sealed class ModifierLocalKey<T>(
    internal val key: () -> T
)
