/*
 * Fills a top app bar row with an optional animated round entry button, then add and settings
 * buttons that always show. The entry button appears only when showBack is false and showTitle is
 * true, and its tap reports Origin.TOP_BAR through onTabSelected. The other two buttons call their
 * callbacks directly.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel.Origin
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult

// 中文注释: WidgetTopAppBar 的内容 composable。
@Composable
fun RowScope.WidgetTopAppBarContent(
    onBackClick: () -> Unit,
    showBack: Boolean,
    showTitle: Boolean,
    onTabSelected: (Origin) -> Unit,
    onAddClick: () -> Unit,
    onSettingsClick: () -> Unit,
    widgetState: LottieCompositionResult,
    isPro: Boolean
) {
    // 条件满足时显示带动画的圆形入口按钮
    if (!showBack && showTitle) {
        // clip comes before clickable, so the touch ripple stays inside the 48dp circle.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(48.dp)
                .clickable { onTabSelected(Origin.TOP_BAR) }
        ) {
            // The 24dp animation is centered, leaving 12dp on each side, and a still-loading
            // composition is null and draws nothing.
            LottieAnimation(
                composition = widgetState.value,
                modifier = Modifier.size(24.dp).align(Alignment.Center)
            )
        }
    }
    IconButton(onClick = onAddClick) {
        Icon(
            Icons.Filled.Add,
            contentDescription = null,
            tint = Color.White
        )
    }
    // The settings tint turns yellow when isPro is true and stays white otherwise.
    IconButton(onClick = onSettingsClick) {
        Icon(
            Icons.Filled.Settings,
            contentDescription = null,
            tint = if (isPro) Color.Yellow else Color.White
        )
    }
}
