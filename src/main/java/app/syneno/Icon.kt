/*
 * Value holder for one icon's names, optional package, image source, target path, install flag and
 * index.
 */
package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.IconSource

data class Icon(
    val iconName: String,
    val displayName: String,
    val packageName: String?,
    val iconRes: IconSource,
    val targetIconPath: String,
    val isInstalled: Boolean,
    val predefineIndex: Int
)
