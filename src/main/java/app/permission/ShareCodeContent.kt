/*
 * Captures BottomSheet's arguments so the sheet can be called again with the same values, and
 * passes the composer and defaultFlags through unchanged.
 */
package app.permission

import app.player.Player
import kotlin.jvm.internal.Lambda

internal class ShareCodeContent(
    val modifier: Player,
    val index: Int,
    val onSelect: (Int) -> Unit,
    val onAction: () -> Unit,
    val style: TutorialType,
    val changedFlags: Int,
    val defaultFlags: Int,
): Lambda<Unit>(2), (Q.k_2?, Int) -> Unit {
    override fun invoke(
        composer: Q.k_2?,
        changed: Int
    ) {
        // Restarts the bottom sheet with the captured changed and default flags
        BottomSheet(modifier, index, onSelect, onAction, style, composer, Ec.y_2.b(changedFlags or 1), defaultFlags)
    }
}
