package fendedor.ios.widget.topwidgets.ui.activity.map

/**
 * The refresh button's completion callbacks (MapRefreshClickListener): the refreshed state is
 * shown through the state flow, so the callbacks themselves do nothing.
 */
object DiscardUiStateFirst : (MapViewModel.UiState) -> Unit {
    override fun invoke(state: MapViewModel.UiState) = Unit
}

object DiscardUiStateSecond : (MapViewModel.UiState) -> Unit {
    override fun invoke(state: MapViewModel.UiState) = Unit
}
