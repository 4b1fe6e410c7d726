package app.map

import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.traversal.y0_2
import kotlin.math.abs

class MapInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val typeInsets = y0_2.g(null, insets).a.f(1)
        val topInset = typeInsets.b - typeInsets.d
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // abs keeps the height non-negative whichever of the two values is larger.
        layoutParams.height = abs(topInset)
        view.layoutParams = layoutParams
        // Returned unchanged, so these insets are not consumed here.
        return insets
    }
}
