/*
 * Provides one key's value from Compose snapshot state, which starts at null. Identity alone
 * decides a match, and provide throws IllegalStateException for any other key.
 */
package app.modifierlocal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.common.ModifierLocalValue

class ModifierLocalStateHolder(val key: ModifierLocalKey<*>) : ModifierLocalValue(6) {
    
    val state: MutableState<Any?> = mutableStateOf(null, structuralEqualityPolicy())
    
    override fun matches(key: ModifierLocalKey<*>) = key === this.key
    override fun provide(key: ModifierLocalKeyImpl<*>): Any? {
        check(key === this.key)
        return state.value
    }
}
