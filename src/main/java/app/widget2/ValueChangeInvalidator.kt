/*
 * Unless the given data equals the holder's lock, passes the items and a key matcher on, then
 * invalidates the holder's composition if set.
 */
package app.widget2

class ValueChangeInvalidator(
    private val first: SnackbarData,
    private val second: GuardedList<SnackbarData>
) : () -> Unit {
    override fun invoke() {
        val holder = second
        val key = holder.lock
        if (first == key) return

        cc.v_2.n(holder.items, SelectedItemMatcher(first))
        holder.composition?.invalidate()
    }
}
