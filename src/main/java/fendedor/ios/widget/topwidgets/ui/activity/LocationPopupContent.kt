package fendedor.ios.widget.topwidgets.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.constraintlayout.compose.ConstraintLayout
import app.shortcut.PopupContent

class LocationPopupContent(@JvmField val activity: LocationTransparentActivity) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.background(Color.Transparent, RectangleShape).fillMaxSize(1.0f)
        // The library's ConstraintLayout remembers its measurer, scope and remeasure state and
        // hands the scope to the content.
        ConstraintLayout(modifier) {
            PopupContent(this, { activity.onBackPressed() }, activity)()
        }
    }
}
