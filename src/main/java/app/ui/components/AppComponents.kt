package app.ui.components

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabPosition
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.core.view.WindowCompat

/** A screen with a top bar over its content; the content gets the padding the bar takes. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(modifier = modifier, topBar = topBar, backgroundColor = MaterialTheme.colors.background, content = content)
}

/** The app's top bar: a title, trailing actions, drawn below the given insets (the status bar). */
@Composable
fun AppTopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    elevation: Dp,
    backgroundColor: Color = MaterialTheme.colors.background,
    windowInsets: WindowInsets,
) {
    TopAppBar(
        title = title,
        windowInsets = windowInsets,
        modifier = modifier,
        actions = actions,
        backgroundColor = backgroundColor,
        elevation = elevation,
    )
}

/** A horizontally scrolling row of chips (category tabs), the selected one at selectedTabIndex. */
@Composable
fun ChipTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.background,
    edgePadding: Dp,
    indicator: @Composable (List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = backgroundColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
        tabs = tabs,
    )
}

/**
 * Draws the screen edge to edge with dark status-bar icons over the light background, as the home
 * tabs do; a context that is no activity is left alone.
 */
@Composable
fun SystemBarsEffect(context: Context) {
    SideEffect {
        val window = (context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
