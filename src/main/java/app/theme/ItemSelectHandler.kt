/*
 * Selects the chosen tab on the ScreenSource first, then forwards the same state to onChange.
 */
package app.theme

class ItemSelectHandler(
    private val viewModel: ScreenSource,
    private val onChange: (WidgetOnlyState) -> Unit
) : Function1<WidgetOnlyState, Unit> {
    override fun invoke(it: WidgetOnlyState) {
        viewModel.selectTab(it)
        onChange.invoke(it)
    }
}
