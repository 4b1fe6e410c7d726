/*
 * Sends onStateChange a copy of the captured state with showShareMask set to true, other fields
 * unchanged.
 */
package app.addfriend

internal class SetFourthFlagAction(
    private val onStateChange: (AddFriendDebugDto) -> Unit,
    private val state: AddFriendDebugDto
) : () -> Unit {
    override fun invoke() = onStateChange(
        state.copy(
            showShareMask = true
        )
    )
}
