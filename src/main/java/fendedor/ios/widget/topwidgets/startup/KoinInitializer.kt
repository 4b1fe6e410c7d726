package fendedor.ios.widget.topwidgets.startup

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class KoinInitializer : Initializer<Unit> {
    /**
     * No dependencies, so this can run first; FriendTrackerInitializer lists it to get a started
     * Koin.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()


    override fun create(context: Context) {
        Log.i("Koin", "init Koin")
        startKoin {
            androidContext(context)
        }
    }
}
