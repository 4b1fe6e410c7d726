/*
 * Zero-argument callback that passes select a copy of themeData renamed to name.
 */
package app.syneno

import entity.WallpaperEntity

class SelectThemeAction(
    val select: (WallpaperEntity) -> Unit,
    val themeData: WallpaperEntity,
    val name: String,
) : () -> Unit {
    override fun invoke() {
        select(themeData.copy(name = name))
    }
}
