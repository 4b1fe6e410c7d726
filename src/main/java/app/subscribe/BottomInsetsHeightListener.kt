/*
 * Window-insets listener that sets the attached view's height from the status-bar insets each time
 * insets are dispatched, then returns the insets unchanged.
 */
package app.subscribe

import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs

class BottomInsetsHeightListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        val statusBarInsets = WindowInsetsCompat.toWindowInsetsCompat(insets)
            .getInsets(WindowInsetsCompat.Type.statusBars())
        // Example: a top inset of 72 and a bottom inset of 0 give 72. abs keeps the height
        // non-negative if bottom exceeds top.
        val bottomInset = statusBarInsets.top - statusBarInsets.bottom
        // The cast throws unless the view's parent is a ConstraintLayout.
        val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = abs(bottomInset)
        v.layoutParams = layoutParams

        return insets
    }
}
