package app.settings.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a screen, cancelled when it is destroyed. */
object ActivityLifecycleScope {
    fun of(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
