package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One control-center style as a list hands it to the detail screen ("cc_lite"). */
@Parcelize
data class ControlCenterItem(val key: String, val name: String, val url: String?) : Parcelable
