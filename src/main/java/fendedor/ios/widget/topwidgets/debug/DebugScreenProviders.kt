/*
 * Wraps debug screen content in composition locals: the current screen's title, the snackbar host
 * state, and a text style without font padding. It then lays a snackbar host over that content and
 * hands the content a back handler.
 */
package fendedor.ios.widget.topwidgets.debug

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import kotlinx.coroutines.CoroutineScope
import locals.DefaultValueLocal
import app.theme.data.StyleHelper.decorate
import app.upgrade2.InstallNotifier
import app.debug.DebugScreen
import snackbar.LocalSnackbarData
import app.widget2.WidgetSnackbarHost
import app.widget2.WidgetSnackbarHostState

@Composable
fun DebugScreenProviders(
  widgetState: WidgetSnackbarHostState,
  screenState: DebugViewModel.UiState,
  activity: DebugActivity,
  scope: CoroutineScope,
  currentScreen: DebugScreen,
  onCurrentScreenChanged: (DebugScreen) -> Unit,
  onUpdateFinishNotificationChanged: (InstallNotifier) -> Unit,
  content: @Composable (onBack: () -> Unit) -> Unit
) {
  CompositionLocalProvider(
    DefaultValueLocal provides currentScreen.title,
    LocalSnackbarData provides widgetState,
    LocalTextStyle provides LocalTextStyle.current.copy(
      platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
  ) {

    val modifier = Modifier
    // Back on the main screen finishes the activity. On any other screen it switches to the main
    // screen instead of closing.
    val onBack = {
      if (currentScreen == DebugScreen.DebugMainScreen) {
        activity.finish()
      } else {
        onCurrentScreenChanged(DebugScreen.DebugMainScreen)
      }
    }
    // The host comes after the content inside the Box, so it draws on top of it.
    Box(modifier = modifier) {
      content(onBack)
      WidgetSnackbarHost(widgetState, decorate(modifier))
    }
  }
}
