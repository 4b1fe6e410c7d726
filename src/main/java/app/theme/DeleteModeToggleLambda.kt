/*
 * Asks for the Themes intro and closes the debug dialog when the debug data requests the intro;
 * null does nothing, and another type fails the cast.
 */
package app.theme

import app.addfriend.WidgetsDebugDto
import kotlin.jvm.internal.Lambda

class DeleteModeToggleLambda(val viewModel: WidgetViewModel) :
    Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        if ((p1 as WidgetsDebugDto?)?.showThemeIntroDialog == true) {
            viewModel.showThemeIntro(true)
            viewModel.setShowDebugDialog(false)
        }
    }
}
