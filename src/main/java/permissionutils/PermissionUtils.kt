package permissionutils

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropImageContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import permission.Permission
import widget.enumeration.WidgetSize

/** Checks the runtime permissions of an activity. */
class PermissionManager(val activity: Activity) {
    fun isGranted(permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(activity, permission.manifestName) == PackageManager.PERMISSION_GRANTED
}

data class PermissionState(val permission: Permission, val isGranted: Boolean)

/** Whether [permission] is granted now. */
fun permissionFlow(manager: PermissionManager, permission: Permission): Flow<PermissionState> =
    flowOf(PermissionState(permission, manager.isGranted(permission)))

/** Opens the system photo picker and crop screen at a widget size (the system picker needs no permission). */
class ImagePicker(
    private val launcher: ActivityResultLauncher<CropImageContract.Input>,
    private val activity: Activity,
    private val size: () -> WidgetSize = { WidgetSize.MEDIUM },
) {
    fun pick(multiple: Boolean, manager: PermissionManager, onDenied: (() -> Unit)?, onShown: () -> Unit) {
        launcher.launch(CropImageContract.Input(size().width, size().height))
        onShown()
    }
}
