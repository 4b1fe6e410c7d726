/*
 * Sends onStateChange a copy of the captured state with showScanCodeMask set to true, other fields
 * unchanged.
 */
package app.addfriend

internal class SetSixthFlagAction(
    private val onStateChange: (AddFriendDebugDto) -> Unit,
    private val state: AddFriendDebugDto
) : () -> Unit {
    override fun invoke() = onStateChange(
        state.copy(
            showScanCodeMask = true
        )
    )
}
