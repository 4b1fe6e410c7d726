/*
 * Renders a debug list entry made of titled rows, where each row pairs a label with a control that
 * fires one debug action: a mask page, a dialog, a map-page toast, or a simulated permission
 * choice. The same state value and change callback go to every action object, so all actions start
 * from one state snapshot and report through one callback. The permission row also reads a shared
 * mutable holder, so the dropdown shows the current choice.
 */
package app.addfriend

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.dropdown.ExposedDropdown

/**
 * The constructor values stay fixed for the object's life, so showing newer state needs a new
 * instance. The changed state key then makes each remember block below rebuild its action.
 */
class MainViewModel2 (
    private val onStateChange: (WidgetsDebugState) -> Unit, private val state: WidgetsDebugState,
    private val permissionEvent: MutableState<WidgetsDebugEvent>
) {
    /**
     * 调试列表项: 每行一个标题和一个触发按钮(或权限下拉框).
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        // Every row uses the same layout: full width, the shared horizontal arrangement, and
        // vertical centering so the label and its control share one center line.
        Row (
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("AddFriend 蒙版", fontWeight = K0.A_2.C_3)
            // The action object is the Button's onClick, so it must be callable with no arguments.
            // Because remember is keyed on the callback and the state, recompositions reuse one
            // instance, and a new one is built only when either key changes.
            Button(
                remember(onStateChange, state) { ShowAddFriendMask(onStateChange, state) }
            ) {
                Text("弹出页面")
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("AddWidget 蒙版", fontWeight = K0.A_2.C_3)
            Button(
                remember(onStateChange, state) { ShowAddWidgetMask(onStateChange, state) }
            ) {
                Text("显示整个页面")
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("模拟权限(底部按钮)", fontWeight = K0.A_2.C_3)
            // Reading permissionEvent.value here makes this row recompose when the holder's value
            // is replaced, so the dropdown shows the new selection. The options list every
            // WidgetsDebugEvent entry in declaration order.
            ExposedDropdown(
                value = permissionEvent.value,
                options = WidgetsDebugEvent.entries,
                name = DescPropertyReference.DESC_PROPERTY,
                selectionChanged = remember(onStateChange, state) {
                    // The handler receives the holder itself rather than a copy of its current
                    // value, so anything it writes there is what the dropdown reads on the next
                    // composition.
                    SelectPermissionEvent(onStateChange, state, permissionEvent)
                }
            )
        }
        Row (
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("邀请码识别弹窗", fontWeight = K0.A_2.C_3)
            // The invite-code, location and background-location rows below repeat the same
            // pattern: a remembered action built from the callback and state, fired by a button.
            Button(
                remember(onStateChange, state) { ShowInviteCodeDialog(onStateChange, state) }
            ) {
                Text("弹出")
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("普通定位权限弹窗1", fontWeight = K0.A_2.C_3)
            Button(
                remember(onStateChange, state) { ShowLocationPermissionDialog1(onStateChange, state) }
            ) {
                Text("弹出")
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("普通定位权限弹窗2", fontWeight = K0.A_2.C_3)
            Button(
                remember(onStateChange, state) { ShowLocationPermissionDialog2(onStateChange, state) }
            ) {
                Text("弹出")
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("系统定位开关弹窗", fontWeight = K0.A_2.C_3)
            Button(
                remember(onStateChange, state) { ShowLocationSwitchDialog(onStateChange, state) }
            ) {
                Text("弹出")
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("后台定位权限弹窗1", fontWeight = K0.A_2.C_3)
            Button(
                remember(onStateChange, state) { ShowBackgroundLocationDialog1(onStateChange, state) }
            ) {
                Text("弹出")
            }
        }
        // With no argument, fillMaxWidth uses a fraction of 1f, so these rows span the width
        // exactly like the earlier rows that pass 1f.
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("后台定位权限弹窗2", fontWeight = K0.A_2.C_3)
            Button(
                remember(onStateChange, state) { ShowBackgroundLocationDialog2(onStateChange, state) }
            ) {
                Text("弹出")
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Toast rows differ from dialog rows only in the action type and the button label.
            // Repeated taps reuse one remembered instance until the state changes.
            Text("地图页吐司(好友未选你)", fontWeight = K0.A_2.C_3)
            Button(
                remember(onStateChange, state) { ShowFriendNotSelectedToast(onStateChange, state) }
            ) {
                Text("吐司")
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("地图页吐司(好友未更新)", fontWeight = K0.A_2.C_3)
            Button(
                remember(onStateChange, state) { ShowFriendNotUpdatedToast(onStateChange, state) }
            ) {
                Text("吐司")
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("地图页吐司(GPS开关)", fontWeight = K0.A_2.C_3)
            Button(
                remember(onStateChange, state) { ShowGpsSwitchToast(onStateChange, state) }
            ) {
                Text("吐司")
            }
        }
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = C.d_2.f,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("地图页弹窗(GPS提示)", fontWeight = K0.A_2.C_3)
            // To add a row, copy this block and give it a new label and a new action type that
            // takes the callback and the state.
            Button(
                remember(onStateChange, state) { ShowGpsTipDialog(onStateChange, state) }
            ) {
                Text("弹出")
            }
        }
    }
}
