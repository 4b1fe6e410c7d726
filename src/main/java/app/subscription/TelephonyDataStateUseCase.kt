/*
 * Bundles the context, coroutine scope and SIM data checker that TelephonyDataStateCallback uses
 * for its checks.
 */
package app.subscription

import android.content.Context
import app.widget.domain.SimDataChecker
import kotlinx.coroutines.CoroutineScope

class TelephonyDataStateUseCase(
    val context: Context,
    val scope: CoroutineScope,
    val connectionChecker: SimDataChecker
)
