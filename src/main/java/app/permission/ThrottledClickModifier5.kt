/*
 * Adds a clickable that accepts one click and then ignores further clicks for 300 milliseconds
 * before re-arming.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.launch

/**
 * 防抖
 *
 * @param onClick 点击时的操作
 */
fun Modifier.throttleFirstClick(onClick: () -> Unit): Modifier =
    composed {
        val coroutineScope = rememberCoroutineScope()
        // The flag is remembered per element, and clearing it triggers recomposition, so later
        // clicks see false.
        val (allowClick, onUpdateAllowClick) = remember { mutableStateOf(true) }
        clickable(enabled = true) {
            if (allowClick) {
                onUpdateAllowClick(false)
                onClick()
                coroutineScope.launch {
                    // The delay runs in the composition's scope, so it is cancelled if the element
                    // leaves composition.
                    ThrottledClickCoroutine(300L, onUpdateAllowClick)
                }
            }
        }
    }
