/*
 * Acts as a bound function reference whose receiver must be an OverrideViewModel. Invoking it
 * saves the chosen AdOverrideMode in the view model's prefs, then publishes it in the UI state.
 */
package app.ads.override

import app.storage.AdOverrideMode
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * AdOverrideUpdater - 保存广告覆盖选项到 prefs, 并更新 UI state。
 */
class AdOverrideUpdater(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (AdOverrideMode) -> Unit {

    override fun invoke(status: AdOverrideMode) {
        val viewModel = receiver as OverrideViewModel

        // 以 ordinal 形式存储到 prefs
        val prefs = viewModel.overrideRepository.prefs
        // Stored as the ordinal, so reordering AdOverrideMode changes what saved values mean.
        prefs.putInt("v1_usp_dosbao", status.ordinal, false)

        // Compare-and-set retry: if another update lands between the read and the write, the copy
        // is rebuilt from the newer state instead of overwriting it.
        while (true) {
            val current = viewModel.uiStateFlow
            val oldState = current.value
            val newState = oldState.copy(mockAndroid8BelowStatus = status)
            if (current.compareAndSet(oldState, newState)) {
                return
            }
        }
    }
}
