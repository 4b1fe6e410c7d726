package app.permission

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.weather.coroutines.AddressEntity
import kotlinx.coroutines.flow.Flow

@Composable
private fun ContentComposable(
    owner: CitiesBottomSheet,
    itemsFlow: Flow<PagingData<AddressEntity>>,
    onDismiss: () -> Unit
) {
    // Each emission recomposes, and the three panel fields below read the same state value.
    val uiState = owner.uiState.collectAsState()
    // Takes the full width and 90% of the available height.
    val modifier = Modifier.Companion
        .fillMaxWidth(1f)
        .fillMaxHeight(0.90f)

    val items = itemsFlow.collectAsLazyPagingItems()

    // dismiss runs onDismiss first and then closes this sheet itself.
    ForecastPanel(
        modifier = modifier,
        isPermissionGranted = uiState.value.isPermissionGranted,
        locatingStatus = uiState.value.locatingStatus,
        searchWord = uiState.value.searchWord,
        onSearchChange = owner::onSearchTextChanged,
        items = items,
        onClear = CloseAction2(owner),
        onItemSelected = ValueCallbackAction(owner),
        dismiss = ConfirmAction(onDismiss, owner)
    )
}
