/*
 * Launches ValidateInputCoroutine in scope for each new input string and keeps only the newest job
 * in the shared jobRef, cancelling the previous one first.
 */
package app.permission

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ReplaceJobLauncher(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val onResult: (String) -> Unit,
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        // Cancel a still running job before starting the new one
        if(jobRef.element?.isActive != false) {
            jobRef.element?.cancel(null)
        }
        jobRef.element = scope.launch {
            ValidateInputCoroutine(value, onResult)
        }
    }
}
