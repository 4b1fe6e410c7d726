/*
 * Declares paired add and remove calls for Consumer listeners that take an Int.
 */
package app.platform

import androidx.core.util.Consumer

interface TrimMemoryListenerRegistry {
    fun addOnTrimMemoryListener(listener: Consumer<Int>)
    fun removeOnTrimMemoryListener(listener: Consumer<Int>)
}
