/*
 * Feeds the guide dialog into ClipboardPrompt: shown drives autoEnter, source supplies the
 * invitation code, and three dialog-bound handlers cover the buttons.
 */
package app.permission

import androidx.compose.runtime.Composable

@Composable
internal fun PermissionGuideContentLambda(
    owner: PermissionGuideDialog,
) = ClipboardPrompt(
    autoEnter = owner.shown,
    invitationCode = owner.source,
    onOkClicked = DismissAction2(owner),
    onNotYetClicked = CancelAction(owner),
    onCloseClicked = CloseAction(owner),
)
