/*
 * Invoking this builds a ThemeDebugDto with fourteen false flags except index 6, the seventh, and
 * passes it to onConfigure.
 */
package app.addfriend

class DebugConfigFlag6Action(val onConfigure: (ThemeDebugDto) -> Unit) : () -> Unit {

    override operator fun invoke() {
        ThemeDebugDto(
            false, false, false, false, false, false, true,
            false, false, false, false, false, false, false
        ).also { config -> onConfigure(config) }
    }
}
