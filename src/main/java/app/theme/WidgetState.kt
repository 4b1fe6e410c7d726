/*
 * Two widget state variants share myWidget, and ThemesWidget also carries a WidgetEntity in its
 * field named themeLiteDto.
 */
package app.theme

import dto.MyWidgetDto
import entity.WidgetEntity

interface WidgetState {

    val myWidget: MyWidgetDto

    data class Widget(
        override val myWidget: MyWidgetDto
    ) : WidgetState

    data class ThemesWidget(
        override val myWidget: MyWidgetDto,
        val themeLiteDto: WidgetEntity
    ) : WidgetState
}
