package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The layout of a row of the home widget list: One shows a small and a medium widget
 * (WidgetCell.Row3), Two two large ones (WidgetCell.Row2).
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.home.widget.RowType")
enum class RowType {
    One,
    Two,
}
