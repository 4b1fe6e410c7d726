package app.theme

import click.OneClickWrapper as ActionGate

/**
 * Both classes pass the same callback through the same gate, throttled.
 */
class GuardedAction(val gate: ActionGate, val onProceed: () -> Unit) : () -> Unit {
    override fun invoke() {
        gate.wrap(onProceed, true)
    }
}

class GuardedFollowUpAction(val gate: ActionGate, val onProceed: () -> Unit) : () -> Unit {
    override fun invoke() {
        gate.wrap(onProceed, true)
    }
}
