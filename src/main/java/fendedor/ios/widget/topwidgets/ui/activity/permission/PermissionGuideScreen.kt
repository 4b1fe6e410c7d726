/*
 * Shows the text chosen by a PermissionGuideConfig as a full-screen, vertically centred column,
 * and its only action ends the hosting activity. Since forType returns null for unknown guide
 * types, the caller must have a config before this screen can be shown.
 */
package fendedor.ios.widget.topwidgets.ui.activity.permission

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fendedor.ios.widget.topwidgets.R

/** The guide's title and step, with the button that closes it. */
@Composable
fun PermissionGuideScreen(config: PermissionGuideConfig, activity: Activity) {
    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier.safeDrawingPadding().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(config.titleRes), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(config.stepRes), style = MaterialTheme.typography.bodyLarge)
            // Finishing the activity is how the guide closes; no result is set.
            Button(onClick = { activity.finish() }) { Text(stringResource(R.string.theme_explain_button)) }
        }
    }
}
