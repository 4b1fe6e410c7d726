/*
 * Sends onStateChange a copy of the captured state with only showLoadingSnackbar set to false.
 */
package app.addfriend

internal class ResetAllFlagsAction(
    private val onStateChange: (AddFriendDebugDto) -> Unit,
    private val state: AddFriendDebugDto
) : () -> Unit {
    override fun invoke() = onStateChange(
        state.copy(
            showLoadingSnackbar = false
        )
    )
}
