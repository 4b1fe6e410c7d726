/*
 * Builds string keys and navigation routes for widgets, and holds a composition local that
 * supplies an OneClickWrapper. When no wrapper is provided, the local creates a new one. Cache
 * keys join an id with a lowercase size_type_style suffix. Detail routes put type, size and style
 * in the path and fixed plus extra flags in the query.
 */
package app.activity.coroutines

import androidx.compose.runtime.compositionLocalOf
import logging.AppLogger
import click.OneClickWrapper
import app.widget.WidgetUtils
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption

object WidgetRoutes {
    // 默认提供一个新的 OneClickWrapper 实例
    val trackerProvider =
        compositionLocalOf<OneClickWrapper> { OneClickWrapper() }

    fun buildCacheKey(
        id: String,
        widgetSize: WidgetSize,
        widgetType: WidgetType,
        widgetStyle: StyleOption,
    ): String {
        return "${id}_${buildSuffix(widgetSize, widgetType, widgetStyle)}"
    }

    // 只构建 size_type_style
    fun buildSuffix(
        widgetSize: WidgetSize,
        widgetType: WidgetType,
        widgetStyle: StyleOption,
    ): String {
        val size = widgetSize.label.lowercase()
        val type = widgetType.name.lowercase()
        val style = WidgetUtils.styleName(widgetStyle)
        return "${size}_${type}_${style}"
    }

    fun buildWidgetDetailRoute(
        widgetType: WidgetType, // 小组件类型
        widgetSize: WidgetSize,
        widgetStyle: StyleOption,
        widgetId: Long?,
        appWidgetId: Int?,
        extraMap: Map<String, Any?> = emptyMap(),
    ): String {
        // The path uses the enum names as they are, unlike the lowercased cache suffix.
        val pathSegments = listOf(widgetType.name, widgetSize.name, widgetStyle.label())

        val params: Map<String, Any?> = mapOf(
            "widgetId" to widgetId!!,
            "appWidgetId" to appWidgetId,
            "showWithAnimation" to false,
            "isDebug" to false,
            "isDeepLink" to true,
        ) + extraMap

        // Values go in as their toString with no encoding, so a null appWidgetId becomes
        // appWidgetId=null.
        val queryString = params
            .map { "${it.key}=${it.value}" }
            .joinToString("&")

        val route = "${pathSegments.joinToString("/")}?$queryString"

        AppLogger.debug("buildWidgetDetailRoute route:$route")

        return route
    }

    fun toDeepLink(route: String): String {
        return "iwidgets://dp/${route}"
    }
}
