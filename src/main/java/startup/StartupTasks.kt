package startup

import android.content.Context
import app.support.RemoteViewsUpdateCoroutine
import app.support.SignalInitCoroutine
import fendedor.ios.widget.topwidgets.BaseApp
import manager.ImageRepository
import org.koin.core.context.GlobalContext

/**
 * Start steps the application runs from onCreate.
 */
object StartupTasks {

    /** Makes sure the widget image folder exists before anything reads it. */
    @JvmStatic
    fun prepare(context: Context) {
        GlobalContext.get().get<ImageRepository>().directory
    }

    /** Turns the signal library on later, if the config says so by then. */
    suspend fun initWithoutSignal(app: BaseApp) {
        SignalInitCoroutine(app).run()
    }

    /** Starts the application's jobs: the widget, X-Panel and weather refreshes, until WidgetService takes them over. */
    suspend fun loadHomeData(app: BaseApp) {
        RemoteViewsUpdateCoroutine(app).run()
    }
}
