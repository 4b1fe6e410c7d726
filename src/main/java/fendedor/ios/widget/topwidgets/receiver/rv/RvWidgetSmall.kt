/*
 * Builds the home-screen widget view for the small size. It picks a layout from the widget size,
 * inflates it as RemoteViews for this package, and makes a tap on the preview image send the
 * pending intent that RemoteActionReceiver builds from the widget id and the size.
 */
package fendedor.ios.widget.topwidgets.receiver.rv

import android.content.Context
import android.widget.RemoteViews
import app.widget.base.BaseRvWidget
import app.jalrerex.AppWidgetEntity
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.receiver.callback.RemoteActionReceiver
import widget.enumeration.WidgetSize

class RvWidgetSmall : BaseRvWidget(0) {
    override val size: WidgetSize = WidgetSize.SMALL

    override fun createRemoteViews(context: Context, appWidget: AppWidgetEntity): RemoteViews {
        // The size is fixed at SMALL, so only the panel_small branch ever runs. Because this when
        // is an expression, it must still cover every WidgetSize value to compile.
        val layoutId = when (size) {
            WidgetSize.LARGE -> R.layout.panel_large
            WidgetSize.MEDIUM -> R.layout.panel_medium
            WidgetSize.SMALL -> R.layout.panel_small
        }
        val remoteViews = RemoteViews(context.packageName, layoutId)
        remoteViews.setOnClickPendingIntent(
            R.id.image_view_widget_preview,
            RemoteActionReceiver.createClickIntent(context, appWidget.appWidgetId, size)
        )
        return remoteViews
    }
}
