package app.theme

import app.service.ActionGate

/**
 * Both classes pass the same gate and callback to ActionGate.proceed.
 */
class GuardedAction(val gate: ActionGate, val onProceed: () -> Unit) : () -> Unit {
    override fun invoke() {
        ActionGate.proceed(gate, onProceed)
    }
}

class GuardedFollowUpAction(val gate: ActionGate, val onProceed: () -> Unit) : () -> Unit {
    override fun invoke() {
        ActionGate.proceed(gate, onProceed)
    }
}
