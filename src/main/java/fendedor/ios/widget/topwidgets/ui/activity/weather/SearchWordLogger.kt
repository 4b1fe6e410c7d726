/*
 * Suspend callback that logs each search word it receives with a paging prefix.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import logging.AppLogger

/**
 * 类型: SUSPEND
 * 作用：分页场景搜索词日志记录
 */
private class SearchWordLogger : suspend (String) -> Unit {
    override suspend fun invoke(searchWord: String) {
        AppLogger.log("paging: searchWord $searchWord")
    }
}
