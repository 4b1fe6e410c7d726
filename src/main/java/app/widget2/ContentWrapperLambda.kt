/*
 * Captures every Scaffold-style argument as a field, so the whole set can be passed around as one
 * parameterless composable function object. Calling it forwards each stored value unchanged, by
 * the same name, to BoxContainer. Nothing is computed or defaulted here, so any default has to be
 * supplied by whoever builds the object.
 */
package app.widget2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.FabPosition
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class ContentWrapperLambda(
    val modifier: Modifier,
    val windowInsets: WindowInsets,
    val scaffoldState: ScaffoldState,
    val topBar: @Composable () -> Unit,
    val bottomBar: @Composable () -> Unit,
    val snackbarHost: @Composable (SnackbarHostState) -> Unit,
    val floatingActionButton: @Composable () -> Unit,
    val floatingActionButtonPosition: FabPosition,
    val isFloatingActionButtonDocked: Boolean,
    val drawerContent: @Composable ColumnScope.() -> Unit,
    val drawerGesturesEnabled: Boolean,
    val drawerShape: Shape,
    val drawerElevation: Dp,
    val drawerBackgroundColor: Color,
    val drawerContentColor: Color,
    val drawerScrimColor: Color,
    val backgroundColor: Color,
    val contentColor: Color,
    val content: @Composable (PaddingValues) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each call of invoke reads the fields at that moment and hands all nineteen of them to
        // BoxContainer.
        BoxContainer(
            modifier = modifier,
            windowInsets = windowInsets,
            scaffoldState = scaffoldState,
            topBar = topBar,
            bottomBar = bottomBar,
            snackbarHost = snackbarHost,
            floatingActionButton = floatingActionButton,
            floatingActionButtonPosition = floatingActionButtonPosition,
            isFloatingActionButtonDocked = isFloatingActionButtonDocked,
            drawerContent = drawerContent,
            drawerGesturesEnabled = drawerGesturesEnabled,
            drawerShape = drawerShape,
            drawerElevation = drawerElevation,
            drawerBackgroundColor = drawerBackgroundColor,
            drawerContentColor = drawerContentColor,
            drawerScrimColor = drawerScrimColor,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            content = content
        )
    }
}
