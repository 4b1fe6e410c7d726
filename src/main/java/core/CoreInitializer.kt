package core

import android.app.Application

/**
 * Holds the application for the libraries set up at start; init runs once.
 */
object CoreInitializer {
    @Volatile
    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        if (this.application == null) {
            this.application = application
        }
    }
}
