/*
 * No-argument action that passes the UiState current at call time, not at creation, to
 * handleFriendAction together with the context and view model.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.content.Context
import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

class InvokeDialogAction(
    private val context: Context,
    private val viewModel: AldaRioViewModel,
    private val friendsState: State<AldaRioViewModel.UiState>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {
        handleFriendAction(friendsState.value, context, viewModel)
    }
}
