/*
 * Forwards three click callbacks unchanged to CloseDialogBody.Content, which draws the row with
 * the caller's primary, secondary and tertiary actions.
 */
package app.permission

import androidx.compose.runtime.Composable

@Composable
private fun ActionRowComposable(
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    tertiaryAction: () -> Unit
) {
    CloseDialogBody.Content(
        primaryAction = primaryAction,
        secondaryAction = secondaryAction,
        tertiaryAction = tertiaryAction
    )
}
