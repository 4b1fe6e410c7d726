package app.permission

/**
 * Which permission a [PermissionTips] sheet explains after it was denied; picks the title and
 * description strings there.
 */
enum class PermissionTipsType {
    Photo,
    Camera,
    Record,
    Video,
    NearbyDevices
}
