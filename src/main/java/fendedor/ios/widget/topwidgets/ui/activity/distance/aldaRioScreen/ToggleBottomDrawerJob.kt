/*
 * Waits 50 ms, then emits a show-state UI effect for the drawer.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import drawer.DrawerValue
import kotlinx.coroutines.delay

suspend fun ToggleBottomDrawerJob(viewModel: AldaRioViewModel, drawerState: DrawerValue) {
    delay(50)
    // Closed yields false; any other drawer value yields true.
    viewModel.uiEffects.emit(AldaRioViewModel.UiEffect.ShowStateEffectData(drawerState != DrawerValue.Closed))
}
