/*
 * Stores shared slot composables. All of them except actionRowLambda draw nothing and serve as
 * empty fillers. actionRowLambda passes the given SnackbarHostState to SnackbarHost, which shows
 * that state's current snackbar.
 */
package app.widget2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal object SnackbarSlotLambdas {
    val dismissButtonLambda: @Composable () -> Unit = {}
    val iconLambda: @Composable () -> Unit = {}
    val actionRowLambda: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(it)
    }
    val textLambda: @Composable () -> Unit = {}
    val buttonLambda: @Composable RowScope.() -> Unit = {}
    val labelLambda: @Composable RowScope.() -> Unit = {}
}
