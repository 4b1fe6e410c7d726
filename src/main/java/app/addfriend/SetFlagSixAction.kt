/*
 * Sets showClipboardPrompt to true in a copy of the captured state.
 */
package app.addfriend

internal class SetFlagSixAction(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        onUpdate(state.copy(showClipboardPrompt = true))
    }
}
