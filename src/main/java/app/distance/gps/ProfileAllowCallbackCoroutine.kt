/*
 * Runs the given callback when invoked from suspending code.
 */
package app.distance.gps

public class ProfileAllowCallbackCoroutine(private val callback: () -> Unit) {
    public suspend operator fun invoke() {
        callback()
    }
}
