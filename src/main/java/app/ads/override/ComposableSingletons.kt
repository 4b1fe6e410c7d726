/*
 * Holds a fixed set of composable lambdas, each created once as a property of a single object, so
 * every caller reuses the same function instance instead of building a new lambda on each
 * recomposition. Two take no receiver and draw a title text and a back-arrow icon. The rest are
 * RowScope extensions that each render one constant text label, so they fit any slot typed as
 * RowScope content. The lambdas share no state and need no call order.
 */
package app.ads.override

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * Being an object, its properties are initialized together on first access and then reused, and
 * internal visibility limits references to this module.
 */
internal object ComposableSingletons {
    /**
     * With no receiver, this fits a plain () -> Unit slot; its label is English, while most labels
     * below are Chinese literals.
     */
    internal val debugUi: @Composable () -> Unit = {
        Text("Debug UI")
    }
    /**
     * The two arguments are passed in this order to Icon.
     */
    internal val backButton: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }
    /**
     * From here on every lambda has a RowScope receiver, so it can only be invoked within a RowScope
     * scope. None of them reads that receiver; each passes only its fixed label.
     */
    internal val tutorial: @Composable RowScope.() -> Unit = {
        Text("教程")
    }
    internal val showGuideDialog: @Composable RowScope.() -> Unit = {
        Text("展示引导弹窗")
    }
    internal val inviteRating: @Composable RowScope.() -> Unit = {
        Text("邀请评分")
    }
    internal val exportDebugLog: @Composable RowScope.() -> Unit = {
        Text("导出调试日志")
    }
    internal val notificationPermissionDescription: @Composable RowScope.() -> Unit = {
        Text("展示通知权限说明")
    }
    internal val bluetoothPermissionDescription: @Composable RowScope.() -> Unit = {
        Text("展示蓝牙权限说明")
    }
    internal val widgetAddedSuccessNotice: @Composable RowScope.() -> Unit = {
        Text("展示小组件添加成功通知")
    }
    internal val widgetAddedToProfileToast: @Composable RowScope.() -> Unit = {
        Text("展示小组件添加到个人中心吐司")
    }
    internal val widgetAddedToDesktopToast: @Composable RowScope.() -> Unit = {
        Text("展示小组件添加到桌面吐司")
    }
    internal val shortcutPermissionDescription: @Composable RowScope.() -> Unit = {
        Text("展示快捷方式权限说明")
    }
    internal val openShortcutPermissionSettings: @Composable RowScope.() -> Unit = {
        Text("打开快捷方式权限设置")
    }
    internal val openLanguageSettings: @Composable RowScope.() -> Unit = {
        Text("打开语言设置")
    }
    /**
     * The label mixes English and Chinese in one literal, and it is shown exactly as written, with
     * no resource lookup or localization.
     */
    internal val loadingAnimation: @Composable RowScope.() -> Unit = {
        Text("Loading 动画")
    }
    internal val restoreSuccessToast: @Composable RowScope.() -> Unit = {
        Text("Restore 成功吐司")
    }
    internal val restoreFailureToast: @Composable RowScope.() -> Unit = {
        Text("Restore 失败吐司")
    }
    internal val restoreUnsubscribedToast: @Composable RowScope.() -> Unit = {
        Text("Restore 无订阅吐司")
    }
    internal val networkErrorDialog: @Composable RowScope.() -> Unit = {
        Text("网络错误弹窗")
    }
    internal val accountDeregistration: @Composable RowScope.() -> Unit = {
        Text("账户注销")
    }
    internal val downloadFailureNotice: @Composable RowScope.() -> Unit = {
        Text("下载失败通知")
    }
    internal val installFailureNotice: @Composable RowScope.() -> Unit = {
        Text("安装失败通知")
    }
    internal val updatingToast: @Composable RowScope.() -> Unit = {
        Text("更新中吐司")
    }
    internal val downloadCompleteNotice: @Composable RowScope.() -> Unit = {
        Text("下载完成通知")
    }
    /**
     * These three labels differ only in their trailing digit, so each property still maps to its
     * own distinct string.
     */
    internal val flexibleUpdateDialog1: @Composable RowScope.() -> Unit = {
        Text("灵活更新弹窗1")
    }
    internal val flexibleUpdateDialog2: @Composable RowScope.() -> Unit = {
        Text("灵活更新弹窗2")
    }
    internal val flexibleUpdateDialog3: @Composable RowScope.() -> Unit = {
        Text("灵活更新弹窗3")
    }
    internal val immediateUpdateDialog: @Composable RowScope.() -> Unit = {
        Text("立即更新弹窗")
    }
    /**
     * A new entry must use the same RowScope receiver type to stay usable in the same slots as the
     * entries above.
     */
    internal val restoreWallpaper: @Composable RowScope.() -> Unit = {
        Text("还原壁纸")
    }
}
