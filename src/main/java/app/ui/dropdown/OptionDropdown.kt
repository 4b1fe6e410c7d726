/*
 * Shows a clickable title and the current value's name that opens a menu of every option, with the
 * selected one in the theme's primary color. Expansion is remembered local state toggled by the
 * Column click, while the menu box's own expand requests are discarded through
 * NoOpBooleanCallback. Choosing an item only reports it through onOptionUpdate and closes the
 * menu, so the displayed value changes only when the caller passes the new value back.
 * OverrideStatusDropdown supplies the OverrideStatus entries and OverrideStatusFormatter to the
 * generic version.
 */
package app.ui.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fendedor.ios.widget.topwidgets.data.OverrideStatus

/**
 * 一个通用的下拉选择器组件。
 *
 * @param T 选项的类型。
 * @param title 选择器的标题，显示在当前选中项上方。
 * @param selectedValue 当前选中的值。
 * @param options 所有可选的选项列表。
 * @param optionNameFetcher 一个函数，接收一个选项值 `T` 并返回其显示名称。
 * @param onOptionUpdate 当用户选择新选项时调用的回调函数。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> OptionDropdown(
    title: String,
    selectedValue: T,
    options: Iterable<T>,
    optionNameFetcher: (T) -> String,
    onOptionUpdate: (T) -> Unit
) {
    // Survives recomposition but belongs to this call site alone, so callers cannot open or close
    // the menu.
    var expanded by remember { mutableStateOf<Boolean>(false) }

    // Because onExpandedChange ignores its argument, expanded changes only through the Column
    // click, a dismiss request, or choosing an item.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = NoOpBooleanCallback // 展开状态由下方的点击自行切换
    ) {
        // 可点击的显示选项
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .clickable { expanded = !expanded }
        ) {
            Text(text = title, fontSize = 18.sp)
            // Shows whatever selectedValue is, even a value that does not appear in options.
            Text(text = optionNameFetcher(selectedValue), fontSize = 14.sp)
        }

        // 下拉菜单内容
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Items follow the iteration order of options, and an empty iterable opens an empty
            // menu.
            options.forEach { optionValue ->
                DropdownMenuItem(
                    onClick = {
                        onOptionUpdate(optionValue)
                        expanded = false
                    },
                ) {
                    // 根据当前项是否被选中，决定文字颜色
                    val textColor = if (optionValue == selectedValue) {
                        // Matching uses ==, so every option equal to selectedValue is highlighted,
                        // not just one.
                        MaterialTheme.colors.primary // 选中项使用主题色
                    } else {
                        Color.Unspecified // 未选中项使用默认颜色
                    }
                    Text(
                        text = optionNameFetcher(optionValue),
                        color = textColor,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}

/**
 * OverrideStatus 的下拉选择器。
 *
 * 它本身不包含任何逻辑，而是调用通用的 `OptionDropdown` 组件，
 * 并为其提供 `OverrideStatus` 相关的特定实现。
 *
 * 例如：
 * - selectedValue: 默认为 OverrideStatus.DoNotModify
 * - options: 使用 OverrideStatus.entries 获取所有枚举成员。
 * - optionNameFetcher: 使用 OverrideStatusFormatter。
 *
 * @param title 选择器的标题。
 */
@Composable
fun OverrideStatusDropdown(
    title: String,
    // 当前选中的状态，默认为 DoNotModify
    state: OverrideStatus = OverrideStatus.DoNotModify,
    onOptionUpdate: (OverrideStatus) -> Unit
) {
    // OverrideStatusFormatter can be passed directly because it is itself a (OverrideStatus) ->
    // String function object.
    OptionDropdown(
        title = title,
        selectedValue = state,                             // 由调用者提供当前选中值
        options = OverrideStatus.entries,                  // 所有枚举成员
        optionNameFetcher = OverrideStatusFormatter,       // 枚举值的显示名称
        onOptionUpdate = onOptionUpdate
    )
}
