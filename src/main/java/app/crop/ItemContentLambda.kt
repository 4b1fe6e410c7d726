/*
 * Holds one shared lazy-list item body that emits a zero-height Spacer, so the item takes up no
 * visible space.
 */
package app.crop

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ItemContentLambda {
    val instance: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(0.dp))
    }
}
