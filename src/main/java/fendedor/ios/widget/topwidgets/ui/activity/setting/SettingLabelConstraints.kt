/*
 * Pins an element to its parent's start and centers it vertically between top and bottom.
 */
package fendedor.ios.widget.topwidgets.ui.activity.setting

import androidx.constraintlayout.compose.ConstrainScope

internal val SettingLabelConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
