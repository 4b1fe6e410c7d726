package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import kotlinx.coroutines.delay
import app.vivo.PermissionType

suspend fun ScheduleCheckPermissionJob(
    intervalMillis: Long,
    viewModel: AldaRioViewModel,
    permissionState: PermissionType
) {
    // Asks the screen to re-check the permission once per interval.
    repeat(Int.MAX_VALUE) {
        // Delay precedes emit, so the first check arrives one full interval after start.
        delay(intervalMillis)
        viewModel.uiEffects.emit(AldaRioViewModel.UiEffect.ShowPermissionEffectData(permissionState))
    }
}
