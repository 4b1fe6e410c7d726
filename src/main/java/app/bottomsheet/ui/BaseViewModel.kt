/*
 * Base view model that logs creation and clearing with its runtime class name and hash code, and
 * holds a Compose-observable loading flag.
 */
package app.bottomsheet.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    init {
        logging.AppLogger.tag("BaseViewModel")
        logging.AppLogger.log("${javaClass.simpleName}[${hashCode()}] init")
    }

    override fun onCleared() {
        logging.AppLogger.tag("BaseViewModel")
        logging.AppLogger.log("${javaClass.simpleName}[${hashCode()}] cleared")
    }

    private val loading = mutableStateOf(value = false)

    /**
     * Delegates to the state above, so writes recompose its readers.
     */
    var isLoading by loading
}
