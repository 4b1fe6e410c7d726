package app.modifierlocal

import androidx.compose.ui.Modifier

/**
 * As a Modifier.Element, the manager finds it through BackwardsCompatNode.element.
 */
fun interface ModifierLocalChangeListener : Modifier.Element {
    
    /**
     * Called with a [AddXPanelViewModel] when a modifier local read by this
     * [ModifierLocalChangeListener] has changed.
     */
    fun onLocalsChanged(scope: AddXPanelViewModel)
}
