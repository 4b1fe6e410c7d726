/*
 * Models list cells as a sealed serializable hierarchy: a title for a tab type, or a row pairing
 * two widget DTOs.
 */
package widget

import dto.MyWidgetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed lets kotlinx.serialization encode subclasses polymorphically, tagged by SerialName.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.home.widget.Cell")
sealed interface WidgetCell {
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.home.widget.Cell.Title")
    data class Title(val tabType: TabType) : WidgetCell

    /**
     * Row3 and Row2 hold identical fields; only class and serial name tell them apart.
     */
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.home.widget.Cell.Row3")
    data class Row3(
        val myWidgetDto1: MyWidgetDto,
        val myWidgetDto2: MyWidgetDto
    ) : WidgetCell

    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.home.widget.Cell.Row2")
    data class Row2(
        val myWidgetDto1: MyWidgetDto,
        val myWidgetDto2: MyWidgetDto
    ) : WidgetCell
}
