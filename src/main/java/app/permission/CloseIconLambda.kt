/*
 * Draws the ic_close_btn drawable through ResourceImage at a square size that
 * getDimensionInComposition computes from 24.
 */
package app.permission

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object CloseIconLambda {
    @Composable
    operator fun invoke() {
        ResourceImage(R.drawable.ic_close_btn, "ic_close_btn", Modifier.size(getDimensionInComposition(24)))
    }
}
