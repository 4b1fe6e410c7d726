package app.vivo

/**
 * 表示权限检查的结果，使用密封接口来确保编译时类型安全
 */
sealed interface PermissionResult {
    /**
     * 权限已被授予
     */
    data object Granted : PermissionResult

    /**
     * 权限被拒绝
     * @param shouldShowRationale 是否应该向用户解释为什么需要这个权限
     */
    data class Denied(val shouldShowRationale: Boolean) : PermissionResult
}
