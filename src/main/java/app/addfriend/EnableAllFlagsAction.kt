/*
 * On each call, passes a SyneNoDebugDto with showLoading = true to onChange.
 */
package app.addfriend

class EnableAllFlagsAction(
    private val onChange: (SyneNoDebugDto) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onChange(SyneNoDebugDto(showLoading = true))
    }
}
