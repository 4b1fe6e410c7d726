/*
 * Draws the crop screen as a full-size black ConstraintLayout inside a Box. While the activity's
 * view model reports isLoading, a LoadingIndicator is stacked on top of it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.crop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import app.widget2.LoadingIndicator

@Composable
fun CropScreenContent(activity: CropActivity2) {
    // Only the ConstraintLayout receives this modifier, so the Box sizes itself to that full-size
    // child.
    val modifier = Modifier.fillMaxSize()
    Box {
        ConstraintLayout(
            modifier = modifier
                .background(Color.Black)
        ) {
        }
        // Loading overlay drawn above the layout
        if (activity.viewModel.isLoading) {
            LoadingIndicator()
        }
    }
}
