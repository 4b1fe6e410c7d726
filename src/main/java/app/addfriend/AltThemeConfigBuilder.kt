/*
 * Each invocation builds a new SyneNoDebugDto with showAltThemeIntro set to true, then runs
 * configure on it.
 */
package app.addfriend

public class AltThemeConfigBuilder(
    val configure: SyneNoDebugDto.() -> Unit
) : () -> Unit {
    override operator fun invoke() {
        val debugConfig = SyneNoDebugDto(showAltThemeIntro = true)
        debugConfig.configure()
    }
}
