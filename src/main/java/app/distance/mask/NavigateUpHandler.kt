/*
 * Same forwarder to onNavigateUp, used here for the back icon click.
 */
package app.distance.mask

class NavigateUpHandler(
    val onNavigateUp: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigateUp()
    }
}
