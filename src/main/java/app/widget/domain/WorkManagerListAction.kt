package app.widget.domain

class WorkManagerListAction(
    private val useCase: CheckUpdateForXPanelUseCase,
) {
    /**
     * get() blocks the calling thread until the future completes; it does not suspend.
     */
    suspend operator fun invoke() = useCase.workManager.getWorkInfos().get()
}
