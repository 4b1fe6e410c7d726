/*
 * Composable body for the debug dialog: unless the skip check passes, it shows DebugPanel with a
 * dismiss action and an effect handler, both bound to one activity.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import debugpanel.DebugPanelKt
import kotlin.jvm.internal.Lambda

class AddDistanceDebugContent(
    val activity: AddDistanceActivity
) : Lambda<Unit>(2), (Q.k_2, Int) -> Unit {
    override fun invoke(composer: Q.k_2, changed: Int) {
        // Skip the content when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            DebugPanelKt.DebugPanel(
                DebugDialogDismissAction(activity),
                DebugDialogEffectHandler(activity),
                composer,
                0
            )
        }
    }
}
