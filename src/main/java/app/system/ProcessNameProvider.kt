/*
 * Returns the current process name through Application.getProcessName, which needs API 28.
 */
package app.system

import android.app.Application

internal object ProcessNameProvider {
    fun currentProcessName(): String {
        return Application.getProcessName()
    }
}
