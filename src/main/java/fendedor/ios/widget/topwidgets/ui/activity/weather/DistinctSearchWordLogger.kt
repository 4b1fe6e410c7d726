/*
 * Suspend callback that logs each search word it receives under a paging tag.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import logging.AppLogger

/**
 * 类型: SUSPEND
 * 作用：记录搜索词去重变化日志
 */
private class DistinctSearchWordLogger : suspend (String) -> Unit {
    override suspend fun invoke(searchWord: String) {
        AppLogger.log("paging: distinctUntilChanged $searchWord")
    }
}
