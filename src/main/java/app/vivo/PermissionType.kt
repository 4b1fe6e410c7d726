/*
 * Each constant resolves its single permission name and its request array lazily, once, on first
 * access, through the supplier classes.
 */
package app.vivo

/**
 * 枚举类，用于指定应用中可能请求的权限类型
 * 每个枚举值包含了对应的权限字符串
 */
enum class PermissionType {
    // 存储相关权限
    PHOTO_READ,
    BACKGROUND_LOCATION,
    GPS,
    LOCATION_COARSE,
    LOCATION_FINE,
    BLUETOOTH;

    val permission by lazy(SinglePermissionNameSupplier(this))
    val permissions by lazy(PermissionNamesSupplier(this))
}
