package work.constraints

import M3.i_2
import O3.t_2

class ChargingController(tracker: i_2<Boolean>) : ConstraintController<Boolean>(tracker) {

    /**
     * Applies to specs whose j.b is true; a false value means not met.
     */
    override fun hasConstraint(workSpec: t_2): Boolean {
        return workSpec.j.b
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
