/*
 * Holds one shared composable that renders SnackbarData through WidgetsSnackBar.
 */
package app.widget2

import androidx.compose.runtime.Composable

internal object NotificationLambdas {
    val notificationLambda: @Composable (SnackbarData) -> Unit = {
        WidgetsSnackBar(snackbarData = it)
    }
}
