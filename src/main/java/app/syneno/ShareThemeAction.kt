/*
 * Zero-argument callback that passes execute a copy of themeData renamed to name.
 */
package app.syneno

import entity.WallpaperEntity

class ShareThemeAction(
    val execute: (WallpaperEntity) -> Unit,
    val themeData: WallpaperEntity,
    val name: String,
) : () -> Unit {
    override fun invoke() {
        execute(themeData.copy(name = name))
    }
}
