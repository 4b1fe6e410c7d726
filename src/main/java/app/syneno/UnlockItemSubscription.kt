/*
 * Feeds a collector with unlock items for a theme id taken from a flag-and-id pair, where the
 * second value is the id passed to getUnlockItems.
 */
package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

/**
 * For example, (false, 5) streams getUnlockItems(5), while (true, 5) hands emitAll an emptyFlow,
 * so the call returns at once.
 */
suspend fun subscribeUnlockItem(
    viewModel: SyneNoViewModel,
    collector: FlowCollector<List<entity.UnlockItemEntity>>,
    wallpaperId: Pair<Boolean, Long>
) {
    // Nothing is emitted while the flag of the pair is set
    collector.emitAll(
        if (wallpaperId.first.not())
            viewModel.themeDatabase
                .getUnlockItemDao()
                .getUnlockItems(wallpaperId.second)
        else emptyFlow()
    )
}
