/*
 * Marks a BaseViewModel as loading by logging a debug line, then setting isLoading.
 */
package app.weather.coroutines

import app.bottomsheet.ui.BaseViewModel
import logging.AppLogger

suspend fun BaseViewModel.loadingBegin(){
    AppLogger.tag("BaseViewModel")
    AppLogger.debug("loading begin")
    isLoading = true
}
