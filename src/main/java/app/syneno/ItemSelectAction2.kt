/*
 * Binds one theme item to a callback as a no-argument click action.
 */
package app.syneno

class ItemSelectAction2(
    private val onItemSelected: (ThemeWidget) -> Unit,
    private val item: ThemeWidget,
) : () -> Unit {
    override fun invoke() {
        onItemSelected.invoke(item)
    }
}
