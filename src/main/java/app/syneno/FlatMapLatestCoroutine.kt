/*
 * Turns each UiState event into a one-item flow of Unit and emits it into the given collector. A
 * Hidden state first reads pin support, logs, shows the widget-added guide and bumps the rating
 * count, then attaches SyneNoFinishEffect with that pin flag. Dismissed attaches
 * SyneNoStartupEffect, Failed attaches SyneNoErrorToastEffect, and any other state emits a bare
 * Unit with no effect.
 */
package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import app.eventbus.UiState
import logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class FlatMapLatestCoroutine(
    private val activity: SyneNoActivity,
) {
    suspend fun invoke(collector: FlowCollector<Unit>, event: UiState) {
        AppLogger.debug("WidgetActivityFinishEvent: $event")
        val flow: Flow<Unit> = when (event) {
            is UiState.Hidden -> {
                val supported = activity.pinSupport.value.isPinSupported()
                AppLogger.info("Add to my widget")
                activity.guideController.showWidgetAddedGuide()
                activity.ratingManager.value.tryIncrementRatingCount()
                // onEach runs the effect when the single Unit passes through, so it fires only
                // when emitAll below collects the flow.
                flowOf(Unit).onEach(SyneNoFinishEffect(supported, activity))
            }

            is UiState.Dismissed -> flowOf(Unit).onEach(
                SyneNoStartupEffect(
                    activity
                )
            )

            is UiState.Failed -> flowOf(Unit).onEach(
                SyneNoErrorToastEffect(
                    activity
                )
            )

            else -> flowOf(Unit)
        }
        collector.emitAll(flow)
    }
}
