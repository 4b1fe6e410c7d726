/*
 * Forwards a finished Deferred's outcome to a future Completer: success sets the value,
 * cancellation cancels the future, and any other cause fails it.
 */
package future.bridge

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

/** Completes [completer] with the outcome of [deferred] once the deferred has finished. */
class FutureCompletionHandler<T> internal constructor(
  private val completer: Completer<T>,
  private val deferred: Deferred<T>,
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    if (cause == null) {
      // getCompleted throws unless the deferred has finished, so this handler must run only after
      // completion.
      val res = deferred.getCompleted()
      completer.set(res)
      return
    }
    if (cause is CancellationException) completer.setCancelled() else completer.setException(cause)
  }
}
