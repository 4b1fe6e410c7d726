/*
 * Handles widget meta info by choosing a launch source from its referral, collecting the ad state
 * flow for that source, and then loading the widget info.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.lifecycle.lifecycleScope
import ad.full.LaunchSource
import app.shortcut.DebugDto
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import app.activity.coroutines.WidgetMetaInfo

class WidgetMetaInfoConsumer(private val activity: MainActivity2) : (WidgetMetaInfo) -> Unit {
    override fun invoke(widgetMetaInfo: WidgetMetaInfo) {
        val mainActivity = activity
        // Stays pending until the ad flow completes, fails or is cancelled, when onCompletion
        // loads it and clears the field.
        mainActivity.pendingWidgetMeta = widgetMetaInfo
        val source = if (widgetMetaInfo.referral == DebugDto.HOME) {
            LaunchSource.Widgets
        } else {
            LaunchSource.My2Widgets
        }
        MainActivity2.createAdStateFlow(mainActivity, source)
            .onCompletion {
                mainActivity.loadWidgetInfo(widgetMetaInfo)
                mainActivity.pendingWidgetMeta = null
            }.launchIn(mainActivity.lifecycleScope)
    }
}
