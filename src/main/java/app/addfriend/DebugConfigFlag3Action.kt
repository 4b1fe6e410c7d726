/*
 * Invoking this builds a ThemeDebugDto with fourteen false flags except index 3, the fourth, and
 * passes it to onConfigure.
 */
package app.addfriend

class DebugConfigFlag3Action(val onConfigure: (ThemeDebugDto) -> Unit) : () -> Unit {

    override operator fun invoke() {
        ThemeDebugDto(
            false, false, false, true, false, false, false,
            false, false, false, false, false, false, false
        ).also { config -> onConfigure(config) }
    }
}
