/*
 * Invoking this builds a ThemeDebugDto with fourteen false flags except the last, index 13, and
 * passes it to onConfigure.
 */
package app.addfriend

class DebugConfigFlag13Action(val onConfigure: (ThemeDebugDto) -> Unit) : () -> Unit {

    override operator fun invoke() {
        ThemeDebugDto(
            false, false, false, false, false, false, false,
            false, false, false, false, false, false, true
        ).also { config -> onConfigure(config) }
    }
}
