/*
 * Concrete key type that hands the default-value factory to the sealed base.
 */
package app.modifierlocal

class ModifierLocalKeyImpl<T>(
    key: () -> T
) : ModifierLocalKey<T>(key)
