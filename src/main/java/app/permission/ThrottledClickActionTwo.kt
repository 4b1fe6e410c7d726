/*
 * When enabled, turns clicks off through onToggle(false), runs onAccepted, then launches a
 * coroutine in scope that turns them back on after durationMillis.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

        class ThrottledClickActionTwo(
  val durationMillis: Long,
  val onAccepted: () -> Unit,
  val onToggle: (Boolean) -> Unit,
  val scope: CoroutineScope,
    val enabled: Boolean,
) : () -> Unit {
  override fun invoke() {
    if (enabled) {
            onToggle(false)
            onAccepted()
            scope.launch {
                ThrottledClickDelayTwo(durationMillis, onToggle).invoke(this)
            }
        }
  }
}
