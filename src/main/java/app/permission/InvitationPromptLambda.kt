/*
 * Composes the sheet content for an ActionSheetDialog, binding each of its three actions to that
 * same dialog.
 */
package app.permission

import androidx.compose.runtime.Composable

class InvitationPromptLambda(private val owner: ActionSheetDialog) {
    @Composable
    operator fun invoke() {
        SheetContent(
            DismissAction3(owner),
            HomeGuideDismissAction(owner),
            CancelAction2(owner)
        )
    }
}
