/*
 * Defines the serializable shape of a tab: a tab holds rows, each row holds items, and each item
 * pairs a widget type with a style name that toEnum resolves.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.enumeration.WidgetType

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.home.widget.SimpleTab")
data class SimpleTab(
    @SerialName("d") val data: List<Row>,
    @SerialName("t") val tabType: TabType
) {
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.home.widget.SimpleTab.Row")
    data class Row(
        @SerialName("d") val data: List<Item>,
        @SerialName("t") val rowType: RowType
    )

    /**
     * s has no SerialName, so its key stays s; toEnum reads it as a style constant name.
     */
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.home.widget.SimpleTab.Item")
    data class Item(@SerialName("t") val type: WidgetType, val s: String)
}
