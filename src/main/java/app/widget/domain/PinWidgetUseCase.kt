package app.widget.domain

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.Lifecycle
import app.jalrerex.MyWidgetEntity
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetLarge
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetMedium
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetSmall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tracking.EventTracker

class PinWidgetUseCase(
    val context: Context,
    val addWidgetUseCase: AddWidgetUseCase,
    val updateWidgetUseCase: UpdateWidgetUseCase,
    val eventTracker: EventTracker,
    val widgetRepo: WidgetRepo,
    val appWidgetManager: AppWidgetManager,
    pinWidgetHelper: PinWidgetHelper
) {
    fun observeWidgetState(
        myWidget: MyWidgetEntity,
        forceRefresh: Boolean = false,
        reportErrors: Boolean = true,
        lifecycleEventFlow: Flow<Lifecycle.Event>
    ): Flow<*> {
        // Each widget size pins through its own receiver class, and the component name built from
        // it selects the provider to request.
        val receiver: Class<out AppWidgetProvider?> = when (myWidget.size) {
            GlanceWidgetSize.Small -> RvWidgetSmall::class.java
            GlanceWidgetSize.Medium -> RvWidgetMedium::class.java
            GlanceWidgetSize.Large -> RvWidgetLarge::class.java
        }
        val componentName = ComponentName(
            context,
            receiver
        )
        // flatMapLatest cancels the flow started for an earlier value as soon as a newer one
        // arrives.
        return flow<Boolean?> {
            tryPinWidgetCoroutine(
                this@PinWidgetUseCase,
                componentName,
                reportErrors,
                myWidget
            )
        }.flatMapLatest { isSupported ->
            pinWidgetFlatMapCoroutine(
                isSupported,
                myWidget,
                lifecycleEventFlow,
                this@PinWidgetUseCase,
                componentName,
                forceRefresh
            )
        }.catch {
            PinErrorHandler(myWidget).invoke(this, it)
        }.flowOn(
            Dispatchers.IO
        )
    }
}
