@file:OptIn(KoinInternalApi::class)

package app.support

import android.view.MotionEvent
import android.view.View
import app.di.AppModuleHolder
import app.di.AppModules
import app.di.UiModuleHolder
import app.di.addressModule
import app.di.appModule
import fendedor.ios.widget.topwidgets.BaseApp
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level

/**
 * One class serves two callbacks chosen by mode. Mode 0 configures Koin, with context used as
 * BaseApp. Any other mode forwards a MotionEvent to context used as a View. A mismatched arg or
 * context throws ClassCastException.
 */
class StartupLambda(val context: Any, val mode: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val target = context
        when(mode) {
            0 -> {
                val app = arg as KoinApplication
                val level = Level.INFO
                val logger = AndroidLogger(level)
                val koin = app.koin
                // The logger is set first so that androidContext and module loading log through
                // it.
                koin.setupLogger(logger)
                val baseApp = target as BaseApp
                app.androidContext(baseApp)
                // The modules app/di holds: the start's singletons, the app's singletons and factories,
                // the address database, every screen's view model and the weather use cases.
                val modules = listOf(AppModuleHolder.appModule, appModule, addressModule, UiModuleHolder.uiModule, AppModules.module)
                // At INFO level this also logs how many definitions were started and how long loading took
                app.modules(modules)
                return Unit
            }
            else -> {
                val event = arg as MotionEvent
                val action = event.actionMasked
                val view = target as View
                // Actions 0 to 6 are MotionEvent DOWN, UP, MOVE, CANCEL, OUTSIDE, POINTER_DOWN and
                // POINTER_UP, so they take the touch path. Hover, scroll and other actions go to
                // generic motion dispatch.
                return if (action == 0 || action == 1 || action == 2 || action == 3 || action == 4 || action == 5 || action == 6) {
                    view.dispatchTouchEvent(event)
                } else {
                    view.dispatchGenericMotionEvent(event)
                }
            }
        }
    }
}
