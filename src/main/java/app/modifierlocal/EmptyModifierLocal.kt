package app.modifierlocal

import app.common.ModifierLocalValue

/**
 * A [ModifierLocalValue] that provides no value and matches no keys.
 */
object EmptyModifierLocal : ModifierLocalValue(6) {
    override fun matches(key: ModifierLocalKey<*>): Boolean = false
    /**
     * Callers check matches first, which is always false, so this only throws.
     */
    override fun provide(key: ModifierLocalKeyImpl<*>): Any? {
        error("")
    }
}
