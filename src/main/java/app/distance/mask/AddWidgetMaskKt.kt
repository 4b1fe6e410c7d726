/*
 * Shows a full-screen dimming overlay that cuts a rounded hole around a given pixel rectangle and
 * points at it with a hint bar that has a bouncing arrow. Each new cutoutRect resets two flags,
 * waits 200 ms, then composes the overlay; until then an empty full-screen clickable box takes the
 * taps. One flag decides whether the overlay is composed, the other drives a transition that fades
 * the hint bar in and slides it up from 500 dp. While the overlay is composed the status bar
 * appearance is switched, and it is switched back on disposal. Taps on the dim area and taps in
 * the hole go to separate 300 ms throttled callbacks.
 */
package app.distance.mask

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.dimension.adaptDp
import app.ui.dimension.adaptSp
import app.ui.dimension.toScaledDp
import androidx.compose.ui.unit.DpRect
import app.ui.modifier.mask
import app.ui.modifier.roundedBackground
import kotlinx.coroutines.delay
import fendedor.ios.widget.topwidgets.R

/**
 * 全屏蒙层组件，用于在引导用户添加小组件时突出显示特定区域，并拦截其他区域的点击。
 *
 * @param cutoutRect 屏幕上被“挖空”并高亮的矩形区域（像素坐标）。
 * @param onMaskClicked 当用户点击蒙层时触发的回调（带防连点）。
 * @param isFirstStep 标识当前是否处于添加小组件流程的第一步，用于选择提示文案。
 * @param onHighLightCLicked 当用户点击镂空高亮区域时触发的回调（带防连点）。
 *
 * 逻辑：
 * 1. 延迟 200ms 后显示蒙层，并通过 `maskAlpha` / 位移动画让提示条淡入、上移。
 * 2. 蒙层显示期间修改系统栏外观，离开组合时还原。
 * 3. 在 `cutoutRect` 位置放置一个可点击区域，其上方显示带箭头的提示条。
 */
@Composable
fun AddWidgetMask(
    cutoutRect: Rect, // 镂空区域信息
    onMaskClicked: () -> Unit, // 蒙层点击回调
    isFirstStep: Boolean, // 是否为第一步，用于选择提示文案
    onHighLightCLicked: ()-> Unit, // 镂空高亮区域点击回调
){


    // Used both for the Activity window and for the scaled-dp conversions below, so it must be an
    // Activity context or the cast in the shown branch throws.
    val currentContext = LocalContext.current // 获取当前上下文

    // 标志位：控制蒙层组件是否真正组合到 UI 树中
    val isShowing = remember(cutoutRect) { mutableStateOf(false) }
    // 标志位：用于 updateTransition 控制动画目标值
    val isMaskShowing = remember(cutoutRect) { mutableStateOf(false) }

    // 镂空区域变化后延时 200ms 再显示蒙层
    LaunchedEffect(cutoutRect){
        // If cutoutRect changes within these 200 ms, the keyed effect is cancelled and restarted,
        // and the remembered flags are recreated as false, so the overlay only appears 200 ms
        // after the last change.
        delay(200)
        // Both flags are set in the same frame, so the overlay's first composition already sees
        // the transition moving from false to true and plays the fade and slide.
        isShowing.value = true
        isMaskShowing.value = true // 触发淡入动画
    }


    // 定义蒙层显示/隐藏的过渡动画
    val transition = updateTransition(targetState = isMaskShowing.value, label = "isMaskShowing")
    // 提示条的纵向位移：显示时为 0，隐藏时下移 500dp
    val maskOffsetY by transition.animateDp { state ->
        if (state) 0.dp else 500.dp
    }
    // Runs on the same transition as the offset, so the hint bar's alpha goes from 0 to 1 while it
    // rises from 500 dp to 0.
    val maskAlpha by transition.animateFloat(label = "") { state ->
        if (state) 1f else 0f
    }

    // The status bar change and the hole both exist only in this branch, so they are absent during
    // the 200 ms wait.
    if (isShowing.value) {
        // 获取窗口装饰视图（DecorView），用于控制状态栏等
        val window: Window = (currentContext as Activity).window // 获取窗口对象
        // The decor view is passed with the window so the compat controller can change the system
        // bar appearance.
        val decorView: View = window.decorView
        // A new controller is made on each recomposition, but only the one captured by the
        // DisposableEffect below is used to set and reset the bar.
        val insetsController = WindowInsetsControllerCompat(window, decorView)

        // 副作用：蒙层显示时修改系统栏外观，组件销毁时还原
        DisposableEffect(Unit) {
            // False asks for light status bar icons, which suit the dark overlay.
            insetsController.isAppearanceLightStatusBars = false
            // Runs when isShowing turns false or the overlay leaves composition.
            onDispose {
                // Sets the flag to true, not to the value it had before the overlay appeared.
                insetsController.isAppearanceLightStatusBars = true
            }
        }

        // 全屏蒙层：点击蒙层触发 onMaskClicked，并在 cutoutRect 处挖出圆角矩形
        ConstraintLayout(
            modifier = ThrottledClickModifier(MutableInteractionSource(), onMaskClicked)(Modifier)
                .fillMaxSize() // 大小充满整个屏幕
                .mask(cutoutRect) {
                    // DstOut erases the dim layer where this shape is drawn. The shape grows the
                    // rect by the pixel value of 6 scaled dp on each side, so if that is 18 px, a
                    // 300×150 px rect at (100, 200) leaves a hole at (82, 182) of 336×186 px.
                    drawRoundRect(
                        color = Color.Black,
                        topLeft = Offset(
                            cutoutRect.left - 6.toScaledDp(currentContext).toPx(),
                            cutoutRect.top - 6.toScaledDp(currentContext).toPx()
                        ),
                        size = Size(
                            cutoutRect.width + 12.toScaledDp(currentContext).toPx(),
                            cutoutRect.height + 12.toScaledDp(currentContext).toPx()
                        ),
                        cornerRadius = CornerRadius(
                            18.toScaledDp(currentContext).toPx(),
                            18.toScaledDp(currentContext).toPx()
                        ),
                        blendMode = BlendMode.DstOut
                    )
                }
        ){
            // The box placed over the hole; the hint bar is constrained to sit 20 scaled dp above
            // its top.
            val highlightRef = createRef()
            // ArrowConstraints stretches this row between the parent's start and end, and the
            // padding then insets it by 36 adaptive dp on each side.
            val arrowRowRef = createRef()
            // Turns the pixel rect into dp for OffsetConstraints. At density 3, a left edge of 300
            // px becomes 100 dp.
            val density = LocalDensity.current
            // 镂空区域换算成 dp 后的边界
            val highlightBounds = remember(cutoutRect) { mutableStateOf(with(density) { DpRect(cutoutRect.left.toDp(), cutoutRect.top.toDp(), cutoutRect.right.toDp(), cutoutRect.bottom.toDp()) }) }

            // 高亮区域容器，覆盖在 cutoutRect 位置上，点击触发 onHighLightCLicked
            Box(
                modifier = ThrottledClickModifier(MutableInteractionSource(), onHighLightCLicked)(
                    Modifier.constrainAs(highlightRef, OffsetConstraints(highlightBounds))
                )
            )

            // 高亮区域上方的提示条：箭头 + 文案
            Row(
                modifier = Modifier
                    .alpha(maskAlpha)
                    .offset(y = maskOffsetY)
                    .padding(horizontal = 36.adaptDp())
                    .roundedBackground(MaterialTheme.colors.background, 16)
                    .padding(horizontal = 20.adaptDp(), vertical = 16.adaptDp())
                    .constrainAs(arrowRowRef, ArrowConstraints(highlightRef, currentContext)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 箭头上下往复移动 0~10dp
                val arrowOffsetY: Dp by rememberInfiniteTransition(label = "offset_tx").animateValue(
                    initialValue = 0.dp,
                    targetValue = 10.dp,
                    typeConverter = Dp.VectorConverter,
                    animationSpec = infiniteRepeatable(
                        tween(750, easing = FastOutLinearInEasing),
                        RepeatMode.Reverse
                    ),
                    label = "offset_anim"
                )
                // Bounces between 0 and 10 dp over 750 ms in each direction, reversing forever
                // while the row is composed.
                Image(
                    painter = painterResource(R.drawable.ic_mask_arrow),
                    contentDescription = "arrow Icon",
                    modifier = Modifier
                        .offset(y = arrowOffsetY)
                        .size(30.adaptDp())
                )
                // Fixed gap between the arrow and the text.
                Spacer(modifier = Modifier.width(22.adaptDp()))
                // The string resource is chosen only by isFirstStep, so the caller must flip that
                // flag to show the second step's text.
                Text(
                    text = stringResource(if (isFirstStep) R.string.add_widget_mask_step_one else R.string.add_widget_mask_step_two),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 16.adaptSp(),
                    fontWeight = FontWeight.Medium
                )
            }

        }



    }else{
        // 尚未显示时，用一个全屏的可点击空组件拦截点击
        Box(
            modifier = ThrottledClickModifier(MutableInteractionSource(), onClick = {})(
                Modifier.fillMaxSize()
            ),
        )
    }

}
