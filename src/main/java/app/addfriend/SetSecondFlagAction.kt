/*
 * Sends onStateChange a copy of the captured state with showSelectFriendMask set to true, other
 * fields unchanged.
 */
package app.addfriend

internal class SetSecondFlagAction(
    private val onStateChange: (AddFriendDebugDto) -> Unit,
    private val state: AddFriendDebugDto
) : () -> Unit {
    override fun invoke() = onStateChange(
        state.copy(
            showSelectFriendMask = true
        )
    )
}
