/*
 * Logs the setup view model's tutorialType, then emits everything from a tutorial flow chosen by
 * that value. Type 1 shows the tutorial bottom sheet, and any other type shows the user guide
 * dialog.
 */
package app.syneno

import logging.AppLogger
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll

class TutorialFlowTransform(val activity: SyneNoActivity) {
    suspend operator fun FlowCollector<Any?>.invoke(value: Any?) {
        AppLogger.log("tutorialFlow: ${this@TutorialFlowTransform.activity.setupViewModel().tutorialType()}")
        val flow = if (this@TutorialFlowTransform.activity.setupViewModel().tutorialType() == 1) {
            callbackFlow<Boolean> { TutorialBottomSheetCoroutine(this@TutorialFlowTransform.activity)(this) }
        } else {
            callbackFlow<Boolean> { UserGuideDialogFlow(this@TutorialFlowTransform.activity)(this) }
        }
        // emitAll keeps collecting until the chosen callbackFlow closes.
        emitAll(flow)
    }
}
