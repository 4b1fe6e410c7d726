/*
 * Lays out a debug page as a TabbedSheet whose title, back icon and body all come from
 * DeviceInfoLambdas. The top bar is padded for the status bar, and back taps reach onBack through
 * DebugUiBackBarContent.
 */
package app.ads.override

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import app.widget2.TabbedSheet
import androidx.compose.material.TopAppBar

/**
 * 调试页面框架：带返回按钮的主题栏与内容区。
 */
@Composable
internal fun DebugScaffold(onBack: () -> Unit) {
    TabbedSheet(
        topBar = { DebugUiTopBar(onBack) },
        content = DeviceInfoLambdas.footerContent
    )
}

@Composable
private fun DebugUiTopBar(onBack: () -> Unit) {
    val insets = WindowInsets.statusBars
    TopAppBar(
        title = DeviceInfoLambdas.titleContent,
        windowInsets = insets,
        navigationIcon = { DebugUiBackBarContent(onBack)() }
    )
}
