/*
 * Singleton () -> Unit callback whose invocation does nothing at all.
 */
package app.syneno

object EmptyAction : () -> Unit {

    override fun invoke() {
        // Do nothing
    }

}
