package app.ads.override

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

// 调试页面标题与返回图标的内容回调
object DebugBarLambdas {
    /**
     * Each lambda is one shared instance, so no new lambda object is built per access.
     */
    val titleContent: @Composable () -> Unit = { Text("Debug") }
    val backButtonContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }
}
