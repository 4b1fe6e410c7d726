package fendedor.ios.widget.topwidgets.debug

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import kotlinx.coroutines.CoroutineScope
import locals.DefaultValueLocal
import modifiers.decorate
import app.debug.DebugScreen
import sheets.SheetContent
import snackbar.LocalSnackbarData
import snackbar.WidgetSnackbarHost
import app.widget2.WidgetSnackbarHostState

@Composable
fun DebugScreenProviders(
  widgetState: WidgetSnackbarHostState,
  screenState: State<DebugViewModel.ViewState>,
  activity: DebugActivity,
  scope: CoroutineScope,
  dialogState: MutableState<DebugScreen>,
  sheetState: MutableState<SheetContent?>
) {
  // The title, the snackbar host and a text style without font padding reach every composable
  // below.
  CompositionLocalProvider(
    DefaultValueLocal provides screenState.value.title,
    LocalSnackbarData provides widgetState,
    LocalTextStyle provides LocalTextStyle.current.copy(
      platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
  ) {

    val modifier = Modifier
    val value = dialogState.value
    val value1 = sheetState.value
    // Back on the main screen finishes the activity; on any other screen it returns to the main
    // screen.
    val onBack = {
      if (dialogState.value == DebugScreen.DebugMainScreen) {
        activity.finish()
      } else {
        dialogState.value = DebugScreen.DebugMainScreen
      }
    }
    // Remembered so the same lambda instance survives recomposition.
    val onShow = remember { { screen: DebugScreen -> dialogState.value = screen } }
    Box(modifier = modifier) {
      activity.debugScreen(
        screen = value,
        show = onShow,
        snackbarHostState = widgetState,
        sheetState = value1,
        scope = scope,
        onBack = onBack
      )
      // Placed after the screen in the Box so snackbars draw on top of it.
      WidgetSnackbarHost(widgetState, decorate(modifier))
    }
  }
}
