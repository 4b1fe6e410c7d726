package app.theme

import logging.AppLogger

// 中文注释: removeTheme 的错误处理 suspend 续延。
internal fun removeThemeErrorContinuation(throwable: Throwable) {
    // throwable.message may be null, and it is passed to the logger unchanged.
    AppLogger.error(throwable.message)
}
