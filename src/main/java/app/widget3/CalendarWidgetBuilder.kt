/*
 * Builds the RemoteViews for a calendar home-screen widget. A style other than CalendarStyle gets
 * a plain layout chosen by size, with no image and no click handling. A CalendarStyle gets a
 * shared layout. Coil loads its background from the DTO into ivBackground, and a tap opens
 * LoadingActivity with a deep link to the widget's detail route. build suspends while the image
 * request runs.
 */
package app.widget3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.activity.coroutines.WidgetRoutes
import app.widget.image.RemoteViewsTarget
import coil.imageLoader
import coil.request.ImageRequest
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import dto.MyWidgetDto
import org.koin.core.component.KoinComponent
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.CalendarStyle

class CalendarWidgetBuilder(
    private val context: Context
) : WidgetBuilder, KoinComponent {

    override suspend fun build(
        dto: MyWidgetDto,
        widgetId: Int?
    ): RemoteViews {
        // Here the size alone picks the layout: MEDIUM gives remoteview_rectangle_calendar, for
        // example, and the returned views have no background or click intent.
        if(dto.style !is CalendarStyle){
            return RemoteViews(
                context.packageName,
                when(dto.size){
                    WidgetSize.SMALL -> R.layout.remoteview_square_calendar
                    WidgetSize.MEDIUM -> R.layout.remoteview_rectangle_calendar
                    WidgetSize.LARGE -> R.layout.remoteview_box_calendar
                }
            )
        }
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.remoteview_calendar
        )

        // The DTO itself is passed as the request data, and RemoteViewsTarget receives the result
        // for ivBackground of these views.
        val request = ImageRequest.Builder(context)
            .data(dto)
            .target(
                RemoteViewsTarget(
                    remoteViews = remoteViews,
                    viewId = R.id.ivBackground
                )
            )
            .build()

        val loader = context.imageLoader
        // execute suspends until the request finishes, so the target has been called before build
        // returns.
        loader.execute(request)

        val deepLink = WidgetRoutes.toDeepLink(WidgetRoutes.buildWidgetDetailRoute(
            widgetType = WidgetType.Calendar,
            widgetSize = dto.size,
            widgetStyle = dto.style,
            widgetId = dto.id,
            appWidgetId = widgetId
        ))

        val clickIntent = Intent(context, LoadingActivity::class.java).apply {
            // A null widgetId becomes -1, both in this extra and as the request code below.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId ?: -1)
            putExtra("extra_my_widget_id", dto.id)
            putExtra("extra_launch_type", "Preview")
            putExtra("extra_deeplink_route", deepLink)
        }

        // The request code keeps each widget's PendingIntent separate, so FLAG_UPDATE_CURRENT only
        // replaces the extras for that widget. Every build with a null id shares code -1, so each
        // one overwrites the extras of the last.
        val pendingIntent = PendingIntent.getActivity(
            context,
            widgetId ?: -1,
            clickIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        remoteViews.setOnClickPendingIntent(R.id.ivBackground, pendingIntent)

        return remoteViews
    }
}
