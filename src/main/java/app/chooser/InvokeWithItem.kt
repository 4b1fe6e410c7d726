/*
 * Binds one icon to a selection callback and returns a no-argument lambda that passes that icon
 * when called.
 */
package app.chooser

import app.syneno.ThemeIcon

fun InvokeWithItem(
    onSelected: (ThemeIcon) -> Unit,
    item: ThemeIcon
): () -> Unit {
    return {
        onSelected(item)
    }
}
