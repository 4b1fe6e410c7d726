/*
 * Lays out the result of a theme setup with no state of its own: every value and action arrives as
 * a parameter. From top to bottom it shows close, a title, what was set up, the scene list, done,
 * more and the banner. The banner is a slot the caller fills and is drawn only when isAdVisible is
 * true.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setupsuccess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fendedor.ios.widget.topwidgets.R

/** The setup-success screen: what was set up, the theme's scenes, continue and more, and the banner. */
@Composable
fun SyneNoSuccessScreen(
    bannerContent: @Composable () -> Unit,
    isAdVisible: Boolean,
    setupType: SyneNoState,
    scenes: List<String>,
    scenePackStatus: Boolean,
    onClose: () -> Unit,
    onContinueClick: () -> Unit,
    onMoreClick: () -> Unit,
) {
    // systemBarsPadding keeps the content clear of both system bars, and spacedBy puts 16dp
    // between children.
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Aligning to End pushes Close to the right edge even though the column centres its
        // children.
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) { Text("Close") }
        Text(stringResource(R.string.success_change_theme), fontSize = 22.sp)
        Text(
            when (setupType) {
                SyneNoState.Widget -> "Widgets"
                SyneNoState.Icon -> "Icons"
                SyneNoState.Wallpaper -> "Wallpaper"
            }
        )
        // Scenes stay hidden until the pack is marked downloaded, even if the list is already
        // filled.
        if (scenePackStatus) {
            scenes.forEach { Text(it) }
        }
        Button(onClick = onContinueClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.done)) }
        TextButton(onClick = onMoreClick) { Text("More") }
        if (isAdVisible) {
            bannerContent()
        }
    }
}
