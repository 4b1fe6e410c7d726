/*
 * A reusable ActivityResult callback that does nothing; IGNORE_RESULT is one shared instance of
 * it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.activity.result.ActivityResult

class IgnoreResultLambda: (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        // Ignore result
    }

    companion object {
        val IGNORE_RESULT = IgnoreResultLambda()
    }
}
