/*
 * Reports whether mobile data is usable each time telephony signals a data change, asking
 * SimDataChecker afresh instead of trusting the callback arguments. Both callbacks launch on the
 * use case's coroutine scope. An activation change gives one check, and a user toggle gives four
 * delayed checks. Each result goes to onStateChanged from inside that coroutine.
 */
package app.subscription

import android.telephony.TelephonyCallback
import android.telephony.TelephonyCallback.DataActivationStateListener
import android.telephony.TelephonyCallback.UserMobileDataStateListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

class TelephonyDataStateCallback(
    private val useCase: TelephonyDataStateUseCase,
    private val onStateChanged: (Boolean) -> Unit
) : TelephonyCallback(), DataActivationStateListener, UserMobileDataStateListener {

    /**
     * The activationState argument is ignored; availability is always read again from
     * connectionChecker.
     */
    override fun onDataActivationStateChanged(activationState: Int) {
        useCase.scope.launch {
            val dataState = useCase.connectionChecker.isMobileDataAvailable()
            AppLogger.log("dataConnectionState:  $dataState")
            onStateChanged(dataState)
        }
    }

    override fun onUserMobileDataStateChanged(enabled: Boolean) {

        useCase.scope.launch {
            // Re-checks the data state four times, 500 ms apart.
            repeat(4) {
                // The delay comes before each read, so the reads land about 500, 1000, 1500 and
                // 2000 ms after the toggle.
                delay(500)
                val dataState = useCase.connectionChecker.isMobileDataAvailable()
                AppLogger.log("dataConnectionState: $dataState")
                onStateChanged(dataState)
            }
        }

    }

}
