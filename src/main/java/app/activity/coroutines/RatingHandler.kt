/*
 * Stores the selected rating in preferences, then tells the view model whether it equals 5.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2

class RatingHandler(
    private val activity: MainActivity2,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        // toInt truncates, so a value of 4.9 counts as 4.
        val rating = (value as Number).toInt()
        activity.preferences.prefs.putInt("v1_usp_rs", rating, false)
        activity.mainViewModel.onRatingSelected(rating == 5)
    }
}
