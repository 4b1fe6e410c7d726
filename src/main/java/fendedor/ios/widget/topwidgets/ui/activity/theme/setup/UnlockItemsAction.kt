/*
 * Records an unlocked item by inserting its key and content type into the unlock-item DAO, tagged
 * with the theme id read from view-model state at call time.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import entity.UnlockItemEntity
import content.ContentType as UnlockSource
import kotlinx.coroutines.CoroutineScope

class UnlockItemsAction(
    private val viewModel: SyneNoViewModel,
    private val itemId: String,
    private val source: UnlockSource
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.themeDatabase.getUnlockItemDao().insert(
            UnlockItemEntity(
                id = 0,
                key = itemId,
                themeId = viewModel.state.value.themeId,
                type = source
            )
        )
    }
}
