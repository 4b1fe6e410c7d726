/*
 * Marker interface for install-flow events. Download and install results carry a success flag,
 * while cancel and window-close are singletons.
 */
package app.upgrade2

interface UpgradeEvent {
    /**
     * 下载完成事件
     */
    data class DownLoadFinished(
        /**
         * 是否成功
         */
        val success: Boolean,
    ) : UpgradeEvent {
        override fun toString(): String {
            return "DownLoadFinished(success=$success)"
        }
    }

    /**
     * 安装完成事件
     */
    data class InstallFinished(
        /**
         * 是否安装成功
         */
        val success: Boolean = false,
    ) : UpgradeEvent {
        override fun toString(): String {
            return "InstallFinished(success=$success)"
        }
    }

    /**
     * data object gives one shared instance with value equality, and toString returns a fixed
     * name.
     */
    data object OnUpgradeCanceled : UpgradeEvent {
        override fun toString(): String {
            return "OnUpgradeCanceled"
        }
    }

    /**
     * 升级窗口关闭事件
     */
    data object OnUpgradeWindowClose : UpgradeEvent {
        override fun toString(): String {
            return "OnUpgradeWindowClose"
        }
    }
}
