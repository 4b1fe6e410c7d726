package work.constraints

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class ChargingController(tracker: ConstraintTracker<Boolean>) : ConstraintController<Boolean>(tracker) {

    /**
     * Applies to specs that require charging; a false value means not met.
     */
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging()
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
