package screentime

import icondata.TextValue
import kotlinx.serialization.Serializable

/** One app's row: its name, label, time used and share of the total (percent). */
@Serializable
data class WidgetItem(
    val name: String,
    val durationMillis: Long,
    val progress: Int,
    val text: TextValue? = null,
)
