/*
 * Window-insets listener that sets the attached view's height to the absolute difference of the
 * status-bar top and bottom insets, computed exactly as in BottomInsetsHeightListener.
 */
package app.subscribe

import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs

class TopInsetsHeightListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val statusBarInsets = WindowInsetsCompat.toWindowInsetsCompat(insets)
            .getInsets(WindowInsetsCompat.Type.statusBars())
        val topInset = statusBarInsets.top - statusBarInsets.bottom
        val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = abs(topInset)
        v.layoutParams = layoutParams

        // Returns the insets unchanged, so the rest of the dispatch sees the same values.
        return insets
    }
}
