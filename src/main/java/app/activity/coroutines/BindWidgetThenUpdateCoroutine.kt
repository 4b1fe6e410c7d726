/*
 * Reacts to a widget-binding response by either logging a failure or emitting a PIN tick.
 */
package app.activity.coroutines

import logging.AppLogger
import app.widget.domain.TimeTick
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import tracker.dto.res.BaseResDto

class BindWidgetThenUpdateCoroutine(private val activity: MainActivity2) {
    suspend operator fun invoke(result: BaseResDto<*>?) {
        // A null result counts as a failed bind, and nothing is emitted then.
        if (result == null) {
            AppLogger.error("绑定小组件失败")
            return
        }

        activity.widgetAdServiceLazy.value.emitTick(TimeTick.PIN)
    }
}
