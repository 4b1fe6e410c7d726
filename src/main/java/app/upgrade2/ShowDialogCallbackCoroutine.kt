/*
 * Invoking it calls the optional callback with true; a null callback does nothing.
 */
package app.upgrade2

class ShowDialogCallbackCoroutine(private val callback: ((Boolean) -> Unit)?) {
    suspend operator fun invoke() {
        callback?.invoke(true)
    }
}
