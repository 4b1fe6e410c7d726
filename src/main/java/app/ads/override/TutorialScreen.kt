/*
 * Shows a scrollable grid of buttons, and each button brings up one dialog, toast, notice,
 * permission explanation or update prompt on demand. Most buttons pass their click straight to a
 * callback from the caller. Three buttons wrap the context and the snackbar callback in action
 * objects instead. One button switches on a local loading overlay. The loading flag is the only
 * state this screen keeps, and both the back handler and the overlay at the bottom of the box read
 * it.
 */
package app.ads.override

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widget2.LoadingWidget
import app.widget2.SnackBarInfo

/**
 * The opt-in is there for FlowRow, which belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TutorialScreen(
    onBack: () -> Unit,
    onTutorialClick: () -> Unit,
    onGuideClicked: () -> Unit,
    onRatingPreClicked: () -> Unit,
    onShareDebugFileClicked: () -> Unit,
    onNotificationRationaleClicked: () -> Unit,
    onBluetoothConnectPermissionRational: () -> Unit,
    onShowSnackbar: (SnackBarInfo) -> Unit,
    onGoSettingWithBottomDrawer: () -> Unit,
    onShortcutRationaleClicked: () -> Unit,
    onLanguageClicked: () -> Unit,
    onRestoreSuccessToastShow: () -> Unit,
    onRestoreFailedToastShow: () -> Unit,
    onRestoreNoComboToastShow: () -> Unit,
    onLoadRewardFailedClick : () -> Unit,
    onUserDelete : () -> Unit,
    onDownLoadingFailedNotification : () -> Unit,
    onInstallFailedNotification: () -> Unit,
    onUpdatingToast: () -> Unit,
    onDownLoadSuccessNotification: () -> Unit,
    onFlexibleUpdatingDialog: () -> Unit,
    onFlexibleUpdatingDialog2: () -> Unit,
    onFlexibleUpdatingDialog3: () -> Unit,
    onImmediateUpdatingDialog: () -> Unit,
    clearWallpaper: () -> Unit,
    ) {

    // The flag starts false, so the overlay is hidden when the screen first appears. It is kept
    // across recompositions by remember, but it is not saved across configuration changes.
    val isLoading = remember { mutableStateOf(false) }

    val context = LocalContext.current

    // Back first dismisses the loading overlay, otherwise leaves the screen
    BackHandler {
       if (isLoading.value == false) {
           onBack()
        } else {
            // Clearing the flag recomposes the box and removes the overlay while staying on this
            // screen, so the user needs a second back press to leave.
            isLoading.value = false
        }
    }

    // The Scaffold hands its inner padding to the content lambda as it, and FlowRow applies that
    // padding so the buttons start below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Tutorial", fontSize = 16.sp) },
                windowInsets = WindowInsets.statusBars,
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) {
        // Children of the Box are stacked in the order they are written, so the loading widget
        // drawn after the FlowRow lies on top of the buttons.
        Box(
            contentAlignment = Alignment.TopStart
        ) {

            val scrollState = rememberScrollState()
            // The order of the modifiers matters here. The Scaffold padding comes before
            // verticalScroll, so the scrolled area stays clear of the bar. The 10dp padding comes
            // after it, so that margin scrolls along with the buttons. Buttons wrap onto a new row
            // when the width runs out, with 10dp gaps both across and down.
            FlowRow(
                modifier = Modifier
                    .padding(it)
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Button(onClick = onTutorialClick) { Text("Tutorial") }
                Button(onClick = onGuideClicked) { Text("Guide dialog") }
                Button(onClick = onRatingPreClicked) { Text("Rating invitation") }
                Button(onClick = onShareDebugFileClicked) { Text("Export debug log") }
                Button(onClick = onNotificationRationaleClicked) {
                    Text("Notification permission description")
                }
                Button(onClick = onBluetoothConnectPermissionRational) {
                    Text("Bluetooth permission description")
                }
                // This button and the next two get action objects built from the context and
                // onShowSnackbar, not a callback from the caller. A new object is built each time
                // this body recomposes.
                Button(onClick = ShowNotificationAction(context, onShowSnackbar)) {
                    Text("Widget added notice")
                }
                Button(onClick = FormattedNotificationAction(context, onShowSnackbar)) {
                    Text("Widget added to profile toast")
                }
                Button(onClick = SimpleNotificationAction(context, onShowSnackbar)) {
                    Text("Widget added to desktop toast")
                }
                Button(onClick = onShortcutRationaleClicked) { Text("Shortcut permission description") }
                Button(onClick = onGoSettingWithBottomDrawer) { Text("Shortcut permission settings") }
                Button(onClick = onLanguageClicked) { Text("Language settings") }
                // This is the only button handled inside this screen. It sets the flag that the
                // back handler and the overlay below both read.
                Button(onClick = { isLoading.value = true }) { Text("Loading animation") }
                Button(onClick = onRestoreSuccessToastShow) { Text("Restore success toast") }
                Button(onClick = onRestoreFailedToastShow) { Text("Restore failure toast") }
                Button(onClick = onRestoreNoComboToastShow) { Text("Restore unsubscribed toast") }
                Button(onClick = onLoadRewardFailedClick) { Text("Network error dialog") }
                Button(onClick = onUserDelete) { Text("Account deletion") }
                Button(onClick = onDownLoadingFailedNotification) { Text("Download failure notice") }
                Button(onClick = onInstallFailedNotification) { Text("Install failure notice") }
                Button(onClick = onUpdatingToast) { Text("Updating toast") }
                Button(onClick = onDownLoadSuccessNotification) { Text("Download complete notice") }
                Button(onClick = onFlexibleUpdatingDialog) { Text("Flexible update dialog 1") }
                Button(onClick = onFlexibleUpdatingDialog2) { Text("Flexible update dialog 2") }
                Button(onClick = onFlexibleUpdatingDialog3) { Text("Flexible update dialog 3") }
                Button(onClick = onImmediateUpdatingDialog) { Text("Immediate update dialog") }
                Button(onClick = clearWallpaper) { Text("Restore wallpaper") }
            }

            // Nothing on screen sets the flag back to false, so once shown, the overlay stays
            // until the back handler clears it.
            if(isLoading.value) LoadingWidget()
        }
    }
}
