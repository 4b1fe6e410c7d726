/*
 * Invoking this builds a ThemeDebugDto with fourteen false flags except index 1, the second, and
 * passes it to onConfigure.
 */
package app.addfriend

class DebugConfigFlag1Action(val onConfigure: (ThemeDebugDto) -> Unit) : () -> Unit {

    override operator fun invoke() {
        ThemeDebugDto(
            false, true, false, false, false, false, false,
            false, false, false, false, false, false, false
        ).also { config -> onConfigure(config) }
    }
}
