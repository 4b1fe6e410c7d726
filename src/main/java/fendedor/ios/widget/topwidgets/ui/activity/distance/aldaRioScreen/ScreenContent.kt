package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import analytics.Analytics
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fendedor.ios.widget.topwidgets.R
import widget.WidgetTopAppBar2

/**
 * Top app bar for the AldaRioScreen.
 */
@Composable
internal fun ScreenContent(onBack: () -> Unit, viewModel: AldaRioViewModel) {
    // A menu click calls reload. The guide icon logs an analytics event first, then opens the
    // GUIDE sheet.
    WidgetTopAppBar2(
        centerTitle = false,
        title = stringResource(R.string.lk_widget_unit_manage_title),
        backgroundColor = i0.b0_2.d,
        onMenuClick = { viewModel.reload() },
        enabled = false,
        actions = {
            IconButton(onClick = {
                Analytics.logEvent("distance_friendlist_guide_click", null)
                viewModel.showSheet(AldaRioViewModel.AldaRioUiState.SheetType.GUIDE)
            }) {
                GuideIcon()
            }
        },
        onBack = onBack
    )
}
