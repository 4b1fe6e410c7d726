package app.distance.mask

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * 创建一个防连点（只响应首次点击）的 Modifier 工厂。
 * 在标准 clickable 基础上添加 300ms 防连点逻辑，且点击时不显示波纹。
 *
 * @param interactionSource 交互源，用于处理按压状态等（传递给 clickable）。
 * @param onClick 实际的点击动作（在允许点击时才执行）。
 */
class ThrottledClickModifier(
    private val interactionSource: MutableInteractionSource,
    private val onClick: () -> Unit,
) :(Modifier)-> Modifier{
    override fun invoke(oldModifier: Modifier): Modifier {

        // composed gives each element its own remembered flag and scope. The scope is cancelled
        // when the element leaves composition, which drops any pending re-enable.
        return oldModifier.composed {
            // 协程作用域，用于启动延迟任务
            val clickScope = rememberCoroutineScope()

            // 状态标志：为 true 时允许执行点击。
            // 使用 remember 保存状态，即使 Modifier 被重建。
            var isIdleDebounce by remember {
                // Starting as true lets the first tap through. The flag is read here during
                // composition and passed to the action by value. Setting it false recomposes the
                // element and builds a new action that sees false, so later taps are ignored until
                // the delay restores it.
                mutableStateOf(true)
            }


            /**
             * 将 onClick 包装为 ThrottledClickAction，
             * 它封装了 isDebounce 状态和 300ms 延迟逻辑。
             */
            clickable(
                interactionSource = interactionSource, // 交互源
                indication = null,                     // 点击时不显示波纹或高亮效果
                enabled = true,                        // 组件是否可用
                onClickLabel = null,                   // 屏幕阅读器标签
                role = null,                           // 屏幕阅读器角色
                onClick = ThrottledClickAction(
                    300,                                   // 传递延迟时长 (300ms)
                    onClick,                               // 传递最外层的实际点击回调
                    {isIdleDebounce = it},                 // 传递状态修改器
                    clickScope,                            // 传递协程作用域
                    isIdleDebounce                         // 传递当前状态
                )::invoke
            )

        }

    }

}
