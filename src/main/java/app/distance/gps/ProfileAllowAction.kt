/*
 * Wraps a plain callback so it can be invoked as a suspending call.
 */
package app.distance.gps

public class ProfileAllowAction(private val callback: () -> Unit) {
    public suspend operator fun invoke() {
        callback()
    }
}
