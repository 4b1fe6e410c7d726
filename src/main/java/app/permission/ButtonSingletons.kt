/*
 * Holds two ready-made composable lambdas. One draws the close icon, and the other draws the
 * default button label inside a row.
 */
package app.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ButtonSingletons {

    val closeIconContent: @Composable () -> Unit = {
        CloseIconContent()
    }

    val buttonContent: @Composable RowScope.() -> Unit = {
        ButtonLabelContent()
    }
}
