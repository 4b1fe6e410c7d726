/*
 * Sends onStateChange a copy of the captured state with showEnterCodeMask set to true, other
 * fields unchanged.
 */
package app.addfriend

internal class SetFifthFlagAction(
    private val onStateChange: (AddFriendDebugDto) -> Unit,
    private val state: AddFriendDebugDto
) : () -> Unit {
    override fun invoke() = onStateChange(
        state.copy(
            showEnterCodeMask = true
        )
    )
}
