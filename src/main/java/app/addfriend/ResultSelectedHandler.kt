/*
 * Selection callback that first stores the chosen ResultType in resultState, so Compose readers of
 * it recompose, then sends onStateChange a copy of the captured state with inviteCodeStatus set to
 * that value.
 */
package app.addfriend

import androidx.compose.runtime.MutableState
import app.tracker.ResultType

internal class ResultSelectedHandler(
    private val onStateChange: (AddFriendDebugDto) -> Unit,
    private val state: AddFriendDebugDto,
    private val resultState: MutableState<ResultType?>
) : (ResultType?) -> Unit {
    override fun invoke(resultType: ResultType?) {
        resultState.value = resultType

        // Copies the state captured at construction, so the other fields keep that snapshot's
        // values.
        onStateChange(
            state.copy(
                inviteCodeStatus = resultState.value
            )
        )
    }
}
