/*
 * Builds the city search panel of a CitiesBottomSheet by feeding the sheet's UI state and a paged
 * address flow to ForecastPanel. Query edits go back through updateSearchWord, picks and the add
 * button reach the sheet's listener, and dismissal runs the caller's callback before the sheet
 * closes.
 */
package app.permission

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import entity.AddressEntity
import kotlinx.coroutines.flow.Flow

@Composable
internal fun ContentComposable(
    owner: CitiesBottomSheet,
    itemsFlow: Flow<PagingData<AddressEntity>>,
    onDismiss: () -> Unit
) {
    // Collected as Compose state, so each new uiState value recomposes the panel with fresh
    // permission, status and search text.
    val uiState = owner.uiState.collectAsState()
    // The panel takes the full width and 90 percent of the available height.
    val modifier = Modifier.Companion
        .fillMaxWidth(1f)
        .fillMaxHeight(0.90f)

    val items = itemsFlow.collectAsLazyPagingItems()

    ForecastPanel(
        modifier = modifier,
        enabled = uiState.value.isPermissionGranted,
        status = uiState.value.locatingStatus,
        text = uiState.value.searchWord,
        onQueryChange = owner::updateSearchWord,
        state = items,
        onAdd = CloseAction2(owner),
        onItemSelected = ValueCallbackAction(owner),
        onDismiss = ConfirmAction(onDismiss, owner)
    )
}
