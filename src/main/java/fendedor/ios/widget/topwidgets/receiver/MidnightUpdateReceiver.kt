/*
 * Receives a custom midnight-refresh alarm and the system time-changed, timezone-changed,
 * user-present, boot-completed and package-replaced broadcasts. For each of them it calls
 * MidnightUpdater.schedule with a lazily built updater on an IO coroutine. goAsync keeps the
 * broadcast alive until that coroutine ends, and the finish call in the finally block releases it
 * even if scheduling throws.
 */
package fendedor.ios.widget.topwidgets.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.AppLogger as Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import m7.BackgroundDispatcher
import o7.MidnightUpdater
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class MidnightUpdateReceiver : BroadcastReceiver(), KoinComponent {

    /** Koin builds the updater when it is first used. */
    private val updaterProvider = { MidnightUpdater(get(), get()) }

    /**
     * Built on the first matching broadcast and reused by later ones on this receiver instance.
     */
    private val lazyUpdater = lazy {
        updaterProvider()
    }

    override fun onReceive(context: Context, intent: Intent?) {

        // A null intent or null action does nothing, and an unknown action falls through the when
        // without doing any work.
        intent?.action?.let { action ->
            val pendingResult = goAsync()
            BackgroundDispatcher.launch(Dispatchers.IO) {
                try {
                    when (action) {
                        "fendedor.ios.widget.topwidgets.ACTION_MIDNIGHT_REFRESH" -> {
                            Logger.info("Midnight refresh triggered by alarm")
                            MidnightUpdater.schedule(lazyUpdater.value)
                        }

                        Intent.ACTION_TIMEZONE_CHANGED,
                        Intent.ACTION_TIME_CHANGED,
                        Intent.ACTION_USER_PRESENT -> {
                            Logger.info("Refresh and re-schedule midnight refresh because of action=$action")
                            MidnightUpdater.schedule(lazyUpdater.value)
                        }

                        Intent.ACTION_BOOT_COMPLETED,
                        Intent.ACTION_MY_PACKAGE_REPLACED -> {
                            Logger.info("Re-schedule midnight refresh because of action=$action")
                            MidnightUpdater.schedule(lazyUpdater.value)
                        }

                    }
                } finally {
                    pendingResult.finish()
                }
            }

        }
    }

}
