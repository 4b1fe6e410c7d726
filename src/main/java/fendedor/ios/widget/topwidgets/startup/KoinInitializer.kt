package fendedor.ios.widget.topwidgets.startup

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import app.support.StartupLambda
import org.koin.core.context.startKoin

class KoinInitializer : Initializer<Unit> {
    /**
     * No dependencies, so this can run first; FriendTrackerInitializer lists it to get a started
     * Koin.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()


    override fun create(context: Context) {
        Log.i("Koin", "init Koin")
        // StartupLambda in mode 0 sets the logger, the Android context (the application) and the
        // module list.
        val declaration = StartupLambda(context.applicationContext, 0)
        startKoin {
            declaration.invoke(this)
        }
    }
}
