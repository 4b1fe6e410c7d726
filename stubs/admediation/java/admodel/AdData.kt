package admodel

import android.os.Bundle

/** Stand-in for the ad mediation SDK's unit data (see ../README.md): the unit id and its extras. */
class AdData(val id: String) {
    val bundle: Bundle = Bundle()
}
