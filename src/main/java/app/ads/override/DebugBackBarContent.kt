/*
 * Back-button wrapper with its icon from DebugBarLambdas; DebugMenuScreenTopBar builds one and
 * invokes it as the navigation icon.
 */
package app.ads.override

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.ads.override.DebugBarLambdas.backButtonContent

/**
 * 调试菜单页主题栏的返回按钮内容，点击时调用 [onBack]。
 */
internal class DebugBackBarContent(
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
