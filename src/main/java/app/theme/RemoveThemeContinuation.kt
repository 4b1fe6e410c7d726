package app.theme

import logging.AppLogger

// 中文注释: removeTheme 的 suspend 续延，记录日志。
internal fun removeThemeContinuation() {
    // This only logs; it changes no UI state.
    AppLogger.info("删除主题成功")
}
