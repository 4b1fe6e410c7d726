/*
 * Sets showBgLocationRational2 to true in a copy of the captured state.
 */
package app.addfriend

internal class SetFlagElevenAction(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto
) : () -> Unit {
    override fun invoke() {
        onUpdate(state.copy(showBgLocationRational2 = true))
    }
}
