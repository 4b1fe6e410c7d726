/*
 * Reads runtime permission state from an Activity and wraps each answer as Granted or as Denied
 * with the rationale flag; the Context variants throw IllegalStateException through error() for
 * any non-Activity context.
 */
package app.vivo

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

/**
 * 检查指定权限的授权状态
 *
 * @param activity 当前的 Activity
 * @param permission 需要检查的权限类型枚举
 * @return PermissionResult.Granted：已授权
 *         PermissionResult.Denied：未授权，并包含是否需要展示权限申请理由的标记
 */
fun checkPermission(
    activity: Activity,
    permission: PermissionType
): PermissionResult {
    // 获取权限字符串
    val permissionString = permission.permission

    // 检查权限是否已授权
    return if (activity.checkSelfPermission(permissionString) == PackageManager.PERMISSION_GRANTED) {
        PermissionResult.Granted
    } else {
        // 检查是否需要展示权限申请理由
        val shouldShowRationale =
            activity.shouldShowRequestPermissionRationale(permissionString)

        PermissionResult.Denied(shouldShowRationale)
    }
}

fun checkPermissionFromContext(
    context: Context,
    permission: PermissionType
): PermissionResult = if (context is Activity) {
    checkPermission(context, permission)
} else {
    // There is no fallback for Application or Service contexts.
    error("Context must be an Activity")
}

/**
 * Checks raw permission strings in input order and returns one result per entry; an empty array
 * yields an empty list, and duplicate strings yield duplicate results.
 */
fun checkPermissions(
    context: Context,
    permissions: Array<String>
): ArrayList<PermissionResult> = if (context is Activity) permissions.mapTo(ArrayList(permissions.size)) { permissionString ->
    if (context.checkSelfPermission(permissionString) == PackageManager.PERMISSION_GRANTED) {
        PermissionResult.Granted
    } else {
        val shouldShowRationale =
            context.shouldShowRequestPermissionRationale(permissionString)
        PermissionResult.Denied(shouldShowRationale)
    }
} else {
    error("Context must be an Activity")
}

val PermissionResult.isGranted get() = this is PermissionResult.Granted

/**
 * True only for Denied with the flag set; Granted and Denied(false) both give false.
 */
val PermissionResult.isDeniedWithRationale get() = this is PermissionResult.Denied && shouldShowRationale
