package app.widget3

import android.widget.RemoteViews
import dto.MyWidgetDto

/**
 * A null widgetId is passed on as -1 in click intents.
 */
interface WidgetBuilder {
    suspend fun build2(input: MyWidgetDto, widgetId: Int?): RemoteViews
}
