/*
 * Sends onStateChange a copy of the captured state with showLoadingSnackbar set to true, other
 * fields unchanged.
 */
package app.addfriend

internal class SetFirstFlagAction(
    private val onStateChange: (AddFriendDebugDto) -> Unit,
    private val state: AddFriendDebugDto
) : () -> Unit {
    override fun invoke() = onStateChange(
        state.copy(
            showLoadingSnackbar = true
        )
    )
}
