package fendedor.ios.widget.topwidgets.ui.activity.screentime

import android.content.Intent
import kotlinx.serialization.json.Json
import screentime.WidgetSettings

/** Settings another screen handed back: their usage, when they carry some, is shown. */
object ConfigUtils {
    fun processConfig(activity: AddScreenTimeActivity, data: Intent?) {
        val json = data?.getStringExtra("extra_widget_data") ?: return
        val config = runCatching { Json.decodeFromString(WidgetSettings.WidgetSettingsData.serializer(), json) }
            .getOrNull()?.config ?: return
        activity.viewModel.updateState { it.copy(usage = config, usageLoading = false) }
    }
}
