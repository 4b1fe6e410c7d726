/*
 * Holds a composition local whose default builds a new OneClickWrapper; compositionLocalOf
 * recomposes only the readers when a provided value changes.
 */
package app.distance.gps

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import click.OneClickWrapper

/**
 * 距离页面使用的 CompositionLocal 定义
 */
object DistancePermissionStateHolder {
    /** 提供 OneClickWrapper 实例，默认新建一个 */
    val LocalOneClickWrapper = compositionLocalOf { OneClickWrapper() }

    init {
        staticCompositionLocalOf { false }
    }
}
