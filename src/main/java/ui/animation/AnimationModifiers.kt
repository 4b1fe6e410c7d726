/*
 * Attaches the list-item and click animations only on API 29 and above, returning the receiver
 * otherwise; composed gives each element its own remembered animation state.
 */
package ui.animation

import android.os.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// The composed animations are skipped below Android 10
val isBelowAndroidQ: Boolean = Build.VERSION.SDK_INT < 29

fun Modifier.listItemScaleAnimation(isInteracted: Boolean): Modifier {
    if (isBelowAndroidQ) {
        return this
    }
    return composed(factory = ListItemModifier(isInteracted))
}

fun Modifier.itemClickAnimation(isAddedToFavourite: Boolean): Modifier {
    if (isBelowAndroidQ) {
        return this
    }
    return composed(factory = ItemClickModifier(isAddedToFavourite))
}

/**
 * No API-level check here; with the defaults, content slides from 1000 px down to 0 over 500 ms.
 */
fun contentEntryTranslateY(
    enabled: Boolean = true,
    targetTranslateY: Float = 1000.0f,
    durationMillis: Int = 500
): Modifier {
    return Modifier.composed(factory = TranslateYModifier(enabled, targetTranslateY, durationMillis))
}
