/*
 * Holds one ready-made composable lambda that draws the close button icon at size 24.
 */
package app.permission

import androidx.compose.runtime.Composable

internal object PermissionIconSingletons {

    val iconContent: @Composable () -> Unit = {
        CloseIconLambda()
    }
}
