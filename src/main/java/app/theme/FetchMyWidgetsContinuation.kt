/*
 * Turns widget entities into grouped list items for UI state, newest first, each linked to its
 * source row when one exists.
 */
package app.theme

import app.jalrerex.MyWidgetEntity
import kotlinx.coroutines.flow.update
import app.event.mapper.EventMapper

// 中文注释: fetchMyWidgets 的 suspend 续延，将实体列表转换为 DTO，关联来源数据后按分类分组并更新状态。
internal suspend fun MyViewModel.fetchMyWidgetsContinuation(widgets: List<MyWidgetEntity>) {
    val sorted = widgets.sortedWith(WidgetDateComparator())
    val dtos = sorted.map { EventMapper.toDto(it) }
    val items = dtos.map { dto ->
        val sourceId = dto.sourceId
        if (sourceId == null) {
            MyWidgetItem.Standalone(dto)
        } else {
            // A sourceId with no matching row falls back to Standalone instead of failing.
            val source = database.sourceDao().findById(sourceId.toLong())
            if (source == null) MyWidgetItem.Standalone(dto) else MyWidgetItem.Linked(dto, source)
        }
    }
    // groupBy keeps categories in first-seen order, so the newest widget's category comes first.
    val grouped = items.groupBy { it.widget.category }.toList()
    _uiState.update {
        it.copy(
            myWidgets = grouped,
            deleteMode = dtos.isNotEmpty() && it.deleteMode && it.myTab == MyTab.WIDGETS,
            showEmptyView = (it.myTab == MyTab.WIDGETS && dtos.isEmpty()) ||
                    (it.myTab == MyTab.THEMES && it.myThemes.isEmpty())
        )
    }
}
