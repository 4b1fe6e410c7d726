/*
 * Counterpart of loadingBegin: it logs a debug line, then clears isLoading.
 */
package app.weather.coroutines

import app.bottomsheet.ui.BaseViewModel
import logging.AppLogger

suspend fun BaseViewModel.loadingEnd(){
    AppLogger.tag("BaseViewModel")
    AppLogger.debug("loading end")
    isLoading = false
}
