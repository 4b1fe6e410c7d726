package app.modifierlocal

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalReadScope

/**
 * As a Modifier.Element, the manager finds it through BackwardsCompatNode.element.
 */
fun interface ModifierLocalChangeListener : Modifier.Element {
    
    /**
     * Called with a [ModifierLocalReadScope] when a modifier local read by this
     * [ModifierLocalChangeListener] has changed.
     */
    fun onLocalsChanged(scope: ModifierLocalReadScope)
}
