/*
 * Reads the coarse-location permission states once, then runs a single-emission flow through
 * CityFlatMapLatestContinuation. Each result is handed to OnLocationClickSuspend, and the flow is
 * collected in lifecycleScope.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import androidx.lifecycle.lifecycleScope
import app.vivo.PermissionType
import permission.PermissionUtils
import app.weather.coroutines.CityFlatMapLatestContinuation
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * 加载城市列表Action
 * 按当前定位权限状态加载城市，并在lifecycleScope中启动
 */
class LoadCitiesAction(
    private val activity: AddWeatherActivity
) : () -> Unit {
    override fun invoke() {
        // The permission states are captured before the flow starts and passed in as a fixed
        // snapshot.
        val permissionStates = PermissionUtils.getPermissionStates(activity, PermissionType.LOCATION_COARSE.getPermissions())
        flowOf(Unit)
            .transformLatest(CityFlatMapLatestContinuation(permissionStates, activity))
            .onEach(OnLocationClickSuspend(activity))
            .launchIn(activity.lifecycleScope)
    }
}
