/*
 * Passes a default WidgetsDebugDto, whose flag is true, to onShow.
 */
package app.addfriend

internal class ShowThemeIntroAction(private val onShow: (WidgetsDebugDto) -> Unit) : () -> Unit {
    override fun invoke() {
        onShow(WidgetsDebugDto())
    }
}
