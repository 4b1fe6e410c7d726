package app.permission

import androidx.compose.runtime.Composable

/**
 * Passes the dialog's shown flag, source text and actions to ClipboardPrompt.
 */
@Composable
internal fun PermissionGuideContentLambda(
    owner: PermissionGuideDialog,
) = ClipboardPrompt(
    shown = owner.shown,
    parsed = owner.source,
    onCopySelectedTexts = DismissAction2(owner),
    onDismiss = CancelAction(owner),
    onAction = CloseAction(owner),
)
