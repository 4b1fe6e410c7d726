/*
 * Draws the screen's top bar with back and action buttons. Back is handed to the caller, while the
 * action logs a guide-click event and then asks the view model to show the guide.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import analytics.Analytics
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fendedor.ios.widget.topwidgets.R
import components.AppTopBar

/**
 * Top app bar for the AldaRioScreen.
 */
@Composable
internal fun ScreenContent(onBack: () -> Unit, viewModel: AldaRioViewModel) {
    AppTopBar(
        showAction = true,
        title = stringResource(R.string.lk_widget_unit_manage_title),
        onBackClick = onBack,
        onActionClick = {
            Analytics.logEvent("distance_friendlist_guide_click", null)
            viewModel.showGuide()
        },
    )
}
