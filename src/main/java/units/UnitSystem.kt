package units

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The units a weather widget shows. */
@Parcelize
enum class UnitSystem : Parcelable { Metric, Imperial }
