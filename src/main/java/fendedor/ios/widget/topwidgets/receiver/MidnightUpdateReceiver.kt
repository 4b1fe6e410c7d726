package fendedor.ios.widget.topwidgets.receiver

import E7.BaseReceiver
import android.content.Context
import android.content.Intent
import de.a_2
import ka.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import m7.BackgroundDispatcher
import o7.MidnightUpdater
import javax.inject.Inject

class MidnightUpdateReceiver : BaseReceiver() {

    @Inject
    lateinit var updaterProvider: a_2<MidnightUpdater>

    /**
     * Resolved on first use inside the coroutine, not at construction, when the injected
     * updaterProvider is not yet set.
     */
    private val lazyUpdater = lazy {
        updaterProvider.get()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        // A null intent or action does nothing, and goAsync is never called.
        intent?.action?.let { action ->
            val pendingResult = goAsync()
            BackgroundDispatcher.launch(Dispatchers.IO) {
                try {
                    // Actions matching no branch run nothing, but finish still runs.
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
                    // In finally so the broadcast is released even if schedule throws.
                    pendingResult.finish()
                }
            }

        }
    }

}
