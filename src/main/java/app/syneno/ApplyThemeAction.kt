/*
 * Zero-argument callback that hands onApply a copy of limitedThemeData renamed to name.
 */
package app.syneno

import entity.WallpaperEntity

class ApplyThemeAction(
    val onApply: (WallpaperEntity) -> Unit,
    val limitedThemeData: WallpaperEntity,
    val name: String,
) : () -> Unit {
    override fun invoke() {
        onApply(limitedThemeData.copy(name = name))
    }
}
