/*
 * Holds the context and scope that ToggleBluetoothAction reads through its owner.
 */
package app.widget.domain

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ToggleBluetoothUseCase(
    val context: Context,
    val scope: CoroutineScope
) {

}
