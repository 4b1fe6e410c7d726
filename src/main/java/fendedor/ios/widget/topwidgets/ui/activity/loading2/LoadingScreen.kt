/*
 * Draws the splash from SplashViewModel's state: the app name, the current step's text and a
 * progress bar. It recomposes on each new state, so the text and the bar follow the loading steps
 * as the view model moves through them.
 */
package fendedor.ios.widget.topwidgets.ui.activity.loading2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fendedor.ios.widget.topwidgets.R

/** The splash: the app's name, the current step's text and the progress bar. */
@Composable
fun LoadingScreen(viewModel: SplashViewModel) {
    val state by viewModel.state.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text(stringResource(R.string.app_name))
        // A textRes of 0 means no step text, and stringResource(0) would throw, so the text is
        // skipped.
        if (state.textRes != 0) {
            Text(stringResource(state.textRes))
        }
        // The bar takes state.progress as given; this indicator reads it as a fraction from 0 to
        // 1.
        LinearProgressIndicator(progress = state.progress, modifier = Modifier.fillMaxWidth())
    }
}
