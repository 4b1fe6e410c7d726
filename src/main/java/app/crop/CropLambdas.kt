/*
 * Re-exports the zero-height Spacer item body under a shared holder.
 */
package app.crop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object CropLambdas {
    val itemContent: @Composable (LazyItemScope.() -> Unit) = ItemContentLambda.instance
}
