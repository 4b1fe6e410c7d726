/*
 * Routes one untyped event by kind: kind 0 starts the Intent from the main activity, and any other
 * kind forwards back-gesture progress to a back-pressed dispatcher.
 */
package app.activity.coroutines

import android.content.Intent
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedDispatcher
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2

class DispatchLambda(
    private val kind: Int,
    private val receiver: Any?,
) : (Any?) -> Unit {
    override operator fun invoke(event: Any?) =
        when (kind) {
            0 -> {
                val intent = event as Intent
                (receiver as MainActivity2).startActivity(intent)
            }
            else -> {
                // Both casts throw if the event or receiver does not match the kind chosen at
                // construction.
                val backEvent = event as BackEventCompat
                val dispatcher = receiver as OnBackPressedDispatcher
                // Goes to the callback in progress, else to the last enabled one
                dispatcher.dispatchOnBackProgressed(backEvent)
            }
        }
}
