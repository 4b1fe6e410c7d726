/*
 * Handles a tap on an address suggestion: it turns the control off, converts the address into a
 * CityWithCoord for onSelect, clears focus, and turns the control back on after a delay. The order
 * ensures the selection and the loss of focus happen while the control is off.
 */
package app.permission

import androidx.compose.ui.focus.FocusManager
import app.address.AddressEntity
import app.weather.coroutines.CityWithCoord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ThrottledSelectAction(
    private val enabled: Boolean,
    private val onDismiss: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val item: AddressEntity?,
    private val onSelect: (CityWithCoord) -> Unit,
    private val focusManager: FocusManager
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (enabled) {
            // The flag is cleared first, even when item is null, so a null item still starts a
            // full throttle cycle.
            onDismiss(false)
            // A null item skips both the selection and the focus clearing; only the delayed
            // re-enable runs.
            item?.let {
                // The name, country, latitude and longitude are copied field by field, in that
                // order, into the constructor.
                onSelect(
                    CityWithCoord(
                        it.name,
                        it.country,
                        it.latitude,
                        it.longitude
                    )
                )
                // Focus is cleared only after onSelect, and only when an item was selected.
                focusManager.clearFocus(false)
            }
            // onDismiss(true) runs after delayMillis in the given scope, whether or not a
            // selection was made.
            scope.launch {
                delay(delayMillis)
                onDismiss(true)
            }
        }
    }
}
