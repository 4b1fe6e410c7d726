/*
 * Each invocation calls the stored callback with the stored widget.
 */
package app.syneno

class InvokeItemAction3(
    private val onItem: Function1<ThemeWidget, Unit>,
    private val item: ThemeWidget,
) : () -> Unit {
    override operator fun invoke() {
        onItem(item)
    }
}
