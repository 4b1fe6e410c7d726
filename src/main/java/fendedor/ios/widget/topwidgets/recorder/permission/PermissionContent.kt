/*
 * Compose screen of AudioRecordPermissionActivity that asks for microphone access. The allow
 * button sets the activity's requestPending, then either launches its permission launcher or, when
 * the activity reports the permission permanently denied, opens the app's details page in system
 * settings and closes the task. The cancel button only closes the task. The screen keeps no state
 * of its own and reads and writes the activity's fields directly.
 */
package fendedor.ios.widget.topwidgets.recorder.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fendedor.ios.widget.topwidgets.R

/**
 * The microphone request of the screen recorder: allowing asks for RECORD_AUDIO (after two
 * refusals, the app's system settings open instead); cancelling closes the screen, which goes on
 * to the recorder's sound question.
 */
@Composable
fun PermissionContent(activity: AudioRecordPermissionActivity) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(R.string.mic_allow), fontSize = 20.sp, textAlign = TextAlign.Center)
            // requestPending is set before branching, so it is true whichever path follows.
            Button(onClick = {
                activity.requestPending = true
                if (activity.isPermanentlyDenied) {
                    // Once the permission is permanently denied, the system dialog no longer
                    // appears, so the settings page is the only place left to grant it.
                    activity.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    )
                    // finishAndRemoveTask ends this activity and also removes its task from the
                    // recent apps list.
                    activity.finishAndRemoveTask()
                } else {
                    // The launcher takes an array of permissions; only RECORD_AUDIO is requested.
                    activity.permissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                }
            }) {
                Text(text = stringResource(R.string.microphone))
            }
            // Cancel closes the screen without asking for the permission.
            TextButton(onClick = { activity.finishAndRemoveTask() }) {
                Text(text = stringResource(R.string.cancel))
            }
        }
    }
}
