/*
 * Provides one entry's value and matches only that entry's key, by identity. entry must be
 * assigned before matches or provide is called.
 */
package app.modifierlocal

import app.common.ModifierLocalValue

class SingleKeyModifierLocal(kind: Int) : ModifierLocalValue(kind) {
    
    lateinit var entry: ModifierLocalEntry<*>
    
    override fun matches(key: ModifierLocalKey<*>): Boolean {
        return key === entry.key
    }
    
    override fun provide(key: ModifierLocalKeyImpl<*>): Any? {
        check(key === entry.key)
        return entry.value
    }
}
