/*
 * Picks one cold flow from permission results and a stored flag, then forwards every value it
 * emits to this collector. The rationale-dialog flow is chosen only when no result is granted and
 * the "v1_usp_tssolpr" flag is true; otherwise the cities-sheet flow is used.
 */
package app.weather.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import fendedor.ios.widget.topwidgets.ui.activity.weather.CitiesBottomSheetFlow
import fendedor.ios.widget.topwidgets.ui.activity.weather.LocationRationalDialogFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.vivo.PermissionResult
import permission.isGranted
import app.storage.UspPrefs

suspend fun FlowCollector<Any?>.cityFlatMapLatest(
    permissionStatus: List<PermissionResult>,
    activity: AddWeatherActivity
) {
    val launch: Flow<Any?> = if (permissionStatus.any { it.isGranted() }) {
        flow(CitiesBottomSheetFlow(activity, null))
    } else if ((activity.usageTracker.value as UspPrefs).prefs.sharedPreferences.getBoolean("v1_usp_tssolpr", false)) {
        flow(LocationRationalDialogFlow(activity, null))
    } else {
        flow(CitiesBottomSheetFlow(activity, null))
    }

    emitAll(launch)
}
