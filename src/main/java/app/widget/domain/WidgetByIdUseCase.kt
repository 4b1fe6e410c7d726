/*
 * Fetches a widget config by id through the repository's DAO and maps it to a DTO.
 */
package app.widget.domain

import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import dto.MyWidgetDto
import app.event.mapper.EventMapper

class WidgetByIdUseCase(private val repo: WidgetRepo) {
    suspend fun getWidgetById(id: Long): MyWidgetDto? {
        val config = repo.myWidgetDao().findConfigById(id)
        // An unknown id gives a null config, and the function then returns null without calling
        // the mapper.
        return config?.let { EventMapper.toDto(it) }
    }
}
