/*
 * When invoked, hands the callback a SyneNoDebugDto with showFriendIntro set to true.
 */
package app.addfriend

class OptionsLambda(
    private val onConfigure: (SyneNoDebugDto) -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfigure(SyneNoDebugDto(
            showFriendIntro = true
        ))
    }
}
