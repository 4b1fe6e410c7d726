package app.widget3

import android.widget.RemoteViews
import dto.MyWidgetDto

/**
 * Contract for producing the RemoteViews of one home-screen widget.
 */
interface WidgetBuilder
{
    // appWidgetId is null when no host widget id is known yet; a null one is passed on as -1 in
    // click intents.
    suspend fun build(
        widget: MyWidgetDto,
        appWidgetId: Int?,
    ): RemoteViews
}
