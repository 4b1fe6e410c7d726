/*
 * Shows the VIP paywall for the third subscribe flow from the view model's state. The title and
 * the trial line follow State, and the restore and close buttons call into the view model. The
 * activity is finished only when onClose allows it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.subscribe3

import android.app.Activity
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The paywall of [style]: the VIP state, the trial when offered, and restore. */
@Composable
fun Subscribe3UI(style: SubscribeViewModel.Style, viewModel: SubscribeViewModel) {
    // collectAsState recomposes this screen on every new State, so a restore that flips isVip
    // updates the title and hides the trial line.
    val state by viewModel.state.collectAsState()
    val activity = LocalContext.current as? Activity
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text(if (state.isVip) "VIP" else "Get VIP", fontSize = 24.sp)
        // The trial line shows only when a trial is offered and the user is not yet VIP.
        if (state.hasTrial && !state.isVip) {
            Text("Free trial")
        }
        Button(onClick = { viewModel.restore() }, modifier = Modifier.fillMaxWidth()) { Text("Restore") }
        // onClose returns false when it has queued the retain event, so the screen stays open;
        // activity is null when the context is not an Activity, and then nothing is finished.
        TextButton(onClick = { if (viewModel.onClose()) activity?.finish() }) { Text("Close") }
    }
}
