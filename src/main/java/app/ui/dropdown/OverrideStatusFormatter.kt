/*
 * Gives each OverrideStatus value a fixed Chinese label, used as its option name in the dropdown.
 */
package app.ui.dropdown

import fendedor.ios.widget.topwidgets.data.OverrideStatus

/**
 * 一个为 OverrideStatus 枚举提供显示名称的函数对象。
 */
object OverrideStatusFormatter : (OverrideStatus) -> String {
    override fun invoke(overrideStatus: OverrideStatus): String {
        // With no else branch, each new OverrideStatus case needs a label here or this stops
        // compiling.
        return when (overrideStatus) {
            OverrideStatus.DoNotModify -> "不做修改"
            OverrideStatus.ForceOptIn -> "强制启用"
            OverrideStatus.ForceOptOut -> "强制禁用"
        }
    }
}
