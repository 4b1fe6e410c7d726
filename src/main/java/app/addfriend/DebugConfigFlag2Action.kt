/*
 * Invoking this builds a ThemeDebugDto with fourteen false flags except index 2, the third, and
 * passes it to onConfigure.
 */
package app.addfriend

class DebugConfigFlag2Action(val onConfigure: (ThemeDebugDto) -> Unit) : () -> Unit {

    override operator fun invoke() {
        ThemeDebugDto(
            false, false, true, false, false, false, false,
            false, false, false, false, false, false, false
        ).also { config -> onConfigure(config) }
    }
}
