package hooks

import android.app.Activity
import java.util.WeakHashMap

/** Actions an activity's screen runs by number (the weather clock's 1 opens the city search). */
object ActivityHooks {
    private val hooks = WeakHashMap<Activity, MutableMap<Int, () -> Unit>>()

    fun install(activity: Activity, action: () -> Unit, id: Int) {
        hooks.getOrPut(activity) { mutableMapOf() }[id] = action
    }

    fun run(activity: Activity, id: Int) {
        hooks[activity]?.get(id)?.invoke()
    }
}
