/*
 * Click modifier for the enter-code button. It remembers its own coroutine scope and an enabled
 * flag across recompositions and wires them into an EnterCodeClickAction. Two scopes reach that
 * action: the one remembered here runs the 300 ms re-enable delay, while the caller's
 * componentScope shows the warning toast. uiState is passed as State rather than as a value, so
 * the friend count is read at click time.
 */
package app.aldario.flow

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import app.widget2.WidgetSnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class EnterCodeButtonModifier(
    private val viewModel: AldaRioViewModel,
    private val componentScope: CoroutineScope,
    private val uiState: State<AldaRioViewModel.AldaRioUiState>,
    private val snackbarHostState: WidgetSnackbarHostState,
    private val context: Context
): @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(
        modifier: Modifier
    ): Modifier {
        // This scope is tied to this composable, so leaving composition cancels any pending
        // re-enable delay.
        val globalScope = rememberCoroutineScope()
        var isClickAble by remember { mutableStateOf(true) }
        // No interactionSource or indication is passed, unlike ComposedClickModifier, so
        // clickable's default indication applies.
        return modifier.clickable(
                enabled = true,
                onClickLabel = null,
                role = null,
                onClick = EnterCodeClickAction(
                    isClickAble = isClickAble,
                    onToggle = { isClickAble = it },
                    scope = globalScope,
                    delayTimeMillis = 300L,
                    viewModel = viewModel,
                    componentScope = componentScope,
                    uiState = uiState,
                    snackbarHostState = snackbarHostState,
                    context = context
                )
            )
    }
}
