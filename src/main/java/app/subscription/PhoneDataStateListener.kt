package app.subscription

import logging.AppLogger as EasyLogger

import android.telephony.PhoneStateListener
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Re-reads mobile data availability from the use case's connection checker whenever the legacy
 * PhoneStateListener reports a data change. The result is pushed to a listener. Both callbacks
 * ignore the value Android passes in and run the check in the use case's coroutine scope.
 */
class PhoneDataStateListener(
    private val source: TelephonyDataStateUseCase,
    private val listener: (Boolean) -> Unit
) : PhoneStateListener() {

    // Polls the data state four times, 500 ms apart, after the user toggles mobile data.
    override fun onUserMobileDataStateChanged(enabled: Boolean) {
        source.scope.launch(start = CoroutineStart.DEFAULT) {
            delay(500)
            repeat(4) {
                with(source.connectionChecker.isMobileDataAvailable()) {
                    EasyLogger.debug("dataConnectionState: $this")
                    listener(this)
                }
                // The guard skips the wait after the last read, so the four reads happen about
                // 500, 1000, 1500 and 2000 ms after the toggle.
                if(it < 3) delay(500)
            }
        }
    }

    override fun onDataConnectionStateChanged(state: Int) {
        source.scope.launch(start = CoroutineStart.DEFAULT) {
            with(source.connectionChecker.isMobileDataAvailable()) {
                EasyLogger.debug("dataConnectionState: $this")
                listener(this)
            }
        }
    }
}
