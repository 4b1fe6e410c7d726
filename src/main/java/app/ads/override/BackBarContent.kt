/*
 * Wraps an IconButton that calls onBack on each tap and draws its icon from SecondaryBarLambdas;
 * it is invoked as a composable function object.
 */
package app.ads.override

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.ads.override.SecondaryBarLambdas.backButtonContent

/**
 * 子页面主题栏的返回按钮内容，点击时调用 [onBack]。
 */
internal class BackBarContent(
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
