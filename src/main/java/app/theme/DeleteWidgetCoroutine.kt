/*
 * Passes the widget's single id as a vararg to the soft-delete use case.
 */
package app.theme

import dto.MyWidgetDto

suspend fun MyViewModel.deleteWidget(widget: MyWidgetDto) {
    widgetDeleter.invoke(*longArrayOf(widget.id))
}
