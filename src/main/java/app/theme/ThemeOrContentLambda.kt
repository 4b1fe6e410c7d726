/*
 * A two-argument lambda whose job depends on kind. Kind 0 logs a theme click with the theme's key
 * and then forwards the theme and its position to the delegate. Any other kind runs as composable
 * content that shows a non-progress permission dialog wired to the delegate fragment.
 */
package app.theme

import androidx.compose.runtime.Composer
import app.permission.CallbackDialogFragment
import app.permission.DismissAction5
import app.permission.DismissCallbackInvoker
import app.permission.PermissionDialog2
import kotlin.jvm.internal.Lambda
import themedto.ThemeLiteDto
import ui.theme.Analytics

class ThemeOrContentLambda(val delegate: Any, val kind: Int) :
    Lambda<Unit>(2),
    (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val theme = p1 as ThemeLiteDto
                val position = (p2 as Number).toInt()
                Analytics.logEvent("home_theme_click", theme.key)
                (delegate as (ThemeLiteDto, Int) -> Unit)
                    .invoke(theme, position)
            }

            else -> {
                val composer = p1 as Composer
                // The changed flags masked with 0xb decide skipping: flags of 2 give 2, so a
                // skipping composer jumps to the group end; flags of 3 give 3, so the dialog is
                // drawn.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here the delegate must be a CallbackDialogFragment, or the cast throws.
                    val dialog = delegate as CallbackDialogFragment
                    PermissionDialog2.showDialog(
                        isProgress = false,
                        dismissAction = DismissAction5(dialog),
                        dismissCallbackInvoker = DismissCallbackInvoker(dialog),
                        composer = composer,
                        6
                    )
                }
            }
        }
    }
}
