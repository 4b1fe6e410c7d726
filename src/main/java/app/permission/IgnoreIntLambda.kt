/*
 * Int callback whose invoke ignores its argument and does nothing.
 */
package app.permission

private object IgnoreIntLambda : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
