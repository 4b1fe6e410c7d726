/*
 * Passes the dialog's widget type, current page value, page-change handler and player into
 * BottomSheet, with DismissAction as its dismiss callback.
 */
package app.permission

import androidx.compose.runtime.Composable

@Composable
fun ScreenPreviewContent(viewModel: WidgetSettingsDialog) {
    BottomSheet(
        appWidgetType = viewModel.widgetType,
        page = viewModel.pageState.value,
        onPageChange = viewModel::onPageChanged,
        onDismiss = DismissAction(viewModel),
        player = viewModel.player
    )
}
