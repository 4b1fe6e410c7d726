/*
 * Zero-argument callback that hands preview a copy of themeInfo whose name is replaced.
 */
package app.syneno

import entity.WallpaperEntity

class PreviewThemeAction(
    val preview: (WallpaperEntity) -> Unit,
    val themeInfo: WallpaperEntity,
    val name: String,
) : () -> Unit {
    override fun invoke() {
        preview(themeInfo.copy(name = name))
    }
}
