package widgetadd

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import widgettype.WidgetType

/**
 * Whether a widget of the type may be pinned from this activity.
 */
class WidgetAdder {
    fun observePermission(activity: Activity, helper: WidgetHelper, type: WidgetType): Flow<Boolean> = flow {
        emit(!activity.isFinishing && helper.canPin())
    }
}
