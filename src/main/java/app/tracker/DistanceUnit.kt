package app.tracker

import androidx.annotation.StringRes
import fendedor.ios.widget.topwidgets.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The unit a distance widget shows: kilometres (metres below one) or miles (feet below one). The
 * unit picker lists the entries in this order under their titles.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.tracker.enumeration.DistanceUnit")
enum class DistanceUnit(@StringRes val titleRes: Int) {
    KM(R.string.distance_unit_km),
    MI(R.string.distance_unit_mi);

    companion object {
        // Other spellings of the same units in the recovered callers.
        val M get() = KM
        val MILE get() = MI
    }
}
