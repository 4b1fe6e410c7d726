/*
 * Sets a view's height to the status-bar inset each time insets are applied, and returns the
 * insets unchanged.
 */
package app.map

import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs

class MapInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val typeInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, null).getInsets(WindowInsetsCompat.Type.statusBars())
        // For example, top 63 and bottom 0 give height 63. abs keeps the result non-negative.
        val topInset = typeInsets.top - typeInsets.bottom
        // The cast throws unless the view's parent is a ConstraintLayout.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = abs(topInset)
        view.layoutParams = layoutParams
        return insets
    }
}
