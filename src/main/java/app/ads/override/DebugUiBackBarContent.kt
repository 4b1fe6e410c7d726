/*
 * Back-button wrapper used by DebugUiTopBar. It is an IconButton with the DeviceInfoLambdas icon
 * that calls onBack on each tap.
 */
package app.ads.override

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.ads.override.DeviceInfoLambdas.backButtonContent

/**
 * [DebugScaffold] 主题栏的返回按钮内容，点击时调用 [onBack]。
 */
internal class DebugUiBackBarContent(
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onBack,
            content = backButtonContent
        )
    }
}
