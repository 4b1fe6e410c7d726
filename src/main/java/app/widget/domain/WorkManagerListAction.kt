/*
 * Returns work info for every state, blocking the caller until the future completes.
 */
package app.widget.domain

class WorkManagerListAction(
    private val useCase: XPanelUpdateUseCase,
) {
    suspend operator fun invoke() = useCase.workManager.getWorkInfos(androidx.work.WorkQuery.fromStates(*androidx.work.WorkInfo.State.values())).get()
}
