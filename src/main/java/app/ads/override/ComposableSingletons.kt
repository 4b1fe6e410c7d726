package app.ads.override

import androidx.compose.runtime.Composable
import C.H0_2
import M.G3_2
import M.n1_2
import N.a_2

/**
 * Each val is created once when the object is first used, so every caller gets the same lambda
 * instance instead of a new one per call.
 */
internal object ComposableSingletons {
    /**
     * This one and backButton have no receiver, so they can be passed where a plain composable is
     * expected.
     */
    internal val debugUi: @Composable () -> Unit = {
        G3_2.b("Debug UI")
    }
    /**
     * The two arguments are passed in this order to n1_2.b.
     */
    internal val backButton: @Composable () -> Unit = {
        n1_2.b(a_2.a(), "Back")
    }
    /**
     * From here on every lambda has an H0_2 receiver, so it can only be invoked within an H0_2
     * scope. None of them reads that receiver; each passes only its fixed label.
     */
    internal val tutorial: @Composable H0_2.() -> Unit = {
        G3_2.b("教程")
    }
    internal val showGuideDialog: @Composable H0_2.() -> Unit = {
        G3_2.b("展示引导弹窗")
    }
    internal val inviteRating: @Composable H0_2.() -> Unit = {
        G3_2.b("邀请评分")
    }
    internal val exportDebugLog: @Composable H0_2.() -> Unit = {
        G3_2.b("导出调试日志")
    }
    internal val notificationPermissionDescription: @Composable H0_2.() -> Unit = {
        G3_2.b("展示通知权限说明")
    }
    internal val bluetoothPermissionDescription: @Composable H0_2.() -> Unit = {
        G3_2.b("展示蓝牙权限说明")
    }
    internal val widgetAddedSuccessNotice: @Composable H0_2.() -> Unit = {
        G3_2.b("展示小组件添加成功通知")
    }
    internal val widgetAddedToProfileToast: @Composable H0_2.() -> Unit = {
        G3_2.b("展示小组件添加到个人中心吐司")
    }
    internal val widgetAddedToDesktopToast: @Composable H0_2.() -> Unit = {
        G3_2.b("展示小组件添加到桌面吐司")
    }
    internal val shortcutPermissionDescription: @Composable H0_2.() -> Unit = {
        G3_2.b("展示快捷方式权限说明")
    }
    internal val openShortcutPermissionSettings: @Composable H0_2.() -> Unit = {
        G3_2.b("打开快捷方式权限设置")
    }
    internal val openLanguageSettings: @Composable H0_2.() -> Unit = {
        G3_2.b("打开语言设置")
    }
    internal val loadingAnimation: @Composable H0_2.() -> Unit = {
        G3_2.b("Loading 动画")
    }
    internal val restoreSuccessToast: @Composable H0_2.() -> Unit = {
        G3_2.b("Restore 成功吐司")
    }
    internal val restoreFailureToast: @Composable H0_2.() -> Unit = {
        G3_2.b("Restore 失败吐司")
    }
    internal val restoreUnsubscribedToast: @Composable H0_2.() -> Unit = {
        G3_2.b("Restore 无订阅吐司")
    }
    internal val networkErrorDialog: @Composable H0_2.() -> Unit = {
        G3_2.b("网络错误弹窗")
    }
    internal val accountDeregistration: @Composable H0_2.() -> Unit = {
        G3_2.b("账户注销")
    }
    internal val downloadFailureNotice: @Composable H0_2.() -> Unit = {
        G3_2.b("下载失败通知")
    }
    internal val installFailureNotice: @Composable H0_2.() -> Unit = {
        G3_2.b("安装失败通知")
    }
    internal val updatingToast: @Composable H0_2.() -> Unit = {
        G3_2.b("更新中吐司")
    }
    internal val downloadCompleteNotice: @Composable H0_2.() -> Unit = {
        G3_2.b("下载完成通知")
    }
    internal val flexibleUpdateDialog1: @Composable H0_2.() -> Unit = {
        G3_2.b("灵活更新弹窗1")
    }
    internal val flexibleUpdateDialog2: @Composable H0_2.() -> Unit = {
        G3_2.b("灵活更新弹窗2")
    }
    internal val flexibleUpdateDialog3: @Composable H0_2.() -> Unit = {
        G3_2.b("灵活更新弹窗3")
    }
    internal val immediateUpdateDialog: @Composable H0_2.() -> Unit = {
        G3_2.b("立即更新弹窗")
    }
    internal val restoreWallpaper: @Composable H0_2.() -> Unit = {
        G3_2.b("还原壁纸")
    }
}
