/*
 * Each call builds a SyneNoDebugDto with unlockWallpapers set, then applies configure.
 */
package app.addfriend

public class ThemeConfigBuilder(val configure: SyneNoDebugDto.() -> Unit) : () -> Unit {
    override operator fun invoke() {
        SyneNoDebugDto(unlockWallpapers = true).configure()
    }
}
