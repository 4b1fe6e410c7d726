/*
 * Builds the flow that reports pinning progress for one widget. The widget's size picks a provider
 * component, tryPinWidgetCoroutine emits Triples into the first stage, and
 * pinWidgetFlatMapCoroutine turns each Triple, together with the lifecycle events, into
 * WidgetUpdateResult values. Failures in either stage become an UpdateFailure through
 * PinErrorHandler, and the whole chain runs on Dispatchers.IO.
 */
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
import app.eventbus.EventBus
import kotlinx.coroutines.flow.FlowCollector
import widget.enumeration.WidgetSize

class PinWidgetUseCase(
    val context: Context,
    val addWidgetUseCase: AddOrUpdateMyWidgetUseCase,
    val updateWidgetUseCase: MyWidgetUpdater,
    val eventTracker: EventBus,
    val widgetRepo: WidgetRepo,
    val appWidgetManager: AppWidgetManager,
    val pinWidgetHelper: PinWidgetSupportUseCase
) {
    fun observeWidgetState(
        myWidget: MyWidgetEntity,
        forceRefresh: Boolean = false,
        reportErrors: Boolean = true,
        lifecycleEventFlow: Flow<Lifecycle.Event>
    ): Flow<WidgetUpdateResult> {
        // The when has no else branch, so every WidgetSize needs its own provider class here;
        // adding a size without a branch will not compile.
        val receiver: Class<out AppWidgetProvider?> = when (myWidget.size) {
            WidgetSize.SMALL -> RvWidgetSmall::class.java
            WidgetSize.MEDIUM -> RvWidgetMedium::class.java
            WidgetSize.LARGE -> RvWidgetLarge::class.java
        }
        val componentName = ComponentName(
            context,
            receiver
        )
        return flow<Triple<Boolean, Long, IntArray>> {
            tryPinWidgetCoroutine(
                this,
                this@PinWidgetUseCase,
                componentName,
                reportErrors,
                myWidget
            )
        }.flatMapLatest { isSupported ->
            flow {
                // flatMapLatest cancels this inner flow when the first stage emits a newer Triple,
                // so only the latest one is followed.
                pinWidgetFlatMapCoroutine(
                    isSupported,
                    myWidget,
                    lifecycleEventFlow,
                    this@PinWidgetUseCase,
                    componentName,
                    forceRefresh,
                    this
                )
            }
        }.catch {
            // Placed after flatMapLatest, this catch sees exceptions from both stages; the flow
            // then ends with one UpdateFailure instead of throwing.
            PinErrorHandler(myWidget).invoke(this, it)
        }.flowOn(
            Dispatchers.IO
        )
    }
}
